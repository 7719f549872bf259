/*
 * Binds HelpPriBean items to rows built from item_help_pub, showing the cover, title, description,
 * a capped progress percentage and a doing/done status icon. Rows are reused the same way as in
 * PriHelpAdapter, with a ViewHolder kept in the view tag. A tap opens the same
 * DetailHelpPriActivity, passing the bean serialized into a Bundle under the "bundle" extra. The
 * constructor initializes the Universal Image Loader singleton, so it runs before any row loads an
 * image.
 */
package com.alvivio.ken.volunteers.UI.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.DetailHelpPriActivity;
import com.alvivio.ken.volunteers.UI.base.BaseMyAdapter;
import com.alvivio.ken.volunteers.UI.base.MyViewHolder;
import com.alvivio.ken.volunteers.bean.HelpPriBean;
import com.alvivio.ken.volunteers.utils.imgLoad.DownImageUtils;
import com.alvivio.ken.volunteers.widget.progressbar.CustomHorizontalProgresNoNum;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PubHelpAdapter extends BaseMyAdapter<HelpPriBean>{
    /**
     * Shared Universal Image Loader singleton used for the cover images.
     */
    private ImageLoader ils = ImageLoader.getInstance();

    /**
     * Requires an Activity context; otherwise the cast for DownImageUtils.configImage throws
     * ClassCastException.
     */
    public PubHelpAdapter(Context context) {
        super(context);
        ils.init(DownImageUtils.configImage((Activity) context));
    }


    @Override
    protected void onReachBottom() {

    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // Child views are looked up once per inflated row and kept in the tag for reuse.
        if(convertView  == null) {
            convertView = View.inflate(context, R.layout.item_help_pub, null);
            holder = new ViewHolder();
            holder.img_item = MyViewHolder.get(convertView, R.id.img_pic);
            holder.progresNoNum = MyViewHolder.get(convertView, R.id.horizontalProgress01);
            holder.tvt_help_status = MyViewHolder.get(convertView, R.id.tvt_help_status);
            holder.tvt_help_title = MyViewHolder.get(convertView, R.id.tvt_help_title);
            holder.tvt_help_info = MyViewHolder.get(convertView, R.id.tvt_help_info);
            holder.tvt_progress_num = MyViewHolder.get(convertView, R.id.tvt_progress_num);

            holder.img_menban = MyViewHolder.get(convertView,R.id.img_menban);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Unlike PriHelpAdapter there is no null check here, so getItem must return a bean for
        // every position or the next line throws NullPointerException.
        final HelpPriBean bean = getItem(position);
        ils.displayImage(bean.getCoverImg(),holder.img_item, DownImageUtils.getOption());
        holder.tvt_help_title.setText(bean.getTitle());
        holder.tvt_help_info.setText(bean.getDescribe());

        // Money raised divided by the target as a double: 7500 of 10000 gives 0.75, displayed as
        // 75%.
        double percent = (double) bean.getHaveMoney() / (bean.getNeedMoney()*1.0f);
        // Capped at 100 as in PriHelpAdapter, so 12000 of 10000 and a zero target with money
        // raised show 100%. The int cast turns NaN into 0.
        holder.progresNoNum.setProgress( percent >= 1 ? 100 : (int)(percent*100) );
        holder.tvt_progress_num.setText( (percent >= 1 ? 100 : (int)(percent*100)) + "%");

        // A NaN percent, from nothing raised against a zero target, fails this test and shows the
        // done icon.
        if(percent < 1) {
            holder.tvt_help_status.setImageResource(R.drawable.icon_help_status_doing);
        }else{
            holder.tvt_help_status.setImageResource(R.drawable.icon_help_status_done);
        }
        // Replaced on each bind so that a recycled row links to its current bean. The receiving
        // activity reads the bean from the Bundle stored under the "bundle" extra.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean",bean);

                Intent intent = new Intent(context, DetailHelpPriActivity.class);
                intent.putExtra("bundle",bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder{
        ImageView img_item;
        CustomHorizontalProgresNoNum progresNoNum;
        ImageView tvt_help_status;
        TextView tvt_help_title;
        TextView tvt_help_info;
        TextView tvt_progress_num;

        ImageView img_menban;
    }

}
