/*
 * Reads a whole file into memory and returns it as one line of Base64, or null if the file cannot
 * be opened or read.
 */
package com.alvivio.ken.volunteers.utils.imgLoad;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 图片文件转成上传用的字符串（文件内容的 Base64），读不到时返回 null
     */
    public static String getImageToView(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the file whether reading succeeds or throws.
        try (FileInputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // NO_WRAP leaves out the line breaks that the default flags insert every 76 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
