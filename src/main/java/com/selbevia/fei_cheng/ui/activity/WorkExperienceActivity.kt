/*
 * Lists, edits and submits the user's work-experience entries, driven by the archive cached in
 * MyFragment.mArchives. initViews reads perfectStatus into type: a value of 1 makes the screen
 * read-only, with the content-only row layout, the add and save buttons hidden and row taps
 * ignored. In editable mode rows open AddWorkExActivity2 under request code 111, and
 * onActivityResult then either overwrites the entry at the returned datatwo index or appends a new
 * one. The adapter is built over list itself, so each change to list is followed by a notify call.
 * Saving posts the whole list as userWorkExperienceList and, on success, opens MainActivity and
 * finishes.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selbevia.fei_cheng.MainActivity
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.bean.WorkExRequest
import com.selbevia.fei_cheng.databinding.ActivityWorkExperienceBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.ui.adapter.WorkExperienceAdapter
import com.selbevia.fei_cheng.ui.fragment.MyFragment
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.gson.GsonUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.RequestBody
import java.util.ArrayList
import java.util.HashMap

/**
 * 工作经历
 */
class WorkExperienceActivity : BaseActivityV2<ActivityWorkExperienceBinding>() {

    /**
     * Created in initViews with a row layout chosen by type and built over list, so edits to list
     * only show once a notify call follows them.
     */
    var adapter: WorkExperienceAdapter? = null

    var first = false
    /**
     * Copied from mArchives.perfectStatus and stays 0 when no archive is cached; 1 means
     * read-only.
     */
    var type = 0

    /**
     * Entries shown and submitted; they are loaded from the archive only when type is not 0.
     */
    var list: MutableList<WorkExRequest> = ArrayList()
    /**
     * Prefill handed to the add screen while list is empty; it is filled from
     * initializationWorkExperience when type is 0.
     */
    var workExRequest = WorkExRequest()

