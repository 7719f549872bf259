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
 * 活动子类列表：点中的子类高亮，并交给 VolActivityListActivityTwo.getTypesListItem
 */
public class Ttpes_list_Item_Adapter extends BaseAdapter {

    private final Context context;
    private final List<String> mList;
    /** The tapped sub-type; none before a tap. */
    private int selected = -1;

    public Ttpes_list_Item_Adapter(Context context, List<String> mList) {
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
        tvtType.setTextColor(Color.parseColor(position == selected ? "#EE6B39" : "#000000"));
        tvtType.setBackgroundColor(Color.parseColor("#ffffff"));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                notifyDataSetChanged();
                ((VolActivityListActivityTwo) context).getTypesListItem(position);
            }
        });
        return convertView;
    }
}
