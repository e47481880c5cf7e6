/*
 * Shows a news article in the inherited web view and, for eligible users, runs a reading countdown
 * that earns class hours when it ends. actionStart puts the item and the exact detail URL into the
 * intent. onCreate uses the item's title for the top bar. When that URL first finishes loading,
 * onPageFinished checks the login state. prepareCountdown then restyles the top-bar end text,
 * starts the per-second countdown and adds a bottom tip banner. When the countdown completes, it
 * hides both and reports the reading to NewsService.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.githang.statusbar.StatusBarCompat
import com.selbevia.common.formatter.DefaultTimeFormatter
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.bean.NewsList
import com.selbevia.fei_cheng.net.NewsService
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.util.dp2px
import com.selbevia.fei_cheng.web.MyWebViewActivity
import com.selbevia.fei_cheng.web.WebViewHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class NewsDetailActivity : MyWebViewActivity() {
    /**
     * Guards the countdown so it starts at most once, even if the same URL finishes loading again.
     */
    private var isFirst: Boolean = true
    private val timeFormatter = DefaultTimeFormatter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(activity, Color.WHITE)
        // The item is read from the "item" extra that actionStart writes; if it is missing, the
        // title is left unchanged.
        val item = intent.getParcelableExtra<NewsList.NewsItem>("item")
        item?.let {
            setTitleText(it.title)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Only the URL stored by actionStart triggers the countdown, so links followed inside the
        // web view never start it.
        if (intent.getStringExtra("url") == url && isFirst) {
            isFirst = false
            val item = intent.getParcelableExtra<NewsList.NewsItem>("item")
            // Visitors are excluded, and a null loginData or orgType counts as 0, so those users
            // skip the countdown as well.
            if (item != null && !BaseApplication.visitorMode && (BaseApplication.loginData?.orgType ?: 0) > 0) {
                prepareCountdown(item)
            }
        }
    }

    private fun prepareCountdown(item: NewsList.NewsItem) {
        // readTime must be non-blank and digits only, so "30" starts a countdown while "", "30s"
        // or "-5" show nothing and toLong in countdown is never reached.
        if (!item.readTime.isBlank() && TextUtils.isDigitsOnly(item.readTime)) {
            mTopBarEndText.setTextColor(ColorUtils.getColor(R.color.black_333333))
            mTopBarEndText.textSize = 16f
            mTopBarEndText.setIncludeFontPadding(false)
            mTopBarEndText.setPadding(0, 0, 0, 0)
            mTopBarEndText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_clock,
                0,
                0,
                0
            )
            mTopBarEndText.setCompoundDrawablePadding(dp2px(3f))
            // The top-bar end text is centred in its FrameLayout parent.
            val layoutParams = mTopBarEndText.layoutParams as FrameLayout.LayoutParams
            layoutParams.gravity = Gravity.CENTER
            mTopBarEndText.layoutParams = layoutParams
            countdown(item)
            (tipsLayout.parent as ViewGroup?)?.removeView(tipsLayout)
            // Android throws when adding a view that already has a parent, so the banner is first
            // detached on the line above and then pinned bottom-centre, 45dp high.
            val layoutParams1 = FrameLayout.LayoutParams(
                WRAP_CONTENT,
                dp2px(45f)
            ).apply {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                setMargins(dp2px(16f), dp2px(8f), dp2px(16f), dp2px(8f))
            }
            mContainer.addView(tipsLayout, layoutParams1)
        }
    }

    private fun showCountdown(countdown: Long) {
        mTopBarEndContainer.visibility = View.VISIBLE
        // Seconds become milliseconds for the formatter; for example, 90 becomes 90000.
        mTopBarEndText.text = timeFormatter.getFormattedValue(countdown * 1000)
    }

    private fun hideCountdown() {
        mTopBarEndContainer.visibility = View.GONE
    }

    /**
     * Built lazily on first use in prepareCountdown and then reused, so the close button and
     * completion handler act on the same banner.
     */
    private val tipsLayout: LinearLayout by lazy {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.setBackgroundResource(R.drawable.shape_gold_corners_5dp)
        val tipsText = TextView(context)
        tipsText.text = "当前页面浏览至倒计时结束即可获得学时"
        tipsText.setTextColor(Color.parseColor("#FB9124"))
        tipsText.textSize = 15f
        tipsText.setIncludeFontPadding(false)
        val layoutParams =
            LinearLayout.LayoutParams(0, WRAP_CONTENT)
                .apply {
                    weight = 1f
                    gravity = Gravity.CENTER_VERTICAL
                    setMargins(dp2px(16f), 0, 0, 0)
                }
        layout.addView(tipsText, layoutParams)
        val ivClose = ImageView(context)
        ivClose.setImageResource(R.drawable.ic_close_x)
        val padding = dp2px(10f)
        ivClose.setPadding(padding, padding, padding, padding)
        ivClose.setOnClickListener {
            // Closing only hides the banner; the countdown keeps running and still reports at the
            // end.
            layout.visibility = View.GONE
        }
        val layoutParams1 =
            LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        layout.addView(ivClose, layoutParams1)
        layout
    }

    private fun countdown(item: NewsList.NewsItem) {
        // For example, a readTime of 3 gives interval ticks 0..3, mapped to 3, 2, 1, 0, then
        // completion about three seconds after subscribing.
        val readTime = item.readTime.toLong()
        addDisposable(
            Observable.interval(0, 1, TimeUnit.SECONDS).take(readTime + 1)
                .map { takeValue: Long -> readTime - takeValue }
                .doOnSubscribe {
                    // doOnSubscribe sits before subscribeOn(io), so it runs off the main thread;
                    // posting makes the initial value show before the first tick.
                    runOnUiThread {
                        showCountdown(readTime)
                    }
                }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showCountdown(it)
                }, {
                    // An error ends the countdown without adding class hours.
                    it.printStackTrace()
                    hideCountdown()
                }, {
                    hideCountdown()
                    readNewsAddPeriod(item)
                    tipsLayout.visibility = View.GONE
                })
        )
    }

    /**
     * 新闻阅读后增加学时
     */
    private fun readNewsAddPeriod(item: NewsList.NewsItem) {
        // The item id and classHour are sent; the response is ignored and failures are only
        // printed.
        addDisposable(
            RetrofitService.createClass(NewsService::class.java)
                .readNewsAddPeriod(item.id, item.classHour)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    it.printStackTrace()
                })
        )
    }

    companion object {
        /**
         * The URL built here is the exact string onPageFinished compares against.
         */
        fun actionStart(context: Context, item: NewsList.NewsItem) {
            val intent = Intent(context, NewsDetailActivity::class.java).apply {
                putExtra("item", item)
                putExtra("url", WebViewHelper.baseUrl + "/News/newsDetail?id=" + item.id)
            }
            context.startActivity(intent)
        }
    }
}
