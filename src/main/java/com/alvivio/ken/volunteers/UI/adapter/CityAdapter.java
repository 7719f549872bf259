/*
 * Shows cities with a pinyin-initial header above each row whose initial differs from the row
 * before it. It also keeps a map from each initial to the position of the row that starts that
 * group. updateData rebuilds the map after the base class swaps in the new list. getExView applies
 * the same neighbour comparison for each row, so visible headers line up with the map entries. A
 * row tap hands its position to the listener from setItemClickListener, which must be set before
 * any tap because the click handler calls it directly.
 */
package com.alvivio.ken.volunteers.UI.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivio.ken.pickcitymodule.bean.CityBean;
import com.alvivio.ken.pickcitymodule.utils.PinYinUtils;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseMyAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 城市列表，每个首字母的第一个城市前显示字母标识；
 * getCityMap 给出首字母对应的第一个城市位置
 */

public class CityAdapter extends BaseMyAdapter<CityBean> {

    private LayoutInflater inflater;
    /**
     * Filled per updateData with the initial at each group-starting index and null at every other
     * index.
     */
    private String[] sections;
    /**
     * Initial to first index of its group; groups are found only by adjacency, so an initial that
     * reappears later overwrites its entry, e.g. A, B, A gives {A=2, B=1}.
     */
    private Map<String,Integer> alphaIndexer;
    private PinYinUtils pinYinUtils;

    private OnCityItemClickListener listener;

    public CityAdapter(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.alphaIndexer = new HashMap<>();
        this.pinYinUtils = new PinYinUtils();
    }

    /**
     * Hands out the live map itself, so a caller holding it sees it cleared and refilled by each
     * updateData.
     */
    public Map<String, Integer> getCityMap() {
        return alphaIndexer;
    }

    /**
     * Must run after super.updateData so mList holds the new data. The letters of an earlier list
     * are dropped first. A city starts a letter group
     * when its first letter differs from the previous city's. Example: names starting A, A, B give
     * {A=0, B=2}.
     */
    @Override
    public void updateData(List<CityBean> data){
        super.updateData(data);
        alphaIndexer.clear();
        // Reallocated on every call so entries from a longer earlier list cannot remain.
        sections = new String[mList.size()];
        for (int index = 0; index < mList.size(); index++) {
            // 当前城市名字的拼音首字母
            String currentStr = pinYinUtils.getPinYinFirst(mList.get(index).getName());
            // 前一个城市的拼音首字母
            String previousStr = (index - 1) >= 0 ? pinYinUtils.getPinYinFirst(mList.get(index - 1).getName()) : " ";
            if (!previousStr.equals(currentStr)) {
                String name = pinYinUtils.getPinYinFirst(mList.get(index).getName());
                alphaIndexer.put(name, index);
                sections[index] = name;
            }
        }
    }



    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the list does not apply the item root's layout
            // parameters.
            convertView = inflater.inflate(R.layout.item_city_select, null);
            holder = new ViewHolder();
            holder.alpha = (TextView) convertView.findViewById(R.id.item_city_alpha);
            holder.name = (TextView) convertView.findViewById(R.id.item_city_name);
            holder.rl_item = (LinearLayout)convertView.findViewById(R.id.rl_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(mList.get(position).getName());
        String currentStr = pinYinUtils.getPinYinFirst(mList.get(position).getName());
        // Same comparison as updateData, so a header shows exactly at the positions stored in
        // alphaIndexer.
        String previousStr = (position - 1) >= 0 ? pinYinUtils.getPinYinFirst(mList.get(position - 1).getName()) : " ";
        if (!previousStr.equals(currentStr)) {
            holder.alpha.setVisibility(View.VISIBLE);
            holder.alpha.setText(currentStr);
        } else {
            // Hiding is required because a recycled view may still show the header of the row it
            // held before.
            holder.alpha.setVisibility(View.GONE);
        }
        // A new listener per bind captures this row's position, replacing the one a recycled view
        // carried.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(position);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        TextView alpha;
        TextView name;
        LinearLayout rl_item;

    }

    @Override
    protected void onReachBottom() {

    }


    public void setItemClickListener(OnCityItemClickListener listener){
        this.listener = listener;
    }

    public interface OnCityItemClickListener{
        public void onClick(int position);
    }
}
