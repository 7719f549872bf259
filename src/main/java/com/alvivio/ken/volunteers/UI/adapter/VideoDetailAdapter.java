/*
 * Binds VideoListbean items to rows built from item_vedio_play, showing an image loaded from the
 * bean's detail field and the video name. A tap routes on the bean's source: source 1 opens
 * DetailVideoActivity and any other value opens WebVideoActivity. Both activities receive the bean
 * serialized in a Bundle under the "bundle" extra.
 */
package com.alvivio.ken.volunteers.UI.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.DetailVideoActivity;
import com.alvivio.ken.volunteers.UI.activity.WebVideoActivity;
import com.alvivio.ken.volunteers.UI.base.BaseMyAdapter;
import com.alvivio.ken.volunteers.bean.VideoListbean;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;

public class VideoDetailAdapter extends BaseMyAdapter<VideoListbean>{
    public VideoDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onReachBottom() {

    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are found once per inflated row; recycled rows reuse the ViewHolder kept in their
        // tag.
        if(convertView == null) {
            convertView = View.inflate(context, R.layout.item_vedio_play, null);
            holder =  new ViewHolder();
            holder.img_item = (ImageView) convertView.findViewById(R.id.video_player);
            holder.tvt_video_name = (TextView) convertView.findViewById(R.id.tvt_video_name);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final VideoListbean bean = getItem(position);
        // getItem must not return null here, because the bean is dereferenced without a check.
        SetImage.setimage(context,bean.getDetail(),holder.img_item);
        holder.tvt_video_name.setText(bean.getName());

        // Rebound on every call so that a recycled row opens the bean it currently displays.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到详情
                if(bean.getSource() == 1) {
                    // Both branches build the same Bundle and differ only in the target activity.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean",bean);

                    Intent intent = new Intent(context, DetailVideoActivity.class);
                    intent.putExtra("bundle",bundle);
                    context.startActivity(intent);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean",bean);
                    Intent intent = new Intent(context,WebVideoActivity.class);
                    intent.putExtra("bundle",bundle);
                    context.startActivity(intent);
                }
            }
        });


        return convertView;
    }
    class ViewHolder{
        ImageView img_item;
        TextView tvt_video_name;
    }
}
