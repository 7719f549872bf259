package com.alvivio.ken.volunteers.UI.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTwo;

import java.util.List;

/**
 * 活动种类列表：点中的种类高亮，并交给 VolActivityListActivityTwo.getTypesList
 */
public class Types_List_Adapter extends BaseAdapter {

    private final Context context;
    private final List<String> mList;
    /** The tapped category; "全部类型" (row 0) before any tap. */
    private int selected = 0;

    public Types_List_Adapter(Context context, List<String> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_types_list, parent, false);
        }
        TextView tvtType = (TextView) convertView.findViewById(R.id.tvt_type);
        tvtType.setText(mList.get(position));
        if (position == selected) {
            tvtType.setTextColor(Color.parseColor("#EE6B39"));
            tvtType.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            tvtType.setTextColor(Color.parseColor("#000000"));
            tvtType.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                notifyDataSetChanged();
                ((VolActivityListActivityTwo) context).getTypesList(position);
            }
        });
        return convertView;
    }
}
