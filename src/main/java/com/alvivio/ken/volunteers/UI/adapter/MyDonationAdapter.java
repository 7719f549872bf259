/*
 * Lists the user's donations: cover image, title with an invisible four-character lead-in, funding
 * progress, donated amount, status icon and a public or personal type. Progress is the raised
 * amount over the needed amount, capped at 100 for the bar and the label. The status icon uses the
 * uncapped ratio. Holder views are bound once through ButterKnife when a row view is first
 * inflated.
 */
package com.alvivio.ken.volunteers.UI.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseMyAdapter;
import com.alvivio.ken.volunteers.bean.MyDonation;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;
import com.alvivio.ken.volunteers.widget.progressbar.CustomHorizontalProgresNoNum;

public class MyDonationAdapter extends BaseMyAdapter<MyDonation> {

    public MyDonationAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.item_mydnt_help,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        MyDonation bean = getItem(position);
        if (!TextUtils.isEmpty(bean.getCoverImg())) {
            SetImage.setimage(context,bean.getCoverImg(),holder.imgHelpCover);
        }

        // 利用SpannableStringBuilder将一个字符串设置为开头缩进字体
        SpannableStringBuilder ssb = new SpannableStringBuilder("缩进缩进" + bean.getTitle());
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.TRANSPARENT);
        // The span covers the four prefix characters and draws them transparent, so they take up
        // width without showing, which yields the indent.
        ssb.setSpan(fcs, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvtHelpTitle.setText(ssb);

        // Progress example: need 200, have 50 gives 0.25, shown as 25; have 300 gives 1.5, so 150
        // is capped to 100. With need 0 and have 0 the ratio is NaN, which casts to 0 and shows
        // 0%.
        double needMoney = bean.getNeedMoney() * 1.0F;
        double havaMoney = bean.getHaveMoney();
        double percernent = havaMoney / needMoney;
        holder.horizontalProgress01.setProgress((int) (percernent * 100) >= 100 ? 100 : (int) (percernent * 100));
        holder.tvtProgressNum.setText((int) (percernent * 100) >= 100 ? 100 + "%" : (int) (percernent * 100) + "%");
        holder.tvtMydonatedMoney.setText("￥" + bean.getDonationMoney());

        // Compared on the raw ratio, so the done icon appears once the raised amount reaches the
        // needed amount; a NaN ratio gives the ongoing icon.
        if (percernent >= 1) {
            holder.tvtHelpStatus.setImageResource(R.drawable.icon_help_status_done);
        } else {
            holder.tvtHelpStatus.setImageResource(R.drawable.icon_help_status_doing);
        }

        // Only type 0 counts as public; every other value gets the personal label and icon.
        if (bean.getType() == 0) {
            holder.tvtHelpType.setText("公益捐助");
            holder.imgHelpType.setImageResource(R.drawable.icon_mydnt_pub);
        } else {
            holder.tvtHelpType.setText("个人捐助");
            holder.imgHelpType.setImageResource(R.drawable.icon_mydnt_pri);
        }

        holder.relHelpDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }

    @Override
    protected void onReachBottom() {

    }

    /**
     * ButterKnife.bind fills these package-private fields through the matching ViewBinder class.
     */
    static class ViewHolder{

        @Bind(R.id.img_help_type)ImageView imgHelpType;
        @Bind(R.id.tvt_help_type)TextView tvtHelpType;
        @Bind(R.id.img_help_cover)ImageView imgHelpCover;
        @Bind(R.id.tvt_help_status)ImageView tvtHelpStatus;
        @Bind(R.id.tvt_help_title)TextView tvtHelpTitle;
        @Bind(R.id.tvt_mydonated_money)TextView tvtMydonatedMoney;
        @Bind(R.id.horizontalProgress01)CustomHorizontalProgresNoNum horizontalProgress01;
        @Bind(R.id.tvt_progress_num)TextView tvtProgressNum;
        @Bind(R.id.rel_help_detail)RelativeLayout relHelpDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
