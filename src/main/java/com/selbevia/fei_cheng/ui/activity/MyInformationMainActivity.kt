/*
 * Runs a personal-information form: it pre-fills fields from the cached MyFragment.mArchives, lets
 * the user choose the avatar, gender, nation, birth date, education and political status, and
 * submits the whole profile. Each picker callback updates its text view and one of the private
 * code fields (gender, national, birthday, education, politicalOutlook). The avatar follows its
 * own path: a gallery pick returns to onActivityResult, which uploads the file, and the URL the
 * server sends back becomes headPortrait. Saving reads those fields together with the edit texts,
 * and the activity moves on to IdCardActivity only when the server reports success.
 */
package com.selbevia.fei_cheng.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.ColorUtils
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.bean.NationBean
import com.selbevia.fei_cheng.databinding.ActivityMyInformationMainBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.ui.fragment.MyFragment
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.GlideImageLoader
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.gson.GsonUtil
import com.selbevia.fei_cheng.util.loadImageSameCorners
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class MyInformationMainActivity : BaseActivityV2<ActivityMyInformationMainBinding>() {

    /**
     * The education labels in order: an item's position plus one is the code stored in education,
     * so code "7" is index 6, 本科.
     */
    var listLearn = mutableListOf<String>()
    /**
     * The political-status labels in order, using the same position-plus-one code scheme, so "13"
     * is index 12, 群众.
     */
    val listParty = mutableListOf<String>()

    /**
     * Built once, on first access. Choosing 男 stores code "1", and choosing the other option
     * stores "2".
     */
    private val genderPickerView by lazy {
        val list = listOf("男", "女")
        OptionsPickerBuilder(context) { options1, _, _, _ ->
            binding.tvSex.text = list[options1]
            if(list[options1] == "男"){
                gender = "1"
            }else{
                gender = "2"
            }
            binding.tvSex.setTextColor(ColorUtils.getColor(R.color.invalidate))

        }.setTitleText("请选择性别").build<String>().apply {
            setPicker(list)
            show()
        }
    }

    private val nationalPickerView by lazy {
        // The nation list is parsed from the JSON string resource R.string.nation, and the picker
        // shows each entry's text in file order.
        val nationBean =
            Gson().fromJson(resources.getString(R.string.nation), NationBean::class.java)
        val list = ArrayList<String>().apply { nationBean.nation.forEach { add(it.text) } }
        OptionsPickerBuilder(context){ options1, _, _, _ ->
            binding.tvNation.text = list[options1]
            binding.tvNation.setTextColor(ColorUtils.getColor(R.color.invalidate))
            // The saved code is the picker position plus one, so the third entry gives "3".
            // Pre-filling instead matches the stored code against each entry's value field.
            national = (options1 + 1).toString()
        }.setTitleText("请选择民族").build<String>().apply {
            setPicker(list)
            show()
        }
    }

    //1.2出生年月
    private val dateOfBirthPickerView: TimePickerView by lazy {
        // The earliest date that can be picked is 1 November 1949.
        val startDate = Calendar.getInstance().apply {
            set(1949, Calendar.NOVEMBER, 1)
        }
        // Today's date is both the initially selected date and the latest date that can be picked.
        val endDate = Calendar.getInstance()
        TimePickerBuilder(context) { date, _ ->
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            binding.tvBirth.text = format.format(date)
            binding.tvBirth.setTextColor(ColorUtils.getColor(R.color.invalidate))
            // The stored birthday uses the same yyyy-MM-dd text as the label, for example
            // 1990-05-03.
            birthday = format.format(date)
        }
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setTitleText("请选择出生年月")
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .build()
    }

    //1.3正规学历
    private val recordOfFormalSchoolingPickerView by lazy{
        // setPicker receives listLearn when this lazy value is first built, so initViews must fill
        // the list before the education field can be tapped.
        OptionsPickerBuilder(context){ options1, _, _, _ ->
            binding.tvEducation.text = listLearn[options1]
            binding.tvEducation.setTextColor(ColorUtils.getColor(R.color.invalidate))
            education = (options1 + 1).toString()
        }.setTitleText("请选择学历").build<String>().apply {
            setPicker(listLearn)
            show()
        }
    }

    //1.4政治面貌
    private val politicalPickerView by lazy {
        // Like the education picker, this relies on initViews having filled listParty before the
        // first tap.
        OptionsPickerBuilder(context){ options1, _, _, _ ->
            binding.tvPolitical.text = listParty[options1]
            binding.tvPolitical.setTextColor(ColorUtils.getColor(R.color.invalidate))
            politicalOutlook = (options1 + 1).toString()
        }.setTitleText("请选择政治面貌").build<String>().apply {
            setPicker(listParty)
            show()
        }
    }

    /**
     * These fields hold the values sent on save. An empty string means nothing has been chosen or
     * loaded yet.
     */
    private var headPortrait = "" // 头像
    private var gender = "" // 1：男 2：女
    private var national = "" // 民族
    private var birthday = "" // 生日
    private var education = "" // 正规学历
    private var politicalOutlook = "" // 政治面貌

    override fun getTitleStringRes(): Int = R.string.my_information

    override fun initViews() {

        listLearn.apply {
            add("小学")
            add("初中")
            add("高中")
            add("技工学校")
            add("中专或中技")
            add("专科")
            add("本科")
            add("研究生")
            add("其它")
        }

        listParty.apply {
            add("中共党员")
            add("中共预备党员")
            add("共青团员")
            add("民革党员")
            add("民盟盟员")
            add("民建会员")
            add("民进会员")
            add("农工党党员")
            add("致公党党员")
            add("九三学社社员")
            add("台盟盟员")
            add("无党派人士")
            add("群众")
        }

        //个人信息
        MyFragment.mArchives?.let {
            // Runs only when an archive has been cached. Each value is copied only if it is
            // non-blank; otherwise the view keeps its layout default and the code field stays
            // empty.
            val infoVO = it.infoVO
            binding.etName.setText(infoVO.name)
            binding.etPhone.setText(infoVO.phone)
            if(!infoVO.headImg.isNullOrBlank()){
                // Keeping the existing avatar URL means the user can save without uploading a new
                // avatar.
                headPortrait = infoVO.headImg
                binding.ivHead.loadImageSameCorners(infoVO.headImg,180f)
            }
            if(!infoVO.idCard.isNullOrBlank()){
                binding.etIdcard.setText(infoVO.idCard)
                binding.etIdcard.setTextColor(ColorUtils.getColor(R.color.invalidate))
            }
            if(!infoVO.gender.isNullOrBlank()){
                // Any non-blank gender other than "1" is shown as 女 and stored as "2".
                if(infoVO.gender == "1"){
                    binding.tvSex.text = "男"
                    gender = "1"
                }else{
                    binding.tvSex.text = "女"
                    gender = "2"
                }
                binding.tvSex.setTextColor(ColorUtils.getColor(R.color.invalidate))
            }
            if(!infoVO.nation.isNullOrBlank()){
                // The nation JSON is parsed again here because nationalPickerView is lazy and may
                // not have been built yet.
                val nationBean =
                    Gson().fromJson(resources.getString(R.string.nation), NationBean::class.java)
                // A stored nation code that matches no entry leaves the nation text empty.
                binding.tvNation.text = nationBean.nation.firstOrNull { nation -> "${nation.value}" == infoVO.nation }?.text
                national = infoVO.nation
                binding.tvNation.setTextColor(ColorUtils.getColor(R.color.invalidate))
            }
            if(!infoVO.birthday.isNullOrBlank()){
                binding.tvBirth.text = infoVO.birthday
                binding.tvBirth.setTextColor(ColorUtils.getColor(R.color.invalidate))
                birthday = infoVO.birthday
            }
            if(!infoVO.company.isNullOrBlank()){
                binding.etCompany.setText(infoVO.company)
                binding.etCompany.setTextColor(ColorUtils.getColor(R.color.invalidate))
            }

            if(!infoVO.job.isNullOrBlank()){
                binding.etPost.setText(infoVO.job)
                binding.etPost.setTextColor(ColorUtils.getColor(R.color.invalidate))
            }

            if(!infoVO.professional.isNullOrBlank()){
                binding.etTitle.setText(infoVO.professional)
                binding.etTitle.setTextColor(ColorUtils.getColor(R.color.invalidate))
            }

            if(!infoVO.education.isNullOrBlank()){
                // Turns the stored code into a label, for example "1" becomes index 0, 小学.
                binding.tvEducation.text = listLearn[infoVO.education.toInt() - 1]
                binding.tvEducation.setTextColor(ColorUtils.getColor(R.color.invalidate))
                education = infoVO.education
            }

            if(!infoVO.politicalOutlook.isNullOrBlank()){
                // Same lookup against listParty, for example "3" becomes 共青团员.
                binding.tvPolitical.text = listParty[infoVO.politicalOutlook.toInt() - 1]
                binding.tvPolitical.setTextColor(ColorUtils.getColor(R.color.invalidate))
                politicalOutlook = infoVO.politicalOutlook
            }
        }

        //上传头像
        binding.ivHead.setOnClickListener {
            // Opens a single-image gallery with cropping and compression. The chosen image comes
            // back through onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(this@MyInformationMainActivity)
                .openGallery(PictureMimeType.ofImage())//全部showPictureSelector.MODE_ALL，单独图片PictureSelector.ofImage()
                .imageEngine(GlideImageLoader.createGlideEngine())
                .isEnableCrop(true) // 是否裁剪
                .cropImageWideHigh(295, 413) // 裁剪宽高比，设置, 如果大于图片本身宽高则无效
                .isCompress(true) // 是否压缩
                .compressQuality(40) // 图片压缩后输出质量
                .maxSelectNum(1) // 最大图片选择数量
                .minSelectNum(1) // 最小选择数量
                .imageSpanCount(4) // 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 orPictureConfig.SINGLE 单选
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }

        //选择性别
        binding.tvSex.setOnClickListener {
            genderPickerView.show()
        }

        //选择民族
        binding.tvNation.setOnClickListener {
            nationalPickerView.show()
        }

        //选择出生年月
        binding.tvBirth.setOnClickListener{
            dateOfBirthPickerView.show()
        }

        //选择正规学历
        binding.tvEducation.setOnClickListener {
            recordOfFormalSchoolingPickerView.show()
        }

        //选择政治面貌
        binding.tvPolitical.setOnClickListener {
            politicalPickerView.show()
        }

        //保存
        binding.tvSave.setOnClickListener {
            getImprovePersonalProfile()
        }

    }

    /**
     * Only successful results for CHOOSE_REQUEST are handled. A cancelled pick changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 图片选择结果回调
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data) as MutableList<LocalMedia>
                    // Only the first selected item is used, and its path is whatever
                    // GlideImageLoader.getPath returns for it.
                    if (selectList.size > 0) {
                        val localMedia: LocalMedia = selectList[0]
                        val compressPath = GlideImageLoader.getPath(localMedia)
                        getUploadThePicture(compressPath)
                    }
                }
            }
        }
    }

    //1.上传头像
    private fun getUploadThePicture(path: String) {
        // An empty path is only logged, so no request is sent and the current avatar stays.
        if (TextUtils.isEmpty(path)) {
            Log.v("MyInformation", "路径为空")
            return
        }
        val file = File(path)
        // Uploads only when the path points to an existing regular file. Otherwise it only logs.
        if (file.exists() && file.isFile) {
            // 1、创建RequestBody对象, MediaType.parse("multipart/form-data")是固定写法;
            val body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // 2、创建MultipartBody.Part对象(将RequestBody封装进去),第一个参数固定写为"file",第二个参数是path截取file
            val filePart =
                MultipartBody.Part.createFormData("file", file.name, body)
            // The file is sent as a multipart part named "file". Results are observed on the main
            // thread because the callbacks update views.
            RetrofitService.createClass(UserService::class.java).getUploadThePicture(filePart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideProgressDialog() // 收到响应时关闭延时对话框
                    if (it.statusCode == Constant.CODE_SUCCESS) {
                        // On success the response data is treated as the new image URL. It is
                        // shown in the avatar view and kept in headPortrait for the save request.
                        binding.ivHead.loadImageSameCorners(it.data,180f)
                        headPortrait = "${it.data}"
                    } else {
                        // On failure headPortrait keeps its previous value.
                        showBindToast(it.errorInfo)
                    }
                }, {
                    hideProgressDialog() // 出现错误时关闭延时对话框
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                }).also { addDisposable(it) }
        } else {
                Log.v("MyInformation", "文件不存在")
        }
    }

    //2.完善个人信息
    private fun getImprovePersonalProfile(){
        // The checks run in this order: avatar, ID card, gender. The first one that fails shows a
        // toast and stops the save.
        if(headPortrait.isNullOrBlank()){
            showBindToast("请上传头像")
            return
        }
        if(binding.etIdcard.text.toString().isNullOrBlank()){
            showBindToast("请输出身份证号")
            return
        }
        if(gender.isNullOrBlank()){
            showBindToast("请选择性别")
            return
        }
        // Name and phone are taken from the cached archive, not from the edit fields, and are null
        // if no archive is cached.
        val infoVO = MyFragment.mArchives?.infoVO
        // Picker-based values are sent as their code strings, which are empty when nothing was
        // chosen. The free-text fields are sent exactly as typed.
        val map = mapOf(
            //基本信息
            "name" to infoVO?.name,
            "phone" to infoVO?.phone,
            "headImg" to headPortrait,
            "idCard" to binding.etIdcard.text.toString(),
            "gender" to gender.toInt(),
            "nation" to national.toIntOrNull(),
            "birthday" to birthday,
            "company" to binding.etCompany.text.toString(),
            "job" to binding.etPost.text.toString(),
            "professional" to binding.etTitle.text.toString(),
            //学习经历
            "education" to education,
            //政治面貌
            "politicalOutlook" to politicalOutlook,
        )

        // The map is turned into the request body by GsonUtil.getRequestBody.
        RetrofitService.createClass(UserService::class.java).getImprovePersonalProfile(GsonUtil.getRequestBody(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if(it.statusCode == Constant.CODE_SUCCESS){
                    // Only status 200 moves on to IdCardActivity. Any other status shows the
                    // server's message.
                    startActivity(Intent(context, IdCardActivity::class.java))
                }else{
                    // On a non-success status the user stays on this screen and all entered values
                    // are kept.
                    showBindToast(it.errorInfo)
                }
            }, {
                it.printStackTrace()
                // Network or parsing errors go to Tips.RequestError, and the form stays as it is.
                Tips.RequestError(activity, it)
            }).also { addDisposable(it) }
    }
}
