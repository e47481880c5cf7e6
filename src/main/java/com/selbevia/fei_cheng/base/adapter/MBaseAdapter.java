/*
 * Adapts a List to a ListView: getView reuses row views through MViewHolder and hands each row to
 * the subclass's convert to bind its data. The list passed to the constructor is kept as is, not
 * copied, so the add, remove, clear and replaceAll methods change it and then notify the view.
 * Item ids are simply row positions.
 */
package com.selbevia.fei_cheng.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MBaseAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mList;
    private final LayoutInflater mInflater;
    private final int mLayoutId;

    protected MBaseAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<>());
    }

    protected MBaseAdapter(Context context, int layoutId, List<T> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mList = list;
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
        // convertView is null for a new row and is a recycled row otherwise; the holder tagged on
        // it carries that row's cached child views.
        MViewHolder holder = MViewHolder.getViewHolder(mContext, mInflater, convertView,
                parent, mLayoutId);
        convert(position, holder, getItem(position));
        return holder.getConvertView();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes by index; an index outside 0 to getCount() minus 1 throws from the List.
     */
    public void remove(int pos) {
        mList.remove(pos);
        notifyDataSetChanged();
    }

    public void add(T data) {
        mList.add(data);
        notifyDataSetChanged();
    }

    public void add(T data, int index) {
        mList.add(index, data);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> data) {
        mList.clear();
        mList.addAll(data);
        this.notifyDataSetChanged();
    }

    public abstract void convert(int position, MViewHolder holder, T data);
}
