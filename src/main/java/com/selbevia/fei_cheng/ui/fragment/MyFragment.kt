/*
 * Builds the account page: on each resume it requests the user profile, switches controls by
 * whether a login token exists, and sets the click handlers for each row. With a token, the basic
 * information, archives and certificate rows are enabled and the login row is disabled; without
 * one, the reverse holds and the state views are shown. The archives row fetches the archive
 * record first, stores it in the companion field mArchives, and then opens one of two activities
 * based on that record.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.content.Intent
import android.view.View
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.base.BaseFragmentV2
import com.selbevia.fei_cheng.bean.Archives
import com.selbevia.fei_cheng.databinding.FragmentMyBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.ui.activity.LoginActivity
import com.selbevia.fei_cheng.ui.activity.MyInformationMainActivity
import com.selbevia.fei_cheng.ui.activity.MyCertificateMainActivity
import com.selbevia.fei_cheng.ui.activity.MyFileListActivity
import com.selbevia.fei_cheng.ui.activity.PersonalInformationActivity
import com.selbevia.fei_cheng.ui.activity.SetUpActivity
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.loadImageSameCorners
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.JvmStatic

/**
 * 我的
 */
class MyFragment : BaseFragmentV2<FragmentMyBinding>() {

    companion object {
        /**
         * Holds the last record fetched by archives(); it lives on the companion, so it outlasts
         * this fragment instance and is overwritten by each successful fetch.
         */
        @JvmStatic
        var mArchives: Archives? = null
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume, so the name and avatar are fetched again whenever the page
        // comes back into view.
        getPersonalInformation()
        // A non-blank token counts as logged in; the else branch restores the login prompt text
        // and reverses each visibility and enabled state.
        if (BaseApplication.token.isNotBlank()) {
            binding.state.visibility = View.GONE
            binding.state2.visibility = View.GONE
            binding.state3.visibility = View.GONE
            binding.notLoggedIn.isEnabled = false
            binding.basicInformation.isEnabled = true
            binding.myArchives.isEnabled = true
            binding.myCertificate.isEnabled = true
        } else {
            binding.notLoggedIn.text = "点击登录/注册"
            binding.state.visibility = View.VISIBLE
            binding.state2.visibility = View.VISIBLE
            binding.state3.visibility = View.VISIBLE
            binding.basicInformation.isEnabled = false
            binding.myArchives.isEnabled = false
            binding.myCertificate.isEnabled = false
            binding.notLoggedIn.isEnabled = true
        }
        //基本信息
        binding.basicInformation.setOnClickListener {
            // Click handlers are set again on each resume, replacing the ones set before.
            val intent = Intent(activity, PersonalInformationActivity::class.java)
            startActivity(intent)
        }
        //设置
        binding.setUp.setOnClickListener {
            val intent = Intent(activity, SetUpActivity::class.java)
            startActivity(intent)
        }
        //我的档案
        binding.myArchives.setOnClickListener {
            // Sends a request first; which activity opens depends on the response.
            archives()
        }
        //我的证书
        binding.myCertificate.setOnClickListener {
            val intent =Intent(activity, MyCertificateMainActivity::class.java)
            startActivity(intent)
        }
        //未登录
        binding.notLoggedIn.setOnClickListener {
            val intent = Intent(activity, LoginActivity::class.java)
            startActivity(intent)
        }
    }

    //获取用户资料信息
    private fun getPersonalInformation() {
        addDisposable(RetrofitService.createClass(UserService::class.java).getPersonalInformation()
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                hideProgressDialog()
                if (response.statusCode == Constant.CODE_SUCCESS) {
                    // When data is null, the name text is set to null.
                    binding.notLoggedIn.text = response.data?.userName
                    // A corner radius of 180f rounds the avatar; the path is null when data is
                    // null.
                    binding.defaultAvatar.loadImageSameCorners(response.data?.headPath,
                        180f)
                } else{
                    //默认头像
                    binding.defaultAvatar.loadImageSameCorners("tutu",
                        180f)
                }
            }, { error ->
                hideProgressDialog()
                error.printStackTrace()
                Tips.RequestError(this.activity, error)
            })
        )
    }

    //我的档案
    private fun archives() {
        addDisposable(RetrofitService.createClass(UserService::class.java).archives()
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                hideProgressDialog()
                if (response.statusCode == Constant.CODE_SUCCESS) {
                    // Assigned before branching, so a success with null data clears the stored
                    // record.
                    mArchives = response.data
                    // Only an existing record with perfectStatus 0 opens MyInformationMainActivity. Null
                    // data or any other status opens MyFileListActivity.
                    if(response.data!=null&&response.data?.perfectStatus==0){
                        //档案没有完善
                        startActivity(Intent(activity, MyInformationMainActivity::class.java))
                    }else{
                        //档案完善
                        startActivity(Intent(activity, MyFileListActivity::class.java))
                    }
                } else {
                    // On a non-success status neither activity opens, the server's error text is
                    // shown and mArchives keeps its earlier value.
                    showBindToast(response.errorInfo)
                }
            }, { error ->
                hideProgressDialog()
                error.printStackTrace()
                // Request failures likewise open nothing and leave mArchives unchanged.
                Tips.RequestError(this.activity, error)
            })
        )
    }

    /**
     * Left empty, since all view setup happens in onResume.
     */
    override fun initViews(rootView: View) {

    }
}
