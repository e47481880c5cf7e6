/*
 * Draws a TextView with a rounded-rectangle border and an optional fill inside it, under its text.
 * The constructor reads the radius, stroke width, colors and fill flag from XML attributes and
 * falls back to the field defaults. Chained setters change one value and post a redraw only when
 * it differs. onDraw paints the border, then the fill, then lets the superclass draw the text on
 * top.
 */
package com.selbevia.fei_cheng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.selbevia.fei_cheng.R;

/**
 * 带有内圆角边框的TextView
 */

public class BorderTextView extends AppCompatTextView {
    /**
     * These defaults are used when an XML attribute is absent; the radius and width are in pixels.
     */
    private float mCornerRadius = 0f;               // 圆角大小
    private float mBorderWidth = 1f;                // 边框大小
    private int mBorderColor = Color.parseColor("#D9D9D9"); // 边框颜色
    private boolean mBorderFill = false;            // 是否填充
    private int mBorderFillColor = Color.TRANSPARENT;  //填充色
    /**
     * One anti-aliased paint is shared by the stroke and the fill, so onDraw sets color, width and
     * style before each shape.
     */
    private Paint mPaint;

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 样式属性下标：0 边框颜色，1 圆角大小，2 是否填充，3 填充色，4 边框大小
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView, defStyleAttr, 0);
        // getDimension converts dp or sp attribute values to pixels.
        mCornerRadius = a.getDimension(R.styleable.BorderTextView_borderCornerRadius, mCornerRadius);
        mBorderWidth = a.getDimension(R.styleable.BorderTextView_borderStrokeWidth, mBorderWidth);
        mBorderColor = a.getColor(R.styleable.BorderTextView_borderColor, mBorderColor);
        mBorderFill = a.getBoolean(R.styleable.BorderTextView_borderFill, mBorderFill);
        mBorderFillColor = a.getColor(R.styleable.BorderTextView_borderFillColor, mBorderFillColor);
        a.recycle();

        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    /**
     * 设置圆角大小
     */
    public BorderTextView setCornerRadius(int cornerRadius) {
        if (mCornerRadius != cornerRadius) {
            mCornerRadius = cornerRadius;
            // postInvalidate may be called from a non-UI thread.
            postInvalidate();
        }
        return this;
    }

    /**
     * 设置边框大小
     */
    public BorderTextView setBorderWidth(float borderWidth) {
        if (mBorderWidth != borderWidth) {
            this.mBorderWidth = borderWidth;
            postInvalidate();
        }
        return this;
    }

    /**
     * 设置边框颜色
     */
    public BorderTextView setBorderColor(int borderColor) {
        if (mBorderColor != borderColor) {
            mBorderColor = borderColor;
            postInvalidate();
        }
        return this;
    }

    /**
     * 是否填充
     */
    public BorderTextView setBorderFill(boolean fill) {
        if (mBorderFill != fill) {
            mBorderFill = fill;
            postInvalidate();
        }
        return this;
    }

    /**
     * 设置填充色
     */
    public BorderTextView setBorderFillColor(int fillColor) {
        if (mBorderFillColor != fillColor) {
            mBorderFillColor = fillColor;
            postInvalidate();
        }
        return this;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // 画描边
        mPaint.setColor(mBorderColor);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // A stroke is centered on its path, so insetting by half the width keeps it inside the
        // view; with width 4 on a 100x40 view the rect runs from 2,2 to 98,38 and the stroke
        // covers 0 to 4 on each edge.
        canvas.drawRoundRect(mBorderWidth / 2 + 0, mBorderWidth / 2 + 0, getWidth() - mBorderWidth / 2, getHeight() - mBorderWidth / 2, mCornerRadius, mCornerRadius, mPaint);
        if (mBorderFill) {
            mPaint.setColor(mBorderFillColor);
            mPaint.setStrokeWidth(0);
            mPaint.setStyle(Paint.Style.FILL);
            // The fill is inset by the full width, so it starts at the stroke's inner edge and
            // leaves the border visible; with width 4 it spans 4,4 to 96,36.
            canvas.drawRoundRect(mBorderWidth + 0, mBorderWidth + 0, getWidth() - mBorderWidth, getHeight() - mBorderWidth, mCornerRadius, mCornerRadius, mPaint);
        }

        // 画文本
        super.onDraw(canvas);
    }
}
