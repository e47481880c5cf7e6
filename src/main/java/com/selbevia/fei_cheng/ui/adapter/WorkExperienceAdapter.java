/*
 * Lists work-experience entries, each showing a date range, a company and a job. Rows using
 * item_work_ex_content are wrapped in a white rounded card set inside an outer FrameLayout with a
 * 16dp inset. Taps on the delete view and on the content view go to the adapter's child-click
 * listener.
 */
package com.selbevia.fei_cheng.ui.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.AdapterUtilsKt;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbevia.fei_cheng.R;
import com.selbevia.fei_cheng.bean.WorkExRequest;

import java.util.List;

public class WorkExperienceAdapter extends BaseQuickAdapter<WorkExRequest, BaseViewHolder> {

    public WorkExperienceAdapter(int layoutResId, List<WorkExRequest> data) {
        super(layoutResId, data);

        // Registers these ids so the child-click listener receives taps on them.
        addChildClickViewIds(R.id.tvDelete,R.id.content);
    }

    @NonNull
    @Override
    protected BaseViewHolder createBaseViewHolder(@NonNull ViewGroup parent, int layoutResId) {
        // Only this layout gets the card wrapper, and every other layout id is built by the base
        // adapter.
        if(layoutResId==R.layout.item_work_ex_content){
            FrameLayout outerFrame=new FrameLayout(parent.getContext());
            FrameLayout card=new FrameLayout(parent.getContext());
            card.setBackgroundResource(R.drawable.corner8_white);
            outerFrame.addView(card);
            // The cast works only because addView already gave card FrameLayout's default params,
            // which extend MarginLayoutParams. Reading them before addView would return null.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)card.getLayoutParams();
            params.leftMargin= SizeUtils.dp2px(16);
            params.topMargin= SizeUtils.dp2px(16);
            params.rightMargin= SizeUtils.dp2px(16);
            // Only top margins separate the stacked cards, so adjacent rows end up 16dp apart
            // rather than 32dp.
            params.bottomMargin=0;
            card.setLayoutParams(params);
            // Inflates the row layout with card as the parent for its layout params, then adds it
            // to card explicitly.
            View itemView=AdapterUtilsKt.getItemView(card,layoutResId);
            card.addView(itemView);
            Log.e("dui",SizeUtils.dp2px(16)+"");
            // The holder wraps outerFrame, and getView looks ids up through the nested views, so
            // convert finds tvTime and the other ids inside the card.
            return new BaseViewHolder(outerFrame);
        }else {
            return super.createBaseViewHolder(parent, layoutResId);
        }
    }

    @Override
    protected void convert (BaseViewHolder helper, WorkExRequest item){
        // The start uses the raw field while the end comes from getEndData.
        helper.setText(R.id.tvTime,item.startDate+" - "+item.getEndData())
                .setText(R.id.tvCompany,item.company)
                .setText(R.id.tvJob,item.job);
    }
}
