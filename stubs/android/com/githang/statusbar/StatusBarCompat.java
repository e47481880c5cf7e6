// Stands in for the status-bar-compat library (com.githang.statusbar): only the calls the app makes.
package com.githang.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarCompat {
    /** Colours the status bar; a light colour gets dark icons. Nothing happens in fullscreen. */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setLightStatusBar(window, (Color.red(color) * 38 + Color.green(color) * 75 + Color.blue(color) * 15 >> 7) > 225);
    }

    /** Makes the status bar transparent with the content drawn under it (or undoes that). */
    public static void setTranslucent(Window window, boolean translucent) {
        View decor = window.getDecorView();
        int layout = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(translucent ? flags | layout : flags & ~layout);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (translucent) window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** true gives dark status-bar icons (for a light bar), false light ones. */
    public static void setLightStatusBar(Window window, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
