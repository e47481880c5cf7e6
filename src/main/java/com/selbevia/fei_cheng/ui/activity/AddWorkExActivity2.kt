/*
 * Shows a form for adding or editing one work-experience entry and returns it to the caller as an
 * Activity result. initViews fills the company, post and date fields from an incoming
 * WorkExRequest, then wires two year-month pickers and a save button. The pickers write their
 * choices into startDate and endDate as "yyyy-MM" strings, and the start picker also records
 * selectStarDate, which the end picker uses as its lower bound. Save checks the fields, builds a
 * new WorkExRequest and returns it with the same "datatwo" position the screen was opened with.
 */
package com.selbevia.fei_cheng.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.bean.WorkExRequest
import com.selbevia.fei_cheng.databinding.ActivityAddWorkExBinding
import com.selbevia.fei_cheng.util.InputMethodUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AddWorkExActivity2 : BaseActivityV2<ActivityAddWorkExBinding>() {
    var type = 0
    /**
     * The year is four digits and the month two, zero-padded, so plain string comparison of these
     * values at save matches chronological order.
     */
    private val mDateTimeFormat = SimpleDateFormat("yyyy-MM", Locale.CHINA)
    var startDate = ""
    var endDate = ""
    /**
     * Only read in initViews; save returns a newly built WorkExRequest, not this object.
     */
    var workExRequest: WorkExRequest? = null

    /**
     * Holds the "datatwo" extra, -1 when it is absent, and is sent back unchanged in the result.
     */
    var position = -1

    override fun getLayout(): Int
        = R.layout.activity_add_work_ex

    override fun initViews() {
        // dateStr is the current month, captured once here; the end picker's now shortcut reuses
        // this value rather than reading the clock again.
        val now = Date(System.currentTimeMillis())
        val dateStr = mDateTimeFormat.format(now)
        position = intent.getIntExtra("datatwo", -1)
        if (position >= -1) {
            workExRequest = intent.getParcelableExtra("data")
            if (workExRequest != null) {
                binding.etCompany.setText(workExRequest!!.company)
                binding.etPost.setText(workExRequest!!.job)
                startDate = workExRequest!!.startDate.toString()
                binding.tvStartDate.setText(startDate)
                // When position is -1, the stored end date is replaced by the current month and
                // shown as 至今. Otherwise the stored end date is kept.
                if (position != -1) {
                    endDate = workExRequest!!.endDate.toString()
                    binding.tvEndDate.setText(endDate)
                } else {
                    workExRequest!!.endDate = dateStr
                    endDate = workExRequest!!.endDate.toString()
                    binding.tvEndDate.setText("至今")
                }
                // An endDateType of 0 only changes the label; endDate still holds the value set
                // just above, and that is what save compares.
                if (workExRequest!!.endDateType == 0) {
                    binding.tvEndDate.setText("至今")
                }
            }
        }
        //设置时间可选择的范围
        val startCalendar = Calendar.getInstance()
        // Kotlin's indexing operator calls Calendar.set(year, month, day), and months are
        // zero-based, so this is 1 November 1949, the earliest selectable month.
        startCalendar[1949, 10] = 1
        // The current time, used as both the upper bound and the initial wheel position for both
        // pickers.
        val endCalendar = Calendar.getInstance()
        binding.tvStartDate.setOnClickListener { v ->
            InputMethodUtil.hideInputMethod(activity)
            // Each tap builds a new picker into the shared mTermPicker, and the custom layout's
            // buttons read that field, so they act on the picker just built.
            mTermPicker = TimePickerBuilder(
                getContext(),
                OnTimeSelectListener { date, v ->
                    startDate = (mDateTimeFormat.format(date))
                    binding.tvStartDate.setText(startDate)
                    // Only this callback sets selectStarDate. A start date prefilled from the
                    // intent does not, so the end picker then falls back to the 1949 lower bound.
                    selectStarDate = date
                })
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setTitleText("请选择起始年月")
                .setDate(endCalendar)
                .setRangDate(startCalendar, endCalendar) //设置起始终止时间
                .setLayoutRes(R.layout.pickerview_custom_time) { v ->
                    val tvFinish =
                        v.findViewById<TextView>(R.id.tv_finish)
                    val tvCancel =
                        v.findViewById<TextView>(R.id.tv_cancel)
                    val toady_tv = v.findViewById<TextView>(R.id.tvNow)
                    tvFinish.setOnClickListener { v -> //returnData 需在 dismiss 之前调用
                        mTermPicker!!.returnData()
                        mTermPicker!!.dismiss()
                    }
                    tvCancel.setOnClickListener { v -> mTermPicker!!.dismiss() }
                    // The start picker hides the now shortcut, so only the end date can become 至今.
                    toady_tv.visibility = View.INVISIBLE
                }
                .build()
            if (mTermPicker != null) {
                mTermPicker!!.show()
            }
        }
        binding.tvEndDate.setOnClickListener { v ->
            InputMethodUtil.hideInputMethod(activity)
            val selectedStartCalendar = Calendar.getInstance()
            if (selectStarDate != null) {
                selectedStartCalendar.time = selectStarDate
            }
            mTermPicker = TimePickerBuilder(
                getContext(),
                OnTimeSelectListener { date, v ->
                    endDate = (mDateTimeFormat.format(date))
                    binding.tvEndDate.setText(endDate)
                })
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setTitleText("请选择截止年月")
                .setDate(endCalendar)
                .setRangDate(if (selectStarDate != null) selectedStartCalendar else startCalendar, endCalendar) //设置起始终止时间
                .setLayoutRes(R.layout.pickerview_custom_time) { v ->
                    val tvFinish =
                        v.findViewById<TextView>(R.id.tv_finish)
                    val tvCancel =
                        v.findViewById<TextView>(R.id.tv_cancel)
                    val tvNow = v.findViewById<TextView>(R.id.tvNow)
                    tvFinish.setOnClickListener { v ->
                        //returnData 需在 dismiss 之前调用
                        if (mTermPicker != null) {
                            mTermPicker!!.returnData()
                        }
                        if (mTermPicker != null) {
                            mTermPicker!!.dismiss()
                        }
                    }
                    tvCancel.setOnClickListener { v -> mTermPicker!!.dismiss() }
                    // Sets the date and label directly, without calling OnTimeSelectListener; the
                    // 至今 label later makes save send endDateType 0.
                    tvNow.setOnClickListener { v ->
                        this@AddWorkExActivity2.endDate = dateStr
                        binding.tvEndDate.setText("至今")
                        mTermPicker!!.dismiss()
                    }
                }
                .build()
            if (mTermPicker != null) {
                mTermPicker!!.show()
            }
        }
        binding.tvSave.setOnClickListener { v ->
            if (TextUtils.isEmpty(binding.etCompany.getText().toString())) {
                showBindToast("请输入机构名称")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(binding.etPost.getText().toString())) {
                showBindToast("请输入职务名称")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(startDate)) {
                showBindToast("请选择起始年月")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(endDate)) {
                showBindToast("请选择截止年月")
                return@setOnClickListener
            }
            // For the same year, "-03" sorts before "-11" because '0' < '1'. Equal months pass
            // this check.
            if (endDate.compareTo(startDate) < 0) {
                showBindToast("截止年月需大于起始年月")
                return@setOnClickListener
            }
            val request = WorkExRequest()
            request.job = (binding.etPost.getText().toString())
            request.company = (binding.etCompany.getText().toString())
            request.startDate = (startDate)
            request.endDate = (endDate)
            // The type comes from the label text, not from endDate. Picking any month replaces the
            // label, which gives type 1.
            if (binding.tvEndDate.getText().toString() == "至今") {
                request.endDateType = 0
            } else {
                request.endDateType = 1
            }
            val result = Intent()
            result.putExtra("data", request)
            result.putExtra("datatwo", position)
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    override fun getTitleStringRes(): Int {
        return R.string.edit_work_experience
    }

    /**
     * Shared by both pickers. It stays null until the first date tap, and each tap replaces it.
     */
    var mTermPicker: TimePickerView? = null
    /**
     * Stays null until a start month is picked in this session.
     */
    var selectStarDate: Date? = null
}
