package com.alvivio.ken.volunteers.utils.imgLoad;

import android.content.Context;
import android.graphics.Bitmap;

import com.alvivio.ken.volunteers.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Universal Image Loader 的配置和显示选项
 */
public class DownImageUtils {

    public static ImageLoaderConfiguration configImage(Context context) {
        return new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .build();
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
