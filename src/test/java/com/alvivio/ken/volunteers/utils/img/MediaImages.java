package com.alvivio.ken.volunteers.utils.img;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;

/** Test helper: puts images on the device, as rows of its MediaStore and small real files. */
class MediaImages {

    /** Adds folder/name (DCIM or Pictures, the album); answers its "file://" address. */
    static String add(String folder, String name) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put(Media.DISPLAY_NAME, name);
        row.put(Media.RELATIVE_PATH, folder + "/");
        // the device's album key, which it derives from the folder
        row.put(Media.BUCKET_ID, folder.hashCode() + "");
        Uri uri = resolver.insert(Media.EXTERNAL_CONTENT_URI, row);
        String path;
        try (Cursor cursor = resolver.query(uri, new String[]{Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            path = cursor.getString(0);
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), name.substring(name.length() - 3), file);
        return "file://" + path;
    }
}
