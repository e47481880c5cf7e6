/*
 * Drives a registration screen whose visible fields depend on the "position" extra. initViews
 * shows the layouts for one of five account kinds, and onClick opens pickers for city, department,
 * sub-department, township, village, company and region. Each picker list is fetched through
 * UserService when first needed and cached in a lateinit list, together with the parent id it was
 * fetched for, then reopened from cache while that parent stays the same. Picker callbacks store
 * the chosen bean and its index in fields and clear the text of dependent fields when the choice
 * changes. register validates the visible fields through the check methods, builds a parameter map
 * and posts it in userRegister.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Intent
import android.util.Log
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.bean.RegionTree
import com.selbevia.fei_cheng.bean.Township
import com.selbevia.fei_cheng.databinding.ActivityRegister2Binding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.util.ClickCheck
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.EditTextHelper
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.gson.GsonUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The text of each picker TextView doubles as the "chosen" flag. Validation and onClick test
 * whether that text is blank, not whether a lateinit field is set, so clearing a dependent field's
 * text is enough to force a new choice.
 */
class Register2Activity : BaseActivityV2<ActivityRegister2Binding>() {

    companion object {
        private const val TAG = "Register2Activity"
    }

    override fun getTitleStringRes() = 0

    override fun initViews() {

        // register reads the same "position" extra again, so the layouts shown here and the checks
        // run there must keep the same branch meaning. A value outside 0..4 changes no layout
        // visibility here and registers nothing there.
        when (intent.getIntExtra("position", 0)) {
            0 -> {
                setTitleText("注册乡镇")
                viewsVisibility(township = true)
            }
            1 -> {
                setTitleText("注册市职部门")
                viewsVisibility(city = true, department = true, childrenDepartment = true)
            }
            2 -> {
                setTitleText("注册企业")
                // Company registrations take their parent from either a township or a city.
                // Switching the radio swaps which parent layout is visible and clears the company
                // text, because the company list belongs to the other parent.
                binding.rgCompanySubjection.setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.rb_township_subjection -> {
                            viewsVisibility(
                                township = true, companySubjection = true, company = true
                            )
                        }
                        R.id.rb_city_subjection -> {
                            viewsVisibility(
                                city = true, companySubjection = true, company = true
                            )
                        }
                    }
                    binding.tvCompany.text = ""
                }
                // 触发一次，初始化
                binding.rbTownshipSubjection.isChecked = true
            }
            3 -> {
                setTitleText("注册个体工商户")
                viewsVisibility(township = true, companyName = true, creditCode = true)
            }
            4 -> {
                setTitleText("注册一村两委")
                viewsVisibility(township = true, village = true)
            }
        }
        // Every picker field and both buttons route to onClick, which dispatches by view id.
        binding.tvCity.setOnClickListener(this)
        binding.tvDepartment.setOnClickListener(this)
        binding.tvChildrenDepartment.setOnClickListener(this)
        binding.tvTownship.setOnClickListener(this)
        binding.tvVillage.setOnClickListener(this)
        binding.tvCompany.setOnClickListener(this)
        binding.tvGetSmsCode.setOnClickListener(this)
        binding.tvRegion.setOnClickListener(this)
        binding.tvRegister.setOnClickListener(this)
        binding.tvLogin.setOnClickListener(this)

        // Each editable field gets the helper's delete-icon wrapper; the returned value is not
        // kept.
        EditTextHelper.getEditTextDeleteIconWrapper(binding.etCompanyName)
        EditTextHelper.getEditTextDeleteIconWrapper(binding.etCreditCode)
        EditTextHelper.getEditTextDeleteIconWrapper(binding.etName)
        EditTextHelper.getEditTextDeleteIconWrapper(binding.etPhone)
        EditTextHelper.getEditTextDeleteIconWrapper(binding.etSmsCode)
        EditTextHelper.getEditTextDeleteIconWrapper(binding.etPassword)
        EditTextHelper.getEditTextDeleteIconWrapper(binding.etConfirmPassword)
        EditTextHelper.getEditTextDeleteIconWrapper(binding.etAddress)
    }

    /**
     * Index of the last confirmed city. It preselects that city when the picker reopens and lets
     * the callback detect a changed choice.
     */
    private var cityOptions1: Int = 0
    private lateinit var city: Township
    private lateinit var cityList: List<Township>
    /**
     * Built on first access, after binding is inflated, with the city field's hint as its title.
     * When the confirmed index differs from the previous one, the department and sub-department
     * text are cleared, and the company text too when the city radio is checked, because those
     * lists were fetched for the old city. For example, moving from index 2 to 3 empties the
     * department field, so checkDepartments fails until a new department is chosen.
     */
    private val cityPickerView by lazy {
        OptionsPickerBuilder(context) { options1, _, _, _ ->
            if (cityOptions1 != options1) {
                if (binding.rbCitySubjection.isChecked) {
                    binding.tvCompany.text = ""
                }
                binding.tvDepartment.text = ""
                binding.tvChildrenDepartment.text = ""
            }
            cityOptions1 = options1
            // city is assigned together with the tvCity text, so onClick can treat a non-blank
            // tvCity as proof that city is initialized.
            city = cityList[cityOptions1]
            binding.tvCity.text = city.pickerViewText
            Unit
        }.setTitleText(binding.tvCity.hint.toString().trim().toString()).build<Township>()
    }

    /**
     * onClick calls this only while cityList is uninitialized, and a success opens the picker
     * straight away. On a non-success status or a request error, cityList stays uninitialized, so
     * the next tap retries.
     */
    private fun getCities() {
        showProgressDialog("")
        addDisposable(
            RetrofitService.createClass(UserService::class.java).getCityDepartments()
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    hideProgressDialog()
                    if (it.statusCode == Constant.CODE_SUCCESS) {
                        cityList =
                            it.data as List<Township>
                        showCityPickerView()
                    } else {
                        showBindToast(it.errorInfo)
                    }
                }, {
                    hideProgressDialog()
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                })
        )
    }

    private fun showCityPickerView() {
        // Only the first column gets data; the other two are null. The previous index is
        // preselected, which is 0 on the first open.
        cityPickerView.setNPicker(cityList, null, null)
        cityPickerView.setSelectOptions(cityOptions1)
        cityPickerView.show()
    }

    /**
     * Id of the city for which departmentList was last fetched. onClick compares it with city.id
     * to choose between reopening the cached list and fetching again. It is set only after a
     * non-empty response.
     */
    private var departmentParentId = -1
    private lateinit var department: Township
    private var departmentOption1 = 0
    private lateinit var departmentList: List<Township>
    /**
     * Changing the department index clears only the sub-department text, because that list was
     * fetched for the previous department.
     */
    private val departmentPickerView by lazy {
        OptionsPickerBuilder(context) { options1, _, _, _ ->
            if (departmentOption1 != options1) {
                binding.tvChildrenDepartment.text = ""
            }
            departmentOption1 = options1
            department = departmentList[departmentOption1]
            binding.tvDepartment.text = department.pickerViewText
            Unit
        }.setTitleText(binding.tvDepartment.hint.toString().trim().toString())
            .build<Township>()
    }

    /**
     * Id of the department whose sub-departments are cached in childrenDepartList; onClick
     * compares it with department.id.
     */
    private var childrenDepartParentId = -1
    private lateinit var childrenDepart: Township
    private var childrenDepartOption1 = 0
    private lateinit var childrenDepartList: List<Township>
    /**
     * No field depends on a sub-department, so the callback only records the index and bean and
     * shows the name.
     */
    private val childrenDepartPickerView by lazy {
        OptionsPickerBuilder(context) { options1, _, _, _ ->
            childrenDepartOption1 = options1
            childrenDepart = childrenDepartList[childrenDepartOption1]
            binding.tvChildrenDepartment.text = childrenDepart.pickerViewText
            Unit
        }.setTitleText(binding.tvChildrenDepartment.hint.toString().trim().toString())
            .build<Township>()
    }

    /**
     * With the default parentId of -1, it asks for top-level departments by sending baseOrgId as
     * the parent as well. Otherwise it asks for the children of parentId. For city 5 the first
     * call sends {baseOrgId: 5, parentId: 5}, and choosing department 12 later sends {baseOrgId:
     * 5, parentId: 12}. The same parentId test then decides which list, cache key and picker
     * receive the response.
     */
    private fun getDeptListByParentId(baseOrgId: Int, parentId: Int = -1) {
        showProgressDialog("")
        val map = if (parentId == -1) {
            mapOf("baseOrgId" to baseOrgId, "parentId" to baseOrgId)
        } else {
            mapOf("baseOrgId" to baseOrgId, "parentId" to parentId)
        }
        addDisposable(
            RetrofitService.createClass(UserService::class.java)
                .getDeptListByParentId(map)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    hideProgressDialog()
                    if (it.statusCode == Constant.CODE_SUCCESS) {
                        // An empty list shows a toast and leaves the previous cache and its parent
                        // id untouched, so the next tap fetches again.
                        if (parentId == -1) {
                            if ((it.data as List<Township>).isEmpty()) {
                                showBindToast("没有部门数据")
                            } else {
                                departmentParentId = baseOrgId
                                departmentList = it.data as List<Township>
                                showDepartmentPickerView()
                            }
                        } else {
                            if ((it.data as List<Township>).isEmpty()) {
                                showBindToast("没有子部门数据")
                            } else {
                                childrenDepartParentId = parentId
                                childrenDepartList =
                                    it.data as List<Township>
                                showChildrenDepartmentPickerView()
                            }
                        }
                    } else {
                        showBindToast(it.errorInfo)
                    }
                }, {
                    hideProgressDialog()
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                })
        )
    }

    /**
     * The one picker is reused for every city, so its data is replaced on each show. The previous
     * department is preselected only if an element of the new list is == to it. If nothing
     * matches, setSelectOptions is not called.
     */
    private fun showDepartmentPickerView() {
        departmentPickerView.setNPicker(departmentList, null, null)
        if (::department.isInitialized) {
            departmentList.forEachIndexed { index, bean ->
                if (bean == department) {
                    departmentPickerView.setSelectOptions(index)
                }
            }
        }
        departmentPickerView.show()
    }


    /**
     * Restores the selection by equality, as showDepartmentPickerView does, but for the
     * sub-department list.
     */
    private fun showChildrenDepartmentPickerView() {
        childrenDepartPickerView.setNPicker(childrenDepartList, null, null)
        if (::childrenDepart.isInitialized) {
            childrenDepartList.forEachIndexed { index, bean ->
                if (bean == childrenDepart) {
                    childrenDepartPickerView.setSelectOptions(index)
                }
            }
        }
        childrenDepartPickerView.show()
    }

    /**
     * Index of the confirmed township. The callback compares against it to decide whether the
     * village and township-based company choices are now stale.
     */
    private var townshipOptions1: Int = 0
    private lateinit var township: Township
    private lateinit var townshipList: List<Township>
    /**
     * A changed township clears the village text. It clears the company text only when the
     * township radio is checked, because only then was the company list fetched for a township.
     */
    private val townshipPickerView by lazy {
        OptionsPickerBuilder(context) { options1, _, _, _ ->
            if (townshipOptions1 != options1) {
                binding.tvVillage.text = ""
                if (binding.rbTownshipSubjection.isChecked) {
                    binding.tvCompany.text = ""
                }
            }
            townshipOptions1 = options1
            township = townshipList[townshipOptions1]
            binding.tvTownship.text = township.pickerViewText
            Unit
        }.setTitleText(binding.tvTownship.hint.toString().trim().toString()).build<Township>()
    }

    /**
     * Like getCities, it is called only while townshipList is uninitialized and leaves the list
     * unset on failure, so the next tap retries.
     */
    private fun getTownships() {
        showProgressDialog("")
        addDisposable(
            RetrofitService.createClass(UserService::class.java).getTownships()
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    hideProgressDialog()
                    if (it.statusCode == Constant.CODE_SUCCESS) {
                        townshipList =
                            it.data as List<Township>
                        showTownshipPickerView()
                    } else {
                        showBindToast(it.errorInfo)
                    }
                }, {
                    hideProgressDialog()
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                })
        )
    }

    /**
     * Preselection works by stored index because townshipList is assigned only once, so indices
     * stay valid across opens.
     */
    private fun showTownshipPickerView() {
        townshipPickerView.setNPicker(townshipList, null, null)
        townshipPickerView.setSelectOptions(townshipOptions1)
        townshipPickerView.show()
    }

    /**
     * Township id the village list was fetched for, set only after a non-empty response.
     */
    private var villageParentId = -1
    private var villageOptions1: Int = 0
    private lateinit var village: Township
    private lateinit var villageList: List<Township>
    private val villagePickerView by lazy {
        OptionsPickerBuilder(context) { options1, _, _, _ ->
            villageOptions1 = options1
            village = villageList[villageOptions1]
            binding.tvVillage.text = village.pickerViewText
            Unit
        }.setTitleText(binding.tvVillage.hint.toString().trim().toString()).build<Township>()
    }

    /**
     * Loads the villages under rootOrgId, which onClick passes as township.id. An empty result
     * shows a toast and keeps the old cache.
     */
    private fun getVillageTwoMembers(rootOrgId: Int) {
        showProgressDialog("")
        addDisposable(
            RetrofitService.createClass(UserService::class.java)
                .getVillageTwoMembers(rootOrgId).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideProgressDialog()
                    if (it.statusCode == Constant.CODE_SUCCESS) {
                        if ((it.data as List<Township>).isEmpty()) {
                            showBindToast("没有村委数据")
                        } else {
                            villageParentId = rootOrgId
                            villageList =
                                it.data as List<Township>
                            showVillagePickerView()
                        }
                    } else {
                        showBindToast(it.errorInfo)
                    }
                }, {
                    hideProgressDialog()
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                })
        )
    }

    /**
     * Preselects by equality because the same picker shows the lists of different townships; a
     * village kept from another township matches nothing.
     */
    private fun showVillagePickerView() {
        villagePickerView.setNPicker(villageList, null, null)
        if (::village.isInitialized) {
            villageList.forEachIndexed { index, bean ->
                if (bean == village) {
                    villagePickerView.setSelectOptions(index)
                }
            }
        }
        villagePickerView.show()
    }


    /**
     * One cache key shared by companies fetched under a township and under a city. onClick
     * compares it with the id of whichever parent the radio selects.
     */
    private var companyParentId = -1
    private var companyOptions1: Int = 0
    private lateinit var company: Township
    private lateinit var companyList: List<Township>
    private val companyPickerView by lazy {
        OptionsPickerBuilder(context) { options1, _, _, _ ->
            companyOptions1 = options1
            company = companyList[companyOptions1]
            binding.tvCompany.text = company.pickerViewText
            Unit
        }.setTitleText(binding.tvCompany.hint.toString().trim().toString())
            .build<Township>()
    }

    /**
     * Loads companies under rootOrgId, which is township.id or city.id depending on the checked
     * radio in onClick.
     */
    private fun getCompanies(rootOrgId: Int) {
        showProgressDialog("")
        addDisposable(
            RetrofitService.createClass(UserService::class.java)
                .getCompanies(rootOrgId).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideProgressDialog()
                    if (it.statusCode == Constant.CODE_SUCCESS) {
                        if ((it.data as List<Township>).isEmpty()) {
                            showBindToast("没有企业数据")
                        } else {
                            companyParentId = rootOrgId
                            companyList =
                                it.data as List<Township>
                            showCompanyPickerView()
                        }
                    } else {
                        showBindToast(it.errorInfo)
                    }
                }, {
                    hideProgressDialog()
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                })
        )
    }

    private fun showCompanyPickerView() {
        companyPickerView.setNPicker(companyList, null, null)
        if (::company.isInitialized) {
            companyList.forEachIndexed { index, bean ->
                if (bean == company) {
                    companyPickerView.setSelectOptions(index)
                }
            }
        }
        companyPickerView.show()
    }

    /**
     * Every flag defaults to false, so each call hides every layout it does not name. The result
     * depends only on the arguments, not on earlier calls; for example, viewsVisibility(township =
     * true) shows only layoutTownship.
     */
    private fun viewsVisibility(
        township: Boolean = false,
        village: Boolean = false,
        city: Boolean = false,
        department: Boolean = false,
        childrenDepartment: Boolean = false,
        companyName: Boolean = false,
        creditCode: Boolean = false,
        companySubjection: Boolean = false,
        company: Boolean = false
    ) {
        binding.layoutTownship.visibility = if (township) View.VISIBLE else View.GONE
        binding.layoutVillage.visibility = if (village) View.VISIBLE else View.GONE
        binding.layoutCity.visibility = if (city) View.VISIBLE else View.GONE
        binding.layoutDepartment.visibility = if (department) View.VISIBLE else View.GONE
        binding.layoutChildrenDepartment.visibility = if (childrenDepartment) View.VISIBLE else View.GONE
        binding.layoutCompanyName.visibility = if (companyName) View.VISIBLE else View.GONE
        binding.layoutCreditCode.visibility = if (creditCode) View.VISIBLE else View.GONE
        binding.layoutCompanySubjection.visibility = if (companySubjection) View.VISIBLE else View.GONE
        binding.layoutCompany.visibility = if (company) View.VISIBLE else View.GONE
    }

    /**
     * Fast repeated taps are dropped after super.onClick runs, and the keyboard is hidden before
     * any picker opens. Each dependent field first requires its parent's text to be non-blank. It
     * then reopens the cached list if that list was fetched for the current parent id, and fetches
     * otherwise.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (ClickCheck.isFastClick()) return
        KeyboardUtils.hideSoftInput(activity)
        when (v?.id) {
            R.id.tv_city -> {
                if (::cityList.isInitialized) {
                    showCityPickerView()
                } else {
                    getCities()
                }
            }
            R.id.tv_department -> {
                if (binding.tvCity.text.toString().isNotBlank()) {
                    // city is read only after the non-blank test, because the callback that sets
                    // tvCity text also assigns city.
                    if (city.id == departmentParentId) {
                        showDepartmentPickerView()
                    } else {
                        getDeptListByParentId(city.id)
                    }
                } else {
                    showBindToast(binding.tvCity.hint.toString().trim().toString())
                }
            }
            R.id.tv_children_department -> {
                if (binding.tvDepartment.text.toString().isNotBlank()) {
                    if (department.id == childrenDepartParentId) {
                        showChildrenDepartmentPickerView()
                    } else {
                        // Passing the city as baseOrgId and the department as parent routes the
                        // response to the sub-department list.
                        getDeptListByParentId(city.id, department.id)
                    }
                } else {
                    showBindToast(binding.tvDepartment.hint.toString().trim().toString())
                }
            }
            R.id.tv_township -> {
                if (::townshipList.isInitialized) {
                    showTownshipPickerView()
                } else {
                    getTownships()
                }
            }
            R.id.tv_village -> {
                if (binding.tvTownship.text.toString().isNotBlank()) {
                    if (township.id == villageParentId) {
                        showVillagePickerView()
                    } else {
                        getVillageTwoMembers(township.id)
                    }
                } else {
                    showBindToast(binding.tvTownship.hint.toString().trim().toString())
                }
            }
            // The company list's parent follows the radio. If neither radio is checked nothing
            // happens; initViews checks the township radio for position 2.
            R.id.tv_company -> {
                if (binding.rbTownshipSubjection.isChecked) {
                    if (binding.tvTownship.text.toString().isNotBlank()) {
                        if (township.id == companyParentId) {
                            showCompanyPickerView()
                        } else {
                            getCompanies(township.id)
                        }
                    } else {
                        showBindToast(binding.tvTownship.hint.toString().trim().toString())
                    }
                } else if (binding.rbCitySubjection.isChecked) {
                    if (binding.tvCity.text.toString().isNotBlank()) {
                        if (city.id == companyParentId) {
                            showCompanyPickerView()
                        } else {
                            getCompanies(city.id)
                        }
                    } else {
                        showBindToast(binding.tvCity.hint.toString().trim().toString())
                    }
                }
            }
            // The countdown starts as soon as the request is sent, whatever the response. It
            // disables the button, so another request must wait for it to finish.
            R.id.tv_get_sms_code -> {
                if (checkPhone()) {
                    getSmsCode()
                    countdown()
                }
            }
            // The region tree is fetched once and reopened from cache after that.
            R.id.tv_region -> {
                if (::regionTreeList.isInitialized) {
                    showRegionTreePickerView()
                } else {
                    getRegionTree()
                }
            }
            R.id.tv_register -> {
                register()
            }
            R.id.tv_login -> {
                startActivity(Intent(context, LoginActivity::class.java))
            }
        }
    }

    /**
     * Blankness is tested first, so an empty field shows its hint rather than the format message.
     * The format check applies the library's simple mobile pattern to the trimmed text.
     */
    private fun checkPhone(): Boolean {
        if (binding.etPhone.text.toString().isBlank()) {
            showBindToast(binding.etPhone.hint.toString().trim().toString())
            return false
        } else if (!RegexUtils.isMobileSimple(binding.etPhone.text.trim())) {
            showBindToast("请检查手机号是否正确")
            return false
        }
        return true
    }

    /**
     * No progress dialog is shown. Only a non-success status or a request error is reported;
     * success is silent. The fixed needCheck, mouldCode and type values go into the JSON body
     * built by GsonUtil.
     */
    private fun getSmsCode() {
        val map = mapOf(
            "phone" to binding.etPhone.text.toString().trim().toString(),
            "needCheck" to 0,
            "mouldCode" to "SMS_26775007",
            "type" to 1
        )
        addDisposable(
            RetrofitService.createClass(UserService::class.java).sendSmsCode(
                GsonUtil.getRequestBody(map)
            ).observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (it.statusCode != Constant.CODE_SUCCESS) {
                    showBindToast(it.errorInfo)
                }
            }, {
                it.printStackTrace()
                Tips.RequestError(activity, it)
            })
        )
    }

    /**
     * Counts down from 60 to 0. interval emits 0, 1, 2 … once a second, starting immediately;
     * take(61) stops after elapsed 60; the map turns elapsed e into 60 - e. The label therefore
     * reads 60 first and 0 about 60 seconds later, and then onComplete re-enables the button.
     */
    private fun countdown() {
        addDisposable(
            Observable.interval(0, 1, TimeUnit.SECONDS).take(61).map { elapsed -> 60 - elapsed }
                .doOnSubscribe {
                    // 订阅时运行一次，切到主线程禁用按钮
                    runOnUiThread {
                        // runOnUiThread is needed because subscribeOn(Schedulers.io()) below makes
                        // the subscription, and with it this callback, run on an io thread.
                        binding.tvGetSmsCode.isEnabled = false
                        binding.tvGetSmsCode.setTextColor(
                            ColorUtils.getColor(R.color.gray_cccccc)
                        )
                    }
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // observeOn delivers each emission on the main thread, so the label can be
                    // written directly.
                    binding.tvGetSmsCode.text = "还剩" + it + "秒"
                }, {
                    it.printStackTrace()
                    // 只运行一次，在最后
                    binding.tvGetSmsCode.isEnabled = true
                    binding.tvGetSmsCode.text = "获取验证码"
                    binding.tvGetSmsCode.setTextColor(
                        ColorUtils.getColor(R.color.red_c81b15)
                    )
                }, {
                    // 只运行一次，在最后，onError和onComplete一定会运行一个
                    binding.tvGetSmsCode.isEnabled = true
                    binding.tvGetSmsCode.text = "获取验证码"
                    binding.tvGetSmsCode.setTextColor(
                        ColorUtils.getColor(R.color.red_c81b15)
                    )
                })
        )
    }

    /**
     * The three indices of the last region choice. putCommonParams reads them to pick the
     * province, city and county ids, so they must index into regionTreeList.
     */
    private var regionTreeOption1: Int = 0
    private var regionTreeOption2: Int = 0
    private var regionTreeOption3: Int = 0
    private lateinit var regionTreeList: List<RegionTree>
    /**
     * Second-level lists, one per province, built once from regionTreeList on first access.
     * Reading this before regionTreeList is assigned throws the lateinit exception.
     */
    private val regionTreeOptions2Items by lazy {
        val options2Items = ArrayList<List<RegionTree>>()
        regionTreeList.forEach {
            options2Items.add(it.listRegion)
        }
        return@lazy options2Items
    }
    /**
     * Third-level lists indexed [province][city]. For example, options3Items[1][2] is the county
     * list of the third city of the second province.
     */
    private val regionTreeOptions3Items by lazy {
        val options3Items = ArrayList<List<List<RegionTree>>>()
        regionTreeList.forEach {
            val countyLists = ArrayList<List<RegionTree>>()
            it.listRegion.forEach { cityRegion ->
                countyLists.add(cityRegion.listRegion)
            }
            options3Items.add(countyLists)
        }
        return@lazy options3Items
    }
    /**
     * The label is built by appending names: the province alone if it has no cities, province plus
     * city if that city has no counties, otherwise all three. Each child list is checked for
     * emptiness before it is indexed.
     */
    private val regionTreePickerView by lazy {
        val pickerView = OptionsPickerBuilder(context) { options1, options2, options3, _ ->
            regionTreeOption1 = options1
            regionTreeOption2 = options2
            regionTreeOption3 = options3
            binding.tvRegion.text = regionTreeList[options1].pickerViewText
            val options2Items = regionTreeOptions2Items[options1]
            if (options2Items.isNotEmpty()) {
                binding.tvRegion.append(options2Items[options2].pickerViewText)
                val options3Items = regionTreeOptions3Items[options1][options2]
                if (options3Items.isNotEmpty()) {
                    binding.tvRegion.append(options3Items[options3].pickerViewText)
                }
            }
            Unit
        }.setTitleText(binding.tvRegion.hint.toString().trim().toString()).build<RegionTree>()
        return@lazy pickerView
    }

    /**
     * Runs only while regionTreeList is uninitialized. The lazy option lists are built from the
     * first successful result and never rebuilt.
     */
    private fun getRegionTree() {
        showProgressDialog("")
        addDisposable(
            RetrofitService.createClass(UserService::class.java).getRegionTree()
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    hideProgressDialog()
                    if (it.statusCode == Constant.CODE_SUCCESS) {
                        regionTreeList = it.data as List<RegionTree>
                        showRegionTreePickerView()
                    } else {
                        showBindToast(it.errorInfo)
                    }
                }, {
                    hideProgressDialog()
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                })
        )
    }

    /**
     * setPicker links the three levels, unlike setNPicker in the other pickers. The previous
     * indices are restored; all three start at 0.
     */
    private fun showRegionTreePickerView() {
        regionTreePickerView.setPicker(regionTreeList, regionTreeOptions2Items, regionTreeOptions3Items)
        regionTreePickerView.setSelectOptions(
            regionTreeOption1, regionTreeOption2, regionTreeOption3
        )
        regionTreePickerView.show()
    }

    /**
     * Checks run in screen order and stop at the first failure, so only one toast shows. The SMS
     * code must be six characters after trimming. The password match compares untrimmed text,
     * while putCommonParams hashes the trimmed text. A non-blank tvRegion implies that
     * regionTreeList and the region indices are set, because only the region picker callback
     * writes that text.
     */
    private fun checkCommonData(): Boolean {
        if (binding.etName.text.toString().isBlank()) {
            showBindToast(binding.etName.hint.toString().trim().toString())
            return false
        } else if (!checkPhone()) {
            return false
        } else if (binding.etSmsCode.text.toString().isBlank()) {
            showBindToast(binding.etSmsCode.hint.toString().trim().toString())
            return false
        } else if (binding.etSmsCode.text.trim().length != 6) {
            showBindToast("请检查验证码是否正确")
            return false
        } else if (binding.etPassword.text.toString().isBlank()) {
            showBindToast(binding.etPassword.hint.toString().trim().toString())
            return false
        } else if (binding.etConfirmPassword.text.toString().isBlank()) {
            showBindToast(binding.etConfirmPassword.hint.toString().trim().toString())
            return false
        } else if (binding.etPassword.text.toString() != binding.etConfirmPassword.text.toString()) {
            showBindToast("请检查密码是否一致")
            return false
        } else if (binding.tvRegion.text.toString().isBlank()) {
            showBindToast(binding.tvRegion.hint.toString().trim().toString())
            return false
        } else if (binding.etAddress.text.toString().isBlank()) {
            showBindToast(binding.etAddress.hint.toString().trim().toString())
            return false
        }
        return true
    }

    private fun checkTownship(): Boolean {
        if (binding.tvTownship.text.toString().isBlank()) {
            showBindToast(binding.tvTownship.hint.toString().trim().toString())
            return false
        }
        return true
    }

    private fun checkVillage(): Boolean {
        if (binding.tvVillage.text.toString().isBlank()) {
            showBindToast(binding.tvVillage.hint.toString().trim().toString())
            return false
        }
        return true
    }

    private fun checkCompanyName(): Boolean {
        if (binding.etCompanyName.text.toString().isBlank()) {
            showBindToast(binding.etCompanyName.hint.toString().trim().toString())
            return false
        }
        return true
    }

    /**
     * Only the length is checked: 18 characters after trimming, with any characters allowed.
     */
    private fun checkCreditCode(): Boolean {
        if (binding.etCreditCode.text.toString().isBlank()) {
            showBindToast(binding.etCreditCode.hint.toString().trim().toString())
            return false
        } else if (binding.etCreditCode.text.trim().length != 18) {
            showBindToast("请检查信用代码是否正确")
            return false
        }
        return true
    }

    private fun checkCity(): Boolean {
        if (binding.tvCity.text.toString().isBlank()) {
            showBindToast(binding.tvCity.hint.toString().trim().toString())
            return false
        }
        return true
    }

    private fun checkCompany(): Boolean {
        if (binding.tvCompany.text.toString().isBlank()) {
            showBindToast(binding.tvCompany.hint.toString().trim().toString())
            return false
        }
        return true
    }

    private fun checkDepartments(): Boolean {
        if (binding.tvDepartment.text.toString().isBlank()) {
            showBindToast(binding.tvDepartment.hint.toString().trim().toString())
            return false
        }
        return true
    }

    /**
     * Precondition: checkCommonData has passed, which guarantees the region list is loaded. The
     * password is sent as the lower-case hex MD5 of the trimmed text. cityId and countyId are
     * added only when the chosen province has cities or the chosen city has counties, the same way
     * the region label is built.
     */
    private fun putCommonParams(params: MutableMap<String, Any>) {
        params["username"] = binding.etName.text.toString().trim().toString()
        params["phone"] = binding.etPhone.text.toString().trim().toString()
        params["checkCode"] = binding.etSmsCode.text.toString().trim().toString()
        params["password"] = EncryptUtils.encryptMD5ToString(
            binding.etPassword.text.toString().trim().toString()
        ).lowercase()
        params["provinceId"] = regionTreeList[regionTreeOption1].id
        val options2Items = regionTreeOptions2Items[regionTreeOption1]
        if (options2Items.isNotEmpty()) {
            params["cityId"] = options2Items[regionTreeOption2].id
            val options3Items = regionTreeOptions3Items[regionTreeOption1][regionTreeOption2]
            if (options3Items.isNotEmpty()) {
                params["countyId"] = options3Items[regionTreeOption3].id
            }
        }
        params["address"] = binding.etAddress.text.toString().trim().toString()
    }

    /**
     * Branches on the same position as initViews. Each && chain stops at the first failing check,
     * with parent fields first and common fields last. Each map starts with orgType and rootOrgId,
     * and putCommonParams then adds the shared fields.
     */
    private fun register() {
        when (intent.getIntExtra("position", 0)) {
            0 -> {
                if (checkTownship() && checkCommonData()) {
                    //100  乡镇入驻
                    //rootOrgId:乡镇id
                    val map: MutableMap<String, Any> = mutableMapOf(
                        "orgType" to 100, "rootOrgId" to township.id
                    )
                    putCommonParams(map)
                    // Only the key set is logged, not the values.
                    Log.e(TAG, "register params: ${map.keys}")
                    userRegister(map)
                }
            }
            1 -> {
                if (checkCity() && checkDepartments() && checkCommonData()) {
                    //101  市职能部门
                    //rootOrgId:市id，firstDeptId:一级部门id,secondDeptId:二级部门id
                    val map: MutableMap<String, Any> = mutableMapOf(
                        "orgType" to 101, "rootOrgId" to city.id, "firstDeptId" to department.id
                    )
                    // The text test matters because a city or department change clears the text
                    // but leaves childrenDepart holding the old choice. Only a visible
                    // sub-department is sent.
                    if (::childrenDepart.isInitialized && binding.tvChildrenDepartment.text.toString().isNotBlank()) {
                        map["secondDeptId"] = childrenDepart.id
                    }
                    putCommonParams(map)
                    Log.e(TAG, "register params: ${map.keys}")
                    userRegister(map)
                }
            }
            2 -> {
                when {
                    binding.rbCitySubjection.isChecked -> {
                        //101  市职能部门
                        //rootOrgId:市id，subOrgId:企业id
                        if (checkCity() && checkCompany() && checkCommonData()) {
                            val map: MutableMap<String, Any> = mutableMapOf(
                                "orgType" to 101, "rootOrgId" to city.id, "subOrgId" to company.id
                            )
                            putCommonParams(map)
                            Log.e(TAG, "register params: ${map.keys}")
                            userRegister(map)
                        }
                    }
                    else -> {
                        //100  乡镇入驻
                        //rootOrgId:乡镇id，subOrgId:企业id
                        if (checkTownship() && checkCompany() && checkCommonData()) {
                            // Reached when the township radio is checked, which is the one
                            // initViews checks by default.
                            val map: MutableMap<String, Any> = mutableMapOf(
                                "orgType" to 100, "rootOrgId" to township.id, "subOrgId" to company.id
                            )
                            putCommonParams(map)
                            Log.e(TAG, "register params: ${map.keys}")
                            userRegister(map)
                        }
                    }
                } // end when
            }
            3 -> {
                if (checkTownship() && checkCompanyName() && checkCreditCode() && checkCommonData()) {
                    //103  个体工商户
                    //rootOrgId:乡镇id，deptName:企业名称,creditCode,用户信用代码
                    val map: MutableMap<String, Any> = mutableMapOf(
                        "orgType" to 103,
                        "rootOrgId" to township.id,
                        "deptName" to binding.etCompanyName.text.toString().trim().toString(),
                        "creditCode" to binding.etCreditCode.text.toString().trim().toString()
                    )
                    putCommonParams(map)
                    Log.e(TAG, "register params: ${map.keys}")
                    userRegister(map)
                }
            }
            4 -> {
                if (checkTownship() && checkVillage() && checkCommonData()) {
                    //104  村委
                    //rootOrgId:乡镇id，deptId:村委id
                    val map: MutableMap<String, Any> = mutableMapOf(
                        "orgType" to 104, "rootOrgId" to township.id, "deptId" to village.id
                    )
                    putCommonParams(map)
                    Log.e(TAG, "register params: ${map.keys}")
                    userRegister(map)
                }
            }
        }
    }

    /**
     * Posts params as a JSON body. On success it opens LoginActivity and shows a toast. A
     * non-success status shows the server's errorInfo, and a request error goes to
     * Tips.RequestError; in both cases the form is left as it is.
     */
    private fun userRegister(params: Map<String, Any>) {
        showProgressDialog("")
        addDisposable(
            RetrofitService.createClass(UserService::class.java)
                .userRegister(GsonUtil.getRequestBody(params)).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    hideProgressDialog()
                    if (it.statusCode == Constant.CODE_SUCCESS) {
                        startActivity(Intent(context, LoginActivity::class.java))
                        showToast("注册成功")
                    } else {
                        showBindToast(it.errorInfo)
                    }
                }, {
                    hideProgressDialog()
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                })
        )
    }

}
