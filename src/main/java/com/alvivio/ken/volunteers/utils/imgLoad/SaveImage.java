/*
 * Turns an image Uri into a file path and writes a smaller JPEG copy of an image file next to it.
 * compressed decodes twice: first only the size, then the pixels at a power-of-two sample chosen
 * so the longer side is at most MAX_SIDE. Both methods return null when the path cannot be found
 * or the image cannot be written.
 */
package com.alvivio.ken.volunteers.utils.imgLoad;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveImage {

    /** 压缩后图片的最长边 */
    private static final int MAX_SIDE = 1280;

    /**
     * Uri 转文件路径：file:// 直接取路径，content:// 查 MediaStore 的 DATA 列；取不到返回 null
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the DATA column is requested; an empty result or a provider without that column
            // leaves the path null.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) path = cursor.getString(index);
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 压缩图片，存到原图旁边的 compressed_ 文件，返回它的路径；失败返回 null
     */
    public String compressed(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until the longer side fits: for 4000 by 3000, 4000/2 = 2000 is still
        // above 1280 but 4000/4 = 1000 is not, so the sample is 4 and the copy is 1000 by 750. A
        // file that cannot be decoded reports a width of -1, leaving the sample at 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // The decoder uses sample sizes that are powers of two exactly, and reads only every
        // sample-th pixel in each direction.
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        File src = new File(path);
        // The copy replaces any earlier compressed_ file with the same name.
        File out = new File(src.getParentFile(), "compressed_" + src.getName());
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // Quality 80 of 100; the copy is a JPEG whatever the source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // finally recycles the bitmap whether the write succeeded or not.
            bitmap.recycle();
        }
        return out.getPath();
    }
}
