/*
 * Provides a shared screen frame for activities: a base layout with a top bar, a content container
 * and a progress overlay, into which each subclass's own layout is inflated. onCreate registers
 * the activity with ActivityManager, builds the frame, then calls the subclass hooks getLayout,
 * initViews and getTitleStringRes in that order. onDestroy undoes the registration and clears
 * RxJava subscriptions, the progress overlay and the bind toast. It also applies slide and fade
 * transitions to starts and finishes, pins resources to the default configuration, and offers
 * toast and progress helpers that post to the UI thread so any thread can call them.
 */
package com.selbevia.fei_cheng.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.selbevia.fei_cheng.R;
import com.selbevia.fei_cheng.util.ActivityManager;
import com.selbevia.fei_cheng.util.ImageLoaderKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 描述: 基类Activity
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected BaseActivity getActivity() {
        return this;
    }

    protected Context getContext() {
        return this;
    }

    /**
     * 是否将Activity添加到栈中
     */
    protected boolean mAddActivityToCache = true;

    protected FrameLayout mTopBarContainer;

    protected FrameLayout mTopBarStartContainer;
    protected TextView mTopBarStartText;

    protected FrameLayout mTopBarEndContainer;
    protected TextView mTopBarEndText;

    protected TextView mTitleView;

    protected View mTopBarDivider;

    protected FrameLayout mContainer;

    protected ProgressBar mProgressBar;
    protected LinearLayout mProgressContainer;
    protected TextView mProgressText;

    /**
     * Holds only the latest toast from showToast so the next call can cancel it; unlike
     * mBindToast, onDestroy does not cancel it.
     */
    protected Toast mToast;
    // 绑定过程中的Toast
    protected Toast mBindToast;

    protected CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mAddActivityToCache is read here and again in onDestroy, so a subclass must set it
        // before super.onCreate runs and leave it unchanged, or the add and remove would not pair
        // up.
        if (mAddActivityToCache) {
            ActivityManager.getInstance().addActivity(
                    ActivityManager.KEY_ALL_ACTIVITY, getActivity());
        }
        hideActionBar();
        // The base frame must be set before initBaseViews looks up its ids, and setContentView()
        // needs the mContainer found by that lookup before it inflates the subclass layout into
        // it.
        setContentView(getBaseLayout());
        initBaseViews();
        setContentView();
        // Runs after the views exist because setTitleText writes to mTitleView; a title resource
        // of 0 leaves the title and the top bar as the layout defines them.
        setTitleText(getTitleStringRes());
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAddActivityToCache) {
            ActivityManager.getInstance().removeActivity(
                    ActivityManager.KEY_ALL_ACTIVITY, getActivity());
        }
        clearDisposable();
        hideProgressDialog();
        hideBindToast();
    }


    @Override
    public void onClick(View view) {
        // Both top bar containers send their clicks here, but only the start one has a built-in
        // action; subclasses handle the end container by overriding this method.
        int id = view.getId();
        if (id == R.id.top_bar_start_container) {
            onBackPressed();
        }
    }

    /**
     * A layout returned by an override must keep every id that initBaseViews looks up; the two top
     * bar containers are dereferenced at once and would throw if absent.
     */
    @LayoutRes
    protected int getBaseLayout() {
        return R.layout.activity_base;
    }

    private void initBaseViews() {
        mTopBarContainer = findViewById(R.id.top_bar_container);
        mTitleView = findViewById(R.id.title_view);
        mTopBarStartContainer = findViewById(R.id.top_bar_start_container);
        mTopBarStartContainer.setOnClickListener(this);
        mTopBarStartText = findViewById(R.id.top_bar_start_text);


        mTopBarEndContainer = findViewById(R.id.top_bar_end_container);
        mTopBarEndContainer.setOnClickListener(this);
        mTopBarEndText = findViewById(R.id.top_bar_end_text);

        mTopBarDivider = findViewById(R.id.top_bar_divider);

        mContainer = findViewById(R.id.container);

        mProgressContainer = findViewById(R.id.progress_container);
        mProgressBar = findViewById(R.id.progress_bar);
        mProgressText = findViewById(R.id.progress_text);
    }

    @LayoutRes
    protected abstract int getLayout();

    @StringRes
    protected abstract int getTitleStringRes();

    protected abstract void initViews();

    protected void setContentView() {
        // A layout of 0 skips both inflation and initViews, leaving the container empty. Inflating
        // with attachToRoot true puts the layout inside mContainer before initViews runs, so
        // subclass findViewById calls can find its views.
        if (getLayout() != 0) {
            getLayoutInflater().inflate(getLayout(), mContainer, true);
            initViews();
        }
    }

    protected void setTitleText(@StringRes int id) {
        if (id != 0) {
            setTitleText(getString(id));
        }
    }

    protected void setTitleText(String title) {
        mTitleView.setText(title);
        insureTopBarVisible();
    }

    /**
     * 保证TopBar是可见的
     */
    protected void insureTopBarVisible() {
        if (this.mTopBarContainer != null && (!this.mTopBarContainer.isShown())) {
            this.mTopBarContainer.setVisibility(View.VISIBLE);
            mTopBarDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏 ActionBar
     */
    protected void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * 是否使用过渡动画
     */
    protected boolean useTransitionAnim() {
        return true;
    }

    protected int getEnterAnim() {
        return R.anim.slide_in_from_right;
    }

    protected int getExitAnim() {
        return R.anim.fade_out;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 as the enter animation gives the activity underneath no entry effect, while
        // this one plays getExitAnim, fade_out by default.
        if (useTransitionAnim()) {
            overridePendingTransition(0, getExitAnim());
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (useTransitionAnim()) {
            // overridePendingTransition applies to the transition just requested, so it must
            // follow the super call: the new activity slides in from the right while this one
            // fades out.
            overridePendingTransition(getEnterAnim(), getExitAnim());
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (useTransitionAnim()) {
            overridePendingTransition(getEnterAnim(), getExitAnim());
        }
    }

    // Reset to the default configuration so system settings such as font scale don't affect the layout
    @Override
    public Resources getResources() {
        // Runs on every resource lookup, including the getColor call in onCreate, so the defaults
        // are reapplied each time rather than once.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    protected void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public void showProgressDialog(String text) {
        // Posted with runOnUiThread so background callers can use it; when the caller is already
        // on the UI thread, the block runs at once.
        runOnUiThread(() -> {
            mProgressContainer.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            // An empty or null text hides the label so only the spinner shows; for example,
            // showProgressDialog("") gives a bare spinner.
            mProgressText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            mProgressText.setText(text);
            // Block touches while the progress is shown
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        });
    }

    public void hideProgressDialog() {
        runOnUiThread(() -> {
            mProgressContainer.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mProgressText.setVisibility(View.GONE);
            // Only clearing this flag makes the window touchable again, so every show needs a
            // matching hide; onDestroy also calls this method.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        });
    }

    public void showToast(int message) {
        showToast(getString(message));
    }

    public void showToast(CharSequence text) {
        runOnUiThread(() -> {
            // This block already runs on the UI thread, so the runOnUiThread inside hideToast runs
            // immediately and cancels the old toast before mToast is replaced.
            hideToast();
            // Built on the application context from Utils.getApp() rather than on this activity,
            // and placed 100 dp below the screen centre through the y offset that dp2px converts.
            mToast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, ImageLoaderKt.dp2px(100));
            mToast.show();
        });
    }

    public void hideToast() {
        runOnUiThread(() -> {
            if (mToast != null) {
                mToast.cancel();
            }
        });
    }

    public void showBindToast(int message) {
        showBindToast(getString(message));
    }

    public void showBindToast(String text) {
        runOnUiThread(() -> {
            // Cancels the previous bind toast first, as showToast does, but through a separate
            // field so the two kinds never cancel each other.
            hideBindToast();
            mBindToast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
            mBindToast.setGravity(Gravity.CENTER, 0, ImageLoaderKt.dp2px(100));
            mBindToast.show();
        });
    }

    public void hideBindToast() {
        runOnUiThread(() -> {
            if (mBindToast != null) {
                mBindToast.cancel();
            }
        });
    }
}
