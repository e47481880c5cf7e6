/*
 * Provides an edit text that shows a clear icon in the right compound-drawable slot only while it
 * has focus and holds text. A tap inside the icon's area empties the field. Focus and text
 * callbacks are routed back to the view itself to toggle the icon, and invisibleClear suppresses
 * the icon entirely. A static helper builds a horizontal shake animation.
 */
package com.selbevia.fei_cheng.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.selbevia.fei_cheng.R;

public class ClearEditText extends  AppCompatEditText implements android.view.View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable; //一侧的清除按钮
    /**
     * Checked only inside setClearIconVisible, so setting it takes effect on the next focus or
     * text change.
     */
    public boolean invisibleClear=false;
    /**
     * Mirrors the last onFocusChange value, so text set while the view is unfocused does not
     * reveal the icon.
     */
    private boolean hasFocus;
    private Context context;

    public ClearEditText(Context context) {
        this(context,null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context,attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //获取图片
        mClearDrawable=getCompoundDrawables()[2];
        if (mClearDrawable==null){
            mClearDrawable=getResources().getDrawable(R.drawable.delete_selector);
        }
        // setCompoundDrawables uses the drawable's existing bounds, so without this line the icon
        // would draw with zero size.
        mClearDrawable.setBounds(0,0,mClearDrawable.getIntrinsicWidth(),mClearDrawable.getIntrinsicHeight());
        //默认不显示
        setClearIconVisible(false);
        //对ClearEditText焦点改变事件做监听
        setOnFocusChangeListener(this);
        //添加文字改变接口
        addTextChangedListener(this);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {


        if (mClearDrawable!=null){
            if (event.getAction()==MotionEvent.ACTION_UP){
                int x=(int) event.getX();
                //判断是否点击了编辑框里的x
                boolean isInnerWidth=x>(getWidth()-getTotalPaddingRight())&&(x<(getWidth()-getPaddingRight()));
                int drawHeight=mClearDrawable.getBounds().height();
                int y=(int) event.getY();
                //图标顶部的位置
                int drawableY=(getHeight()-drawHeight)/2;
                //判断点击事件是否落在图标的高度范围内
                boolean isInnerHeight=y>drawableY&&y<(drawableY+drawHeight);
                //如果所有条件都为true 就清空
                if (isInnerHeight&&isInnerWidth){
                    // The text change fires onTextChanged, which hides the icon again because the
                    // text is now empty.
                    this.setText("");
                }
            }

        }
        // The touch event is still passed on, so cursor placement and focus handling run even
        // after the field is cleared.
        return super.onTouchEvent(event);
    }


    private void setClearIconVisible(boolean visible) {
        Drawable right=visible?mClearDrawable:null;
        if(invisibleClear){
            right=null;
        }
        //箭头图标代表一个Drawable对象，可用通过setCompoundDrawables()方法来指定其对象。
       setCompoundDrawables(getCompoundDrawables()[0],getCompoundDrawables()[1],right,getCompoundDrawables()[3]);
    }


    /**
     *
     * 当ClearEditText焦点发生变化时触发
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus=hasFocus;
        //如果焦点在当前位置 并且内容为真的话就显示x号 否则不显示
        if (hasFocus){
            setClearIconVisible(getText().length()>0);
        }else {
            setClearIconVisible(false);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus){
            setClearIconVisible(s.length()>0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     *  设置晃动动画
     */
    public void setShakeAnimation(){
        // Attaches a five-cycle shake to the view.
        this.setAnimation(shakeAnimation(5));
    }

    /**
     *  晃动动画
     *  @param counts  1秒钟晃动多少下
     */
    public static Animation shakeAnimation(int counts){
        // CycleInterpolator maps the 0 to 10 pixel move onto a sine wave, so the view swings
        // between -10 and +10 pixels counts times over the 1000 ms.
        Animation translateAnimation=new TranslateAnimation(0,10,0,0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

}
