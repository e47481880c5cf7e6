/*
 * Bridges calls from the page's JavaScript to the app. Each annotated method logs its string
 * argument, then does one of four things: opens the certificate screen, records study time, sends
 * the user to login, or asks the host to go back.
 */
package com.selbevia.fei_cheng.web;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.selbevia.fei_cheng.ui.activity.LoginActivity;
import com.selbevia.fei_cheng.ui.activity.MyCertificateMainActivity;

public class MyJavascriptInterface {

    private static final String TAG = MyJavascriptInterface.class.getSimpleName();
    private final Context mContext;
    private final Callback mCallback;

    public interface Callback {
        void goBack();
    }

    /**
     * Package-private, so it is created only inside this package, as MyWebViewActivity does. The
     * callback may be null.
     */
    MyJavascriptInterface(Context context, Callback callback) {
        mContext = context;
        mCallback = callback;
    }


    @JavascriptInterface
    public void checkTheCertificatec(String data) {
        Log.e(TAG, "checkTheCertificate data: " + data);
        mContext.startActivity(new Intent(mContext, MyCertificateMainActivity.class));
    }

    @JavascriptInterface
    public void userBehavior(String data) {
        Log.e(TAG, "userBehavior data: " + data);
        // Study time is recorded only when the context is the web view activity. The data argument
        // is only logged; the request body comes from that activity's intent.
        if (mContext instanceof MyWebViewActivity) {
            ((MyWebViewActivity) mContext).saveStudyTime();
        }
    }

    @JavascriptInterface
    public void pushToLogin(String data) {
        Log.e(TAG, "pushToLogin data: " + data);
        ToastUtils.showShort("超时或您已在其它终端登录，请重新登录");
        // The login screen is started with a fresh, empty intent after the toast is shown.
        LoginActivity.Companion.actionStart(mContext, true, new Intent());
    }

    @JavascriptInterface
    public void goBack(String data) {
        Log.e(TAG, "goBack data: " + data);
        if (mCallback != null) mCallback.goBack();
    }

}
