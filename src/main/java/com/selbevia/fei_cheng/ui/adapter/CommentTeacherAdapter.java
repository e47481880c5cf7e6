/*
 * Binds each question bean to a row with a title, a RatingBarView and a text label for the score.
 * A tap on a bar writes the new level straight into the bean, which is where the activity reads
 * the scores when it saves.
 */
package com.selbevia.fei_cheng.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbevia.fei_cheng.R;
import com.selbevia.fei_cheng.bean.CommentContentBean;
import com.selbevia.fei_cheng.widget.RatingBarView;

import java.util.List;

public class CommentTeacherAdapter extends BaseQuickAdapter<CommentContentBean, BaseViewHolder> {

    /**
     * Passed to each bar's setClickable every time a row is bound. Changing it later only affects
     * rows bound after the change.
     */
    public boolean mClickable=true;

    public CommentTeacherAdapter(int layoutResId, List<CommentContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentContentBean item) {
        TextView tvDes=holder.getView(R.id.tvDes);
        holder.setText(R.id.tvTitle,item.content);
        RatingBarView ratingBarView=holder.getView(R.id.bar);
        ratingBarView.setClickable(mClickable);
        // The listener captures this row's bean and label, so a rating updates both directly
        // without notifying the adapter.
        ratingBarView.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object source, int rating) {
                item.level=rating;
                setDes(item.level,tvDes);
            }
        });
        // A non-zero level is pushed into the bar. 0 means unrated and clears the stars that a
        // recycled row may still show.
        if(item.level!=0){
            ratingBarView.setStar(item.level,false);
        }else{
            ratingBarView.setStar(0,false);
        }
        setDes(item.level,tvDes);
    }

    /**
     * 0 clears the label, and 1 to 5 set a wording that runs from least to most satisfied.
     */
    public void setDes(int level,TextView tvDes){
        if(level==0){
            tvDes.setText("");
        }
        if(level==1){
            tvDes.setText("非常不满意");
        }
        if(level==2){
            tvDes.setText("不满意");
        }
        if(level==3){
            tvDes.setText("一般般");
        }
        if(level==4){
            tvDes.setText("比较满意");
        }
        if(level==5){
            tvDes.setText("非常满意");
        }
    }
}
