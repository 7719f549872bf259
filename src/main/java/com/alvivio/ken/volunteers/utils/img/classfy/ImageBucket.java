/*
 * One album: its display name and its images, newest first as AlbumHelper fills them.
 */
package com.alvivio.ken.volunteers.utils.img.classfy;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册：名字和它的图片
 */
public class ImageBucket {
    public String bucketName;
    public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
