package com.alvivio.ken.volunteers.UI.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表，子类只写每行的视图。
 * The adapter keeps its own list: updateData and appendToList copy the rows they are given, so a
 * caller may clear and refill its list for the next page.
 */
public abstract class BaseMyAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> mList = new ArrayList<>();

    public BaseMyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getExView(position, convertView, parent);
        // 显示到最后一行
        if (position == getCount() - 1) {
            onReachBottom();
        }
        return view;
    }

    /**
     * 替换全部数据（刷新）
     */
    public void updateData(List<T> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 追加数据（加载更多）
     */
    public void appendToList(List<T> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    protected abstract View getExView(int position, View convertView, ViewGroup parent);

    protected abstract void onReachBottom();
}
