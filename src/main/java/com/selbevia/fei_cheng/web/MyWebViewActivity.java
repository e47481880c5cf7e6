/*
 * Shows a web page in a WebView; actionStart passes the URL, title, a from code and an optional
 * JSON payload as intent extras. onCreate configures the WebView in initData, attaches
 * MyJavascriptInterface under the name androidApi, then loads the URL, so the page's script can
 * call back into the activity. The clients drive a progress bar and keep http and https links
 * inside the view. Other schemes and downloads go to other apps. Back presses walk the page
 * history except on the exam question page, and saveStudyTime posts the stored JSON payload when
 * the page asks.
 */
package com.selbevia.fei_cheng.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.githang.statusbar.StatusBarCompat;
import com.selbevia.fei_cheng.R;
import com.selbevia.fei_cheng.base.BaseActivity;
import com.selbevia.fei_cheng.net.RetrofitService;
import com.selbevia.fei_cheng.net.UserService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressLint("SetJavaScriptEnabled")
public class MyWebViewActivity extends BaseActivity {

    private final static String TAG = MyWebViewActivity.class.getSimpleName();

    protected WebView mWebView;

    private ProgressBar mProgressBar;

    /**
     * The overloads fill in defaults: from is -1 and json is empty when not given.
     */
    public static void actionStart(Context context, String url, String title, int from) {
        actionStart(context, url, title, from, "");
    }

    public static void actionStart(Context context, String url, String title, int from, String json) {
        Intent intent = new Intent(context, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // A from value of 1 makes the page's goBack call close the activity; any other value
        // leaves that call without effect.
        intent.putExtra("from", from);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String url, String title) {
        actionStart(context, url, title, -1);
    }

    public void saveStudyTime() {
        // The request body is the json extra, posted as UTF-8 JSON together with the platform code
        // from getPracticePlatform. The response is ignored, errors only print a stack trace, and
        // the subscription is handed to addDisposable.
        addDisposable(RetrofitService.createClass(UserService.class)
                .saveStudyTime(RetrofitService.getBASE_STUDY_URL() + "/api/v1/behavior/collection", getPracticePlatform(), RequestBody.create(
                        getIntent().getStringExtra("json"),
                        MediaType.parse("application/json;charset=UTF-8")))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {

                }, Throwable::printStackTrace));
    }

    @Override
    protected void initViews() {
        mWebView = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.progress_bar);
        // WebChromeClient reports progress from 0 to 100, so this max lets each value be used
        // directly.
        mProgressBar.setMax(100);
    }

    @Override
    protected int getTitleStringRes() {
        return 0;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window so a focused input stays visible, instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // initData needs mWebView to be set already. The interface is added before loadUrl so that
        // the first page loaded can see it.
        initData();
        // 添加方式，声明的方法才可被访问
        mWebView.addJavascriptInterface(new MyJavascriptInterface(getContext(), () -> {
            if (getIntent().getIntExtra("from", -1) == 1) finish();
        }), "androidApi");

        String url = getIntent().getStringExtra("url");
        // With no URL, nothing is loaded and the status bar color is left unchanged.
        if (!TextUtils.isEmpty(url)) {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(getContext(), R.color.red_c81b15));
            Log.e("url", url);
            mWebView.loadUrl("" + url);
        }
    }

    private void initData() {
        WebSettings webSettings = mWebView.getSettings();
        //界面所有元素的放大百分比，包括文字和控件，默认是100%
        webSettings.setTextZoom(100);
        //设置webview的缓存模式，不使用缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 19及以上开启自动加载图片
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            // 19以下不开启自动加载图片
            webSettings.setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 软件渲染
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // 硬件加速
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //设置web视图支持javascrip
        webSettings.setJavaScriptEnabled(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 设置此属性，可任意比例缩放。大视图模式
        webSettings.setBuiltInZoomControls(true);
        // 隐藏webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        // 以下两个属性可以自适应屏幕显示
        // 视图缩放至合适的大小
        webSettings.setUseWideViewPort(true);
        // 单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);

        // 开启DOM storage API 功能,支持存储本地
        webSettings.setDomStorageEnabled(true);
        //开启database storage API功能
        webSettings.setDatabaseEnabled(true);
        webSettings.setSavePassword(true);

        mWebView.setSaveEnabled(true);
        mWebView.setKeepScreenOn(true);

        //WebChromeClient主要辅助WebView处理Javascript的对话框、网站图标、网站标题等等
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //设置加载进度
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From N on, the progress bar animates to the new value.
                    mProgressBar.setProgress(newProgress, true);
                } else {
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        //WebViewClient主要帮助WebView处理各种通知、请求事件
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Below KitKat, images start disabled so text appears first, and they are switched
                // on once the page finishes.
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {

                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
                mProgressBar.setVisibility(View.GONE);
                // The subclass hook runs after the bar is hidden.
                MyWebViewActivity.this.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load in this view. Any other scheme, such as tel:123, goes
                // to whatever app handles ACTION_VIEW. Returning true stops the WebView from
                // loading the link itself, even when no app was found.
                if (url.startsWith("http:") || url.startsWith("https:")) {

                    view.loadUrl(url);
                    return false;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
        });
        // Downloads are not handled in the app: the file URL is passed to an external viewer, and
        // nothing happens if none is installed.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength)
                -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Empty hook for subclasses, called with the WebView and URL of each finished page.
     */
    protected void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onBackPressed() {
        String currentUrl = mWebView.getUrl();
        Log.d(TAG, "currentUrl: " + currentUrl);
        if (currentUrl != null && currentUrl.contains("?")) {
            String realUrl = currentUrl.split("\\?")[0];
            // 考试过程中，不可返回
            if (realUrl.endsWith("exam/examQuestion")) {
                showBindToast("考试过程中，禁止返回");
                return;
            }
        }

        // Otherwise back steps through the page history, and leaves the activity only when there
        // is no history left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private String getPracticePlatform() {
        // Constant sent as the platform argument of saveStudyTime.
        return "8";
    }

}
