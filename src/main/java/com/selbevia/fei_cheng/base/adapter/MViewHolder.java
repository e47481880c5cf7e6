/*
 * Caches a list row's child views so repeated binds skip findViewById: the holder is stored as the
 * row view's tag when the row is inflated, and is read back from that tag when ListView recycles
 * the view.
 */
package com.selbevia.fei_cheng.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;

/**
 * 描述: ListView的ViewHolder的实现
 */
public class MViewHolder {

    private final Context mContext;
    private final SparseArrayCompat<View> mViews = new SparseArrayCompat<>();
    private View mConvertView;

    private MViewHolder(Context context, View convertView) {
        mContext = context;
        mConvertView = convertView;
        convertView.setTag(this);
    }

    static MViewHolder getViewHolder(Context context, LayoutInflater inflater,
            View convertView, ViewGroup parent, int layoutId) {
        MViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new MViewHolder(context, convertView);
        } else {
            // Relies on the tag set in the constructor; a convertView inflated elsewhere would
            // carry no holder.
            holder = (MViewHolder) convertView.getTag();
        }
        holder.mConvertView = convertView;
        return holder;
    }

    public Context getContext() {
        return mContext;
    }

    View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Each id is looked up once per row view; later calls return the cached view, cast to
        // whatever type the caller expects.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
