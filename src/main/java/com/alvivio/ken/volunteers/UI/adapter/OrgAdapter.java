/*
 * Shows organisations with a badge, name, city followed directly by area, member count with a 人
 * suffix, and slogan. Tapping a row opens DetailOrgActivity. It passes a Bundle under the "bundle"
 * extra that holds the serialized bean as "bean" and its id as "id". Holder views are bound once
 * through ButterKnife when a row view is first inflated.
 */
package com.alvivio.ken.volunteers.UI.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.org.DetailOrgActivity;
import com.alvivio.ken.volunteers.UI.base.BaseMyAdapter;
import com.alvivio.ken.volunteers.bean.OrgListBean;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;

public class OrgAdapter extends BaseMyAdapter<OrgListBean> {


    public OrgAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_org, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener captures this row's bean instead of the position.
        final OrgListBean bean = getItem(position);
        viewHolder.tvtActivityName.setText(bean.getName());
        // Joined with no separator; plain concatenation turns a null part into the text "null".
        viewHolder.tvtCity.setText(bean.getCity() + bean.getArea());
        viewHolder.tvtNum.setText(bean.getNumber() + "人");
        viewHolder.tvtFromTime.setText(bean.getSlogan());

        // Loaded even when the badge is empty, unlike the other adapters, which skip empty image
        // URLs.
        SetImage.setimage(context, bean.getBadge(), viewHolder.imgItem);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看机构点击事件
                Intent intent = new Intent(context, DetailOrgActivity.class);
                //通过bundle 多传一个id
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                // The id travels as a plain int next to the bean, so the detail screen can read
                // getInt("id") without reading the bean.
                bundle.putInt("id", bean.getId());
                intent.putExtra("bundle",bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    protected void onReachBottom() {

    }

    /**
     * Fields stay package-private because OrgAdapter$ViewHolder$$ViewBinder assigns them directly.
     */
    static class ViewHolder {
        @Bind(R.id.img_item)
        ImageView imgItem;
        @Bind(R.id.tvt_activity_name)
        TextView tvtActivityName;
        @Bind(R.id.tvt_city)
        TextView tvtCity;
        @Bind(R.id.tvt_num)
        TextView tvtNum;
        @Bind(R.id.tvt_from_time)
        TextView tvtFromTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
