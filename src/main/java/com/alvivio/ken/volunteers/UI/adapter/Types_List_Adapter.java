/*
 * Category list adapter that marks the tapped row and reports the tap to the hosting activity.
 * Each bind repaints the row for its current state and attaches a click handler for that position.
 * A click stores the row in selected, redraws the whole list and then calls onPick. Subclasses
 * change only paint and onPick.
 */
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

    protected final Context context;
    private final List<String> mList;
    /** The tapped row; "全部类型" (row 0) before any tap. */
    protected int selected = 0;

    public Types_List_Adapter(Context context, List<String> mList) {
        this.context = context;
        // Holds the caller's list itself, so after notifyDataSetChanged, getCount and getView
        // reflect any changes made to it.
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
            // Reuses the recycled row view when there is one, and inflates a new one only when
            // there isn't.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_types_list, parent, false);
        }
        TextView tvtType = (TextView) convertView.findViewById(R.id.tvt_type);
        tvtType.setText(mList.get(position));
        // Both states are painted every time, because a recycled row still carries the colors of
        // the row it showed before.
        paint(tvtType, position == selected);
        // A new listener on each bind makes the click report this row's position, not the position
        // the recycled view had before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: store the row, redraw so the old highlight disappears and the new
                // one shows, then notify the activity.
                selected = position;
                notifyDataSetChanged();
                onPick(position);
            }
        });
        return convertView;
    }

    /** The tapped category on white, the others on grey. */
    protected void paint(TextView tvtType, boolean chosen) {
        tvtType.setTextColor(Color.parseColor(chosen ? "#EE6B39" : "#000000"));
        tvtType.setBackgroundColor(Color.parseColor(chosen ? "#ffffff" : "#F2F2F2"));
    }

    /**
     * context must be a VolActivityListActivityTwo; otherwise the cast throws ClassCastException.
     */
    protected void onPick(int position) {
        ((VolActivityListActivityTwo) context).getTypesList(position);
    }
}
