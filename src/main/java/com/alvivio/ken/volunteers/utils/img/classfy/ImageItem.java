/*
 * One image in an album, known only by its file path from MediaStore's DATA column.
 */
package com.alvivio.ken.volunteers.utils.img.classfy;

/**
 * 相册里的一张图片
 */
public class ImageItem {
    public String imagePath;
}
