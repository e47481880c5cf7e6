// Stands in for the BannerViewPager library (com.zhpan.bannerview): the view the app uses.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * A ViewPager2 carousel whose pages turn by
 * themselves every 3 s and loop, paused while the given lifecycle is paused. The adapter is a
 * {@link BaseBannerAdapter}.
 */
public class BannerViewPager<T> extends FrameLayout {
    private final ViewPager2 pager;
    private BaseBannerAdapter<T> adapter;
    private boolean autoPlay;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getItemCount();
            if (count > 1) {
                int next = (pager.getCurrentItem() + 1) % count;
                pager.setCurrentItem(next, next != 0);
            }
            postDelayed(this, 3000);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setOrientation(int orientation) {
        pager.setOrientation(orientation);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Stops turning on ON_PAUSE, resumes on ON_RESUME and stops for good on ON_DESTROY. */
    public void setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) startLoop();
            else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) stopLoop();
        });
    }

    public void setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void create() {
        pager.setAdapter(adapter);
        startLoop();
    }

    public void refreshData(List<T> list) {
        adapter.data.clear();
        adapter.data.addAll(list);
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        startLoop();
    }

    private void startLoop() {
        stopLoop();
        if (autoPlay && adapter != null) postDelayed(turn, 3000);
    }

    private void stopLoop() {
        removeCallbacks(turn);
    }
}
