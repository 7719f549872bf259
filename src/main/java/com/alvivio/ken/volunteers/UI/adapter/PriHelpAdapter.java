/*
 * Binds HelpPriBean items to rows built from item_help_pri, showing the cover image, title,
 * funding progress, target amount, helper count and a doing/done status icon. Each row keeps its
 * child views in a ViewHolder stored in the view's tag. Tapping a row sends its bean to
 * DetailHelpPriActivity. Cover images load through the Universal Image Loader singleton, which the
 * constructor sets up with DownImageUtils settings before any row is bound.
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

public class PriHelpAdapter extends BaseMyAdapter<HelpPriBean> {

    /**
     * Process-wide Universal Image Loader singleton, so the configuration given to it is shared
     * with every other user of the instance.
     */
    private ImageLoader ils = ImageLoader.getInstance();

    /**
     * The context must be an Activity because it is cast for DownImageUtils.configImage; any other
     * Context throws ClassCastException.
     */
    public PriHelpAdapter(Context context) {
        super(context);
        ils.init(DownImageUtils.configImage((Activity) context));
    }

    @Override
    protected void onReachBottom() {

    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflate and look up child views only for a new row; a recycled row brings its ViewHolder
        // back through its tag.
        if(convertView == null) {
            convertView = View.inflate(context, R.layout.item_help_pri,null);
            holder =new ViewHolder();
            holder.img_item = MyViewHolder.get(convertView,R.id.img_pic);
            holder.progresNoNum = MyViewHolder.get(convertView,R.id.horizontalProgress01);
            holder.tvt_help_status = MyViewHolder.get(convertView,R.id.tvt_help_status);
            holder.tvt_help_title = MyViewHolder.get(convertView,R.id.tvt_help_title);
            holder.tvt_progress_num = MyViewHolder.get(convertView,R.id.tvt_progress_num);
            holder.tvt_target_money = MyViewHolder.get(convertView,R.id.tvt_target_money);
            holder.tvt_help_nums = MyViewHolder.get(convertView,R.id.tvt_help_nums);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final HelpPriBean bean = getItem(position);
        // A null item leaves the row untouched, so a recycled view keeps the previous item's
        // content and click target.
        if(bean != null) {
            ils.displayImage(bean.getCoverImg(),holder.img_item, DownImageUtils.getOption());
            holder.tvt_help_title.setText(bean.getTitle());

            // Share of the target raised: 2500 of 10000 gives 0.25, shown as 25, and the int cast
            // truncates, so 0.999 shows 99. A zero target gives Infinity, capped to 100, or NaN
            // when nothing is raised, and NaN casts to 0.
            double percent = (double) bean.getHaveMoney() / (bean.getNeedMoney()*1.0f);
            holder.progresNoNum.setProgress( percent >= 1 ? 100 : (int)(percent*100) );
            holder.tvt_progress_num.setText( (percent >= 1 ? 100 : (int)(percent*100)) + "%");
            holder.tvt_target_money.setText(bean.getNeedMoney() + "");
            holder.tvt_help_nums.setText(bean.getNumber() + "");


            // NaN fails this test, so a row with a zero target and nothing raised gets the done
            // icon.
            if(percent < 1) {
                holder.tvt_help_status.setImageResource(R.drawable.icon_help_status_doing);
            }else{
                 holder.tvt_help_status.setImageResource(R.drawable.icon_help_status_done);
            }
            // Set on every bind so that a recycled row opens the bean it now shows, not the one it
            // was created for.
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
        }
        return convertView;
    }

    static class ViewHolder{
        ImageView img_item;
        CustomHorizontalProgresNoNum progresNoNum;
        ImageView tvt_help_status;
        TextView tvt_help_title;
        TextView tvt_progress_num;
        TextView tvt_target_money;
        TextView tvt_help_nums;
    }
}
