// Stands in for the BannerViewPager library (com.zhpan.bannerview): its adapter base.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter base a banner adapter extends. A subclass, for example
 * {@code class BannerAdapter : BaseBannerAdapter<Banner>()}, overrides:
 * <ul>
 * <li>{@code getLayoutId(viewType: Int): Int}, the page layout (it is stretched to fill the pager);</li>
 * <li>{@code bindData(holder: BaseViewHolder<T>, data: T, position: Int, pageSize: Int)}, which fills
 * a page (holder.findViewById&lt;ImageView&gt;(R.id.x) or holder.itemView);</li>
 * <li>optionally {@code onPageClick(view: View, data: T, position: Int)}, called when a page is tapped.</li>
 * </ul>
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    final List<T> data = new ArrayList<>();

    protected abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    protected void onPageClick(View view, T data, int position) {
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)); // ViewPager2 pages must fill it
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        T item = data.get(position);
        holder.itemView.setOnClickListener(v -> onPageClick(v, item, position));
        bindData(holder, item, position, data.size());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
