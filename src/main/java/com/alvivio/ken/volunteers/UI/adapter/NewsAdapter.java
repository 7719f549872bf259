/*
 * Shows news rows with an image, title, and source and time separated by four spaces. Tapping a
 * row opens DetailNewsActivity, passing the NewsBean as a Serializable under "bean" inside a
 * Bundle stored as the "bundle" extra. The receiving screen must read both levels.
 */
package com.alvivio.ken.volunteers.UI.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.DetailNewsActivity;
import com.alvivio.ken.volunteers.UI.base.BaseMyAdapter;
import com.alvivio.ken.volunteers.UI.base.MyViewHolder;
import com.alvivio.ken.volunteers.bean.NewsBean;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;

public class NewsAdapter extends BaseMyAdapter<NewsBean> {

    public NewsAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_news, null);
            viewHolder = new ViewHolder();
            viewHolder.img_item = MyViewHolder.get(convertView, R.id.img_item);
            viewHolder.tvt_activity_name = MyViewHolder.get(convertView, R.id.tvt_activity_name);
            viewHolder.tvt_from_time = MyViewHolder.get(convertView, R.id.tvt_from_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener below can capture this row's bean.
        final NewsBean bean = getItem(position);
        // No image load is started when the URL is empty.
        if (!TextUtils.isEmpty(bean.getImage())) {
            SetImage.setimage(context, bean.getImage(), viewHolder.img_item);
        }

        viewHolder.tvt_activity_name.setText(bean.getTitle());
        viewHolder.tvt_from_time.setText(bean.getSource() + "    " + bean.getTime());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // NewsBean must be Serializable for putSerializable to accept it.
                bundle.putSerializable("bean", bean);
                Intent intent = new Intent(context, DetailNewsActivity.class);
                intent.putExtra("bundle", bundle);
                // No new-task flag is added, so the context must be an Activity for this start to
                // succeed.
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    protected void onReachBottom() {

    }

    static class ViewHolder {
        ImageView img_item;
        TextView tvt_activity_name;
        TextView tvt_from_time;
    }
}
