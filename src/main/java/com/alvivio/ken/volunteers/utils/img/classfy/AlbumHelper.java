/*
 * Reads every image in MediaStore and groups them into albums by bucket id, caching the list in
 * one shared instance. init must run first because it supplies the context the query uses, and it
 * also clears the cache so the next getImagesBucketList reads MediaStore again. Within each album
 * images are newest first, and albums are ordered by their newest image.
 */
package com.alvivio.ken.volunteers.utils.img.classfy;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 把 MediaStore 里的图片按相册分组
 */
public class AlbumHelper {

    /**
     * Created on the first getHelper call and shared afterwards, so its cached list outlives the
     * screen that built it.
     */
    private static AlbumHelper instance;
    private Context context;
    private List<ImageBucket> bucketList;

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    /** 每个相册页面打开时调用：之后的第一次 getImagesBucketList 重新读取 MediaStore */
    public void init(Context context) {
        // The application context is kept so the shared instance does not hold on to the screen
        // that called init.
        this.context = context.getApplicationContext();
        bucketList = null;
    }

    /**
     * @param refresh false 时用上次的结果（如果有）
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || bucketList == null) {
            buildBuckets();
        }
        return bucketList;
    }

    private void buildBuckets() {
        // 新图在前，相册按最新一张的顺序
        Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media._ID + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Grouping by bucket id rather than name keeps two folders with the same display
                // name as separate albums.
                String bucketId = cursor.getString(1);
                ImageBucket bucket = buckets.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(2);
                    buckets.put(bucketId, bucket);
                }
                ImageItem item = new ImageItem();
                item.imagePath = cursor.getString(0);
                bucket.imageList.add(item);
            }
            cursor.close();
        }
        // A null cursor leaves the map empty, so the result is an empty list rather than null.
        bucketList = new ArrayList<ImageBucket>(buckets.values());
    }
}