    override fun initViews() {
        MyFragment.mArchives?.let {
            type = it.perfectStatus
        }
        if (type == 1) {
            adapter = WorkExperienceAdapter(R.layout.item_work_ex_content, list)
        } else {
            adapter = WorkExperienceAdapter(R.layout.item_work_ex, list)
        }
        // Tapping the content view edits that row, except in read-only mode; any other child view
        // that reports a click removes the row.
        adapter!!.run {
            setOnItemChildClickListener { _, view, pos ->
                if (view.id == R.id.content) {
                    if (type == 1) return@setOnItemChildClickListener
                    val intent = Intent(this@WorkExperienceActivity, AddWorkExActivity2::class.java)
                    intent.putExtra("type", type)
                    intent.putExtra("data", list[pos])
                    intent.putExtra("datatwo", pos)
                    startActivityForResult(intent, 111)
                } else {
                    // The size check skips a position that is no longer in the list; the
                    // empty-state view comes back once the last entry is removed.
                    if (list.size > pos) {
                        list.removeAt(pos)
                        notifyItemRemoved(pos)
                        if (list.size == 0) {
                            binding.llNoEx.visibility = View.VISIBLE
                        } else {
                            binding.llNoEx.visibility = View.GONE
                        }
                    }
                }
            }
        }
        binding.recyc.adapter = adapter
        binding.recyc.layoutManager = LinearLayoutManager(this)
        // With no entries, the add screen gets datatwo -1 and the prefilled workExRequest;
        // otherwise it gets -2 and no data. onActivityResult appends whenever the returned datatwo
        // is negative or missing.
        binding.tvAdd.setOnClickListener {
            val intent = Intent(this, AddWorkExActivity2::class.java)
            if (list.size == 0) {
                intent.putExtra("datatwo", -1)
                intent.putExtra("data", workExRequest as Parcelable)
            } else {
                intent.putExtra("datatwo", -2)
            }
            startActivityForResult(intent, 111)
        }
        binding.tvSave.setOnClickListener {
            if (list.size == 0) {
                showBindToast("请添加工作经历")
                return@setOnClickListener
            }
            // The body is one JSON object whose single key holds the full list, e.g.
            // {"userWorkExperienceList":[...]}; an empty list never gets this far.
            val data: MutableMap<String, Any> = HashMap()
            data["userWorkExperienceList"] = list
            val requestBody: RequestBody = GsonUtil.getRequestBody(data)
            addDisposable(
                RetrofitService.createClass(UserService::class.java)
                    .archives_experience(requestBody)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.statusCode == Constant.CODE_SUCCESS) {
                            startActivity(Intent(this, MainActivity::class.java))
                            finish()
                        } else {
                            showBindToast(response.errorInfo)
                        }
                    }) { throwable ->
                        throwable.printStackTrace()
                        Tips.RequestError(activity, throwable)
                    }
            )

        }
        // Read-only mode hides both action buttons; the check after this one hides them again,
        // reading perfectStatus straight from mArchives.
        if (type == 1) {
            binding.tvSave.visibility = View.GONE
            binding.tvAdd.visibility = View.GONE
        } else {
            first = true
        }

        if (MyFragment.mArchives != null && MyFragment.mArchives!!.perfectStatus == 1) {
            binding.tvSave.visibility = View.GONE
            binding.tvAdd.visibility = View.GONE
        }
        if (MyFragment.mArchives != null) {
            // With type 0 no entries are loaded, only the prefill. Company, job and startDate come
            // from the first, fourth and fifth components of initializationWorkExperience.
            // startDate is cut to its first 7 characters, e.g. 2020-05-12 becomes 2020-05, and a
            // shorter value leaves the default in place. The end date starts empty with
            // endDateType 0.
            if (type == 0) {
                val (name, _, _, job, startDate) = MyFragment.mArchives!!.initializationWorkExperience
                workExRequest = WorkExRequest()
                workExRequest.company = name
                workExRequest.job = job
                if (startDate.length >= 7) {
                    workExRequest.startDate = startDate.substring(0, 7)
                }
                workExRequest.endDateType = 0
                workExRequest.endDate = ""
            } else {
                // Any type other than 0 copies the saved entries into list.
                list.addAll(MyFragment.mArchives!!.experience.userWorkExperienceList)
                adapter?.notifyDataSetChanged()
            }
            if (list.size != 0) {
                binding.llNoEx.visibility = View.GONE
            }
        }

    }

    override fun getTitleStringRes(): Int {
        return R.string.work_experience
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results that carry an Intent are used; a cancelled return leaves the list
        // unchanged.
        if (resultCode == RESULT_OK) {
            // Results for request 110 always append the returned entry.
            if (requestCode == 110 && data != null) {
                val workExRequest =
                    data.getParcelableExtra<WorkExRequest>("data")
                list.add(workExRequest!!)
                adapter?.notifyDataSetChanged()
                binding.llNoEx.visibility = View.GONE
            }

            if (requestCode == 111 && data != null) {
                val workExRequest =
                    data.getParcelableExtra<WorkExRequest>("data")
                val datatwo = data.getIntExtra("datatwo", -1)
                // A non-negative datatwo is the index of the edited row: its five fields are
                // copied into the existing object, and only that row is refreshed. A negative or
                // missing index appends the returned entry instead.
                if (datatwo >= 0) {
                    list[datatwo].endDate = if (workExRequest == null) null else workExRequest.endDate
                    list[datatwo].endDateType = workExRequest?.endDateType!!
                    list[datatwo].startDate =workExRequest.startDate
                    list[datatwo].job = workExRequest.job
                    list[datatwo].company = workExRequest.company
                    adapter!!.notifyItemChanged(datatwo)
                } else {
                    list.add(workExRequest!!)
                    adapter?.notifyDataSetChanged()
                }
                binding.llNoEx.visibility = View.GONE
            }

        }
    }


}
