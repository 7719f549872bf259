/*
 * Shows images from URLs in views through Universal Image Loader. Every method first initialises a
 * loader with the configuration DownImageUtils builds from the context, so the context must be an
 * Activity or the cast throws. The two setimage overloads let the loader put the image straight
 * into the view using getOption. load and loadBg instead fetch a bitmap using getOption2 and apply
 * it themselves in the completion callback: load resizes an ImageView to the bitmap's proportions,
 * and loadBg sets the bitmap as a view's background.
 */
package com.alvivio.ken.volunteers.utils.imgLoad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class SetImage {
    /**
     * Holds the singleton fetched by the last call of the two-argument setimage, load or loadBg,
     * and each of them overwrites it.
     */
    public static ImageLoader loader;
    public static void setimage(Context context, ImageLoader imageLoader, String imgUrl, ImageView imageView){

          // Initialises the loader passed in by the caller, not the shared field.
          imageLoader.init(DownImageUtils.configImage((Activity) context));
          imageLoader.displayImage(imgUrl, imageView, DownImageUtils.getOption());
    }


    public static void setimage(Context context, String imgUrl, ImageView imageView){
        loader = ImageLoader.getInstance();
        loader.init(DownImageUtils.configImage((Activity) context));
        loader.displayImage(imgUrl, imageView, DownImageUtils.getOption());
    }

    public static void load(Context context, String uri, ImageView imageView) {
        loader = ImageLoader.getInstance();
        loader.init(DownImageUtils.configImage((Activity) context));
        // Only completion is handled, so on failure or cancel the view keeps whatever it showed
        // before.
        loader.loadImage(uri, DownImageUtils.getOption2(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
                // Height over width as a float, so a 400-wide, 300-high bitmap gives 0.75; the
                // double cast keeps the integer division from truncating to 0.
                float aspectRatio =  (float) (bitmap.getHeight() / (double) bitmap.getWidth());
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Keeps the image's proportions at the view's current width: a 1080-wide view gets
                // height 810 for that bitmap, while a view not yet laid out has width 0 and gets
                // height 0.
                layoutParams.height = (int) (imageView.getWidth() * aspectRatio);
                imageView.setLayoutParams(layoutParams);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

    }

    public static void loadBg(Context context, String uri, View backgroundView) {
        loader = ImageLoader.getInstance();
        loader.init(DownImageUtils.configImage((Activity) context));
        loader.loadImage(uri, DownImageUtils.getOption2(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // Wraps the bitmap so it can serve as a background, and the background is replaced
                // only once loading completes.
                Drawable drawable = new BitmapDrawable(bitmap);
                backgroundView.setBackgroundDrawable(drawable);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

    }
}
