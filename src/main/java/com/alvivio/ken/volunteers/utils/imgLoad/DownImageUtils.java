package com.alvivio.ken.volunteers.utils.imgLoad;

import android.content.Context;
import android.graphics.Bitmap;

import com.alvivio.ken.volunteers.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Universal Image Loader 的配置和显示选项
 */
public class DownImageUtils {

    /** 本机文件（每次裁剪都写到同一个 crop.jpg）不进缓存，总按现在的内容显示；服务器的图片照常缓存 */
    public static ImageLoaderConfiguration configImage(Context context) {
        return new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LRULimitedMemoryCache(4 * 1024 * 1024) {
                    @Override
                    public boolean put(String key, Bitmap value) {
                        // Refusing the put means a local file is decoded again on each display;
                        // false reports that nothing was stored.
                        return !isFile(key) && super.put(key, value);
                    }
                })
                .diskCache(new UnlimitedDiskCache(StorageUtils.getCacheDirectory(context)) {
                    @Override
                    public File get(String imageUri) {
                        // Returning null makes the loader treat a file Uri as uncached and read
                        // the file itself.
                        return isFile(imageUri) ? null : super.get(imageUri);
                    }

                    @Override
                    public boolean save(String imageUri, InputStream in, IoUtils.CopyListener listener) throws IOException {
                        // Local files are never copied into the cache folder.
                        return !isFile(imageUri) && super.save(imageUri, in, listener);
                    }
                })
                .build();
    }

    private static boolean isFile(String uri) {
        return uri.startsWith("file://");
    }

    /** 显示到 ImageView：空地址或加载失败时显示 failure_load */
    public static DisplayImageOptions getOption() {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.failure_load)
                .showImageOnFail(R.drawable.failure_load)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /** 只取 Bitmap（loadImage），没有占位图 */
    public static DisplayImageOptions getOption2() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
