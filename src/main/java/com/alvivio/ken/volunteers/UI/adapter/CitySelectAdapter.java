/*
 * Lists city names; tapping a row saves that name through SharedPreferencesUtil.saveCity and
 * closes the hosting screen.
 */
package com.alvivio.ken.volunteers.UI.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivio.ken.pickcitymodule.bean.CityBean;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.SelectCityActivity;
import com.alvivio.ken.volunteers.UI.base.BaseMyAdapter;
import com.alvivio.ken.volunteers.UI.base.MyViewHolder;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;

public class CitySelectAdapter extends BaseMyAdapter<CityBean> {

    public CitySelectAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_city_select1, null);
            viewHolder = new ViewHolder();
            viewHolder.tvt_city_name = MyViewHolder.get(convertView, R.id.item_city_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvt_city_name.setText(getItem(position).getName());
        // Rebound on every call so a recycled row saves the city now shown, not the one it first
        // held.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast below requires the adapter's context to be a SelectCityActivity; any
                // other context throws ClassCastException on tap.
                SharedPreferencesUtil.saveCity(context, getItem(position).getName());
                ((SelectCityActivity) context).finish();
            }
        });
        return convertView;
    }

    @Override
    protected void onReachBottom() {

    }

    static class ViewHolder {
        TextView tvt_city_name;
    }
}
