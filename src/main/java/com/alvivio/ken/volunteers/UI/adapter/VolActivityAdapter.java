/*
 * Binds VolActivityBean entries to rows built from item_volactivity, showing the title, a labelled
 * address, the organizer with begin and end times, a state flag and a cover image. Rows reuse
 * their ViewHolder through the view tag. A tap opens VolActivityDetailActivity with the bean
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
import com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityDetailActivity;
import com.alvivio.ken.volunteers.UI.base.BaseMyAdapter;
import com.alvivio.ken.volunteers.bean.VolActivityBean;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;

public class VolActivityAdapter extends BaseMyAdapter<VolActivityBean>{

    private int type = 0;
    public VolActivityAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void onReachBottom() {

    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Find child views only once per inflated row; later binds read the stored ViewHolder.
        if(convertView == null) {
            convertView = View.inflate(context, R.layout.item_volactivity,null);
            holder = new ViewHolder();
            holder.img_item = (ImageView) convertView.findViewById(R.id.img_item);
            holder.tvt_activity_name = (TextView) convertView.findViewById(R.id.tvt_activity_name);
            holder.tvt_from_time = (TextView)convertView.findViewById(R.id.tvt_from_time);
            holder.tvt_status = (ImageView)convertView.findViewById(R.id.tvt_status);
            holder.tvt_address = (TextView)convertView.findViewById(R.id.tvt_address);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final VolActivityBean bean = getItem(position);
        holder.tvt_activity_name.setText(bean.getTitle());
        // City, area and street are joined with single spaces after a fixed label; a null part
        // appears as the text "null" through string concatenation.
        holder.tvt_address.setText("地址：" + bean.getCity() + " " + bean.getArea() + " " + bean.getAddress());
        // Format is the organizer name, two spaces, the begin time, " - ", then the end time.
        holder.tvt_from_time.setText(bean.getOrganizationName()+ "  " + bean.getBegintime() + " - " + bean.getEndtime() );
        // States 1, 2 and 3 each pick a flag; any other value sets no image, so a recycled row
        // keeps the flag of the item it showed before.
        if(bean.getActivityState() == 1) {//未开始
            holder.tvt_status.setImageDrawable(context.getResources().getDrawable(R.drawable.flag_activity_wei));
        }else if(bean.getActivityState() == 2) {//进行中
            holder.tvt_status.setImageDrawable(context.getResources().getDrawable(R.drawable.flag_activity_jin));
        }else if(bean.getActivityState() == 3) {
            holder.tvt_status.setImageDrawable(context.getResources().getDrawable(R.drawable.flag_activity_done));
        }

        SetImage.setimage(context,bean.getCoverimages(),holder.img_item);

        // Set again on each bind so that the listener always carries the bean now shown in this
        // row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean",bean);
                Intent intent = new Intent();
                intent.setClass(context, VolActivityDetailActivity.class);
                intent.putExtra("bundle",bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs once per inflated view rather than on every
     * bind.
     */
    static class ViewHolder{

        ImageView img_item;
        TextView tvt_activity_name;
        TextView tvt_from_time;
        ImageView tvt_status;
        TextView tvt_address;

    }
}
