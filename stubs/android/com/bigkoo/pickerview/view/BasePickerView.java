// Stands in for the Android-PickerView library (com.bigkoo.pickerview, com.contrarywind): the picker dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;

public abstract class BasePickerView {
    protected final Context context;
    private final Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Puts root in a full-width dialog at the bottom of the screen. */
    protected void setContent(View root) {
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The built-in layout: 取消, the title and 确定 (confirms, then closes) above the wheels. */
    protected View defaultLayout(String title, WheelView... wheels) {
        LinearLayout root = new LinearLayout(context), bar = new LinearLayout(context), row = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        bar.addView(text("取消", v -> dismiss()));
        bar.addView(text(title, null), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(text("确定", v -> {
            onSubmit(v);
            dismiss();
        }));
        for (WheelView w : wheels) row.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        root.addView(row);
        return root;
    }

    private TextView text(String s, View.OnClickListener l) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setGravity(Gravity.CENTER);
        t.setPadding(40, 30, 40, 30);
        t.setOnClickListener(l);
        return t;
    }

    /** Called by 确定 in the built-in layout with that button. */
    protected abstract void onSubmit(View v);

    /** Does nothing when already showing. */
    public void show() {
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
