/*
 * Adapts a list of albums for a list view, showing each album's name, its image count and its
 * first image. A row is inflated only when no recycled view is passed in, and its views are
 * fetched with MyViewHolder.get. The thumbnail is loaded from the local file through SetImage.
 */
package com.alvivio.ken.volunteers.utils.img.classfy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.MyViewHolder;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;

import java.util.List;

/**
 * 相册列表：第一张图、相册名、图片数
 */
public class ImageBucketAdapter extends BaseAdapter {

    private Activity act;
    private List<ImageBucket> dataList;

    public ImageBucketAdapter(Activity act, List<ImageBucket> dataList) {
        this.act = act;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getView are only called for positions below this
        // count.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the row, which the list view adds itself.
            convertView = act.getLayoutInflater().inflate(R.layout.item_image_bucket, parent, false);
        }
        ImageView image = MyViewHolder.get(convertView, R.id.image);
        TextView name = MyViewHolder.get(convertView, R.id.name);
        TextView count = MyViewHolder.get(convertView, R.id.count);
        ImageBucket bucket = dataList.get(position);
        name.setText(bucket.bucketName);
        // Appending "" makes the count a String; a bare int passed to setText would be taken as a
        // string resource id.
        count.setText(bucket.imageList.size() + "");
        if (bucket.imageList.size() > 0) {
            SetImage.setimage(act, "file://" + bucket.imageList.get(0).imagePath, image);
        }
        return convertView;
    }
}
