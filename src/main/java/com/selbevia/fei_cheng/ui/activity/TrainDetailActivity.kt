/*
 * Shows the detail screen for one training class: two tabs (learning tasks and recommended
 * learning) paged by a ViewPager2, with a header loaded from the server. initViews builds both
 * fragments from classId, which is read from the launching intent. onCreate then runs
 * getTrainDetailHead, which fills the header text views and may open the certificate dialog. The
 * class is open, and its titles and fragments lists are protected so a subclass can replace them.
 * The two lists must stay the same length, because the tab mediator reads titles by page position.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.databinding.ActivityTrainDetailBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.TrainService
import com.selbevia.fei_cheng.ui.fragment.TrainRecommendListFragment
import com.selbevia.fei_cheng.ui.fragment.TrainTaskListFragment
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.TimeFormat
import com.selbevia.fei_cheng.util.Tips
import io.reactivex.android.schedulers.AndroidSchedulers

open class TrainDetailActivity : BaseActivityV2<ActivityTrainDetailBinding>() {

    /**
     * Tab labels indexed by page position. The list is a var so a subclass can assign its own,
     * which must match fragments item for item.
     */
    protected var titles = mutableListOf("学习任务", "推荐学习")
    protected lateinit var fragments: MutableList<Fragment>
    /**
     * Read once, on first access, from the "classId" intent extra. It is 0 when the extra is
     * missing.
     */
    protected val classId: Int by lazy {
        intent.getIntExtra("classId", 0)
    }

    override fun initViews() {
        // The card icon and label stay hidden on this screen. The subclass makes them visible.
        binding.ivCard.visibility = View.GONE
        binding.tvCard.visibility = View.GONE
        fragments = mutableListOf(
            TrainTaskListFragment.newInstance(classId),
            TrainRecommendListFragment.newInstance(classId)
        )
        binding.viewPager2.apply {
            isUserInputEnabled = true
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Keeps every page except the current one alive off screen. With the two fragments
            // here the limit is 1, so both tabs stay created.
            offscreenPageLimit = fragments.size - 1
            adapter = object : FragmentStateAdapter(activity as FragmentActivity) {
                override fun getItemCount(): Int = fragments.size
                // Returns the pre-built instance at that index rather than making a new fragment.
                override fun createFragment(position: Int): Fragment = fragments[position]
            }
        }

        // Attached after the adapter is set, because TabLayoutMediator.attach throws when the
        // ViewPager2 has no adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }


    override fun getTitleStringRes(): Int = R.string.train_detail

    override fun useRedTheme(): Boolean = true

    companion object {
        /**
         * Puts classId under the same "classId" key that the classId property reads.
         */
        fun actionStart(context: Context, classId: Int) {
            val intent = Intent(context, TrainDetailActivity::class.java)
            intent.putExtra("classId", classId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mTopBarDivider.visibility = View.GONE

        getTrainDetailHead()
    }

    private fun getTrainDetailHead() {
        // The request needs the user id from loginData, so without a login nothing loads and no
        // progress dialog appears.
        if (BaseApplication.loginData == null) {
            return
        }
        showProgressDialog("")
        addDisposable(
            RetrofitService.createClass(TrainService::class.java)
                .getTrainDetailHead(
                    "YOUR_API_KEY",
                    classId,
                    BaseApplication.rootOrgId,
                    BaseApplication.loginData!!.user.id
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideProgressDialog()
                    // A non-success status shows errorInfo as a toast. A success with null data
                    // leaves the header views untouched.
                    if (it.statusCode == Constant.CODE_SUCCESS) {
                        val data = it.data
                        if (data != null) {
                            // way 1 and way 2 map to labels. Any other value gives an empty text,
                            // which hides the view in the next step.
                            binding.tvTrainStatus.text = when (data.way) {
                                1 -> "线上"
                                2 -> "面授"
                                else -> ""
                            }
                            binding.tvTrainStatus.visibility =
                                if (binding.tvTrainStatus.text.isBlank()) View.GONE else View.VISIBLE

                            binding.tvTrainClassname.text = data.className
                            // A blank introduction is replaced with a fixed "no introduction"
                            // text.
                            binding.tvTrainIntroduction.text =
                                if (data.briefIntroduction.isBlank()) "暂无简介" else data.briefIntroduction
                            // One text with two lines: the validity range, built by passing each
                            // of startTime and endTime through TimeFormat.subTime, then the total
                            // class hours.
                            binding.tvTrainTime.text =
                                "有效期：" + TimeFormat.subTime(data.startTime) + " ~ " + TimeFormat.subTime(data.endTime) + "\n总学时：" + data.classHour

                            showCertificateDialog(data.isCertificate)
                        }

                    } else {
                        showBindToast(it.errorInfo)
                    }
                }, {
                    // On a failed request the dialog is closed and the throwable is handed to
                    // Tips.RequestError.
                    hideProgressDialog()
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                })
        )
    }

    private fun showCertificateDialog(isCertificate: Int) {
        // Any value above 0 shows the dialog, and 0 or a negative value shows nothing. The
        // positive button opens MyCertificateMainActivity.
        if (isCertificate > 0) {
            AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("恭喜您完成本次培训，获得培训证书！")
                .setPositiveButton("去看看") { dialog, _ ->
                    startActivity(Intent(context, MyCertificateMainActivity::class.java))
                    dialog.dismiss()

                }
                .setNegativeButton("关闭", null)
                .create()
                .show()
        }

    }
}
