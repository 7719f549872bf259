/*
 * Binds VedioTypeListInfo.DataBean video categories to rows built from item_video_type, showing a
 * type icon, a background image loaded into the row's LinearLayout and the category name. The
 * count view is always hidden. A tap opens DetailVideoActivity with the category's id, video and
 * name as separate Bundle entries under the "bundle" extra. VideoDetailAdapter opens the same
 * activity with a serialized bean instead, so that activity receives two different bundle shapes.
 */
package com.alvivio.ken.volunteers.UI.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.DetailVideoActivity;
import com.alvivio.ken.volunteers.UI.base.BaseMyAdapter;
import com.alvivio.ken.volunteers.bean.VedioTypeListInfo;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;

public class VideoTypeAdapter extends BaseMyAdapter<VedioTypeListInfo.DataBean> {
    public VideoTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onReachBottom() {

    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Lookups happen only when a row is inflated; reused rows take the ViewHolder from their
        // tag.
        if(convertView == null) {
            convertView  = View.inflate(context, R.layout.item_video_type,null);
            holder = new ViewHolder();
            holder.lin_content_bg = (LinearLayout)convertView.findViewById(R.id.lin_content_bg);
            holder.img_video_type = (ImageView) convertView.findViewById(R.id.img_video_type);
            holder.tvt_video_type = (TextView) convertView.findViewById(R.id.tvt_video_type);
            holder.tvt_video_num = (TextView) convertView.findViewById(R.id.tvt_video_num);
            convertView.setTag(holder);

        }else{
            holder = (ViewHolder) convertView.getTag();
        }


        final VedioTypeListInfo.DataBean bean =  getItem(position);
        // Id 2 gets its own icon and every other id gets the second one, so each bind sets an icon
        // and none is left over from a recycled row.
        if(bean.getId() == 2) {
            holder.img_video_type.setImageResource(R.drawable.icon_video_jineng);
        }else{
            holder.img_video_type.setImageResource(R.drawable.icon_video_pub);
        }

        SetImage.loadBg(context,bean.getImage(),holder.lin_content_bg);
        holder.tvt_video_type.setText(bean.getName());

       // Hidden on every bind, so the count view never shows, whatever the layout sets.
       holder.tvt_video_num.setVisibility(View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到详情

                Intent intent = new Intent(context, DetailVideoActivity.class);

                // The keys "id", "video" and "name" are what the detail screen receives on this
                // path, read from the bean captured for this bind.
                Bundle bundle = new Bundle();
                bundle.putInt("id",bean.getId());
                bundle.putString("video",bean.getVideo());
                bundle.putString("name",bean.getName());
                intent.putExtra("bundle",bundle);
                context.startActivity(intent);

            }
        });
        return convertView;
    }
    class ViewHolder{
        LinearLayout lin_content_bg;
        ImageView img_video_type;
        TextView tvt_video_type;
        TextView tvt_video_num;
    }

}
