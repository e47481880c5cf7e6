/*
 * Fills the archive profile screen from MyFragment.mArchives and turns stored codes into labels.
 * Education and political-outlook codes are 1-based indices into local lists, a gender of "1"
 * means male, and nation codes are looked up in a JSON list held in a string resource. Optional
 * fields are written only when non-blank, so otherwise the views keep their layout text. Record
 * rows become visible only for modules named in modularList. The ID card, education, work,
 * training, study and assessment rows open detail screens, and the three record screens share
 * ArchivesRecordActivity, told apart by a type extra.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Intent
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.bean.NationBean
import com.selbevia.fei_cheng.databinding.ActivityMyFileListBinding
import com.selbevia.fei_cheng.ui.fragment.MyFragment
import com.selbevia.fei_cheng.util.loadImageSameCorners

class MyFileListActivity : BaseActivityV2<ActivityMyFileListBinding>() {

    override fun getTitleStringRes(): Int {
        return R.string.my_file_list
    }

    override fun initViews() {
        // List order is the code mapping: a stored education code n shows element n-1, so valid
        // codes run from 1 to 9, for example "7" gives "本科".
        val education = ArrayList<String>().apply {
            this.add("小学")
            this.add("初中")
            this.add("高中")
            this.add("技工学校")
            this.add("中专或中技")
            this.add("专科")
            this.add("本科")
            this.add("研究生")
            this.add("其它")
        }

        // Uses the same 1-based mapping: code "1" gives "中共党员" and code "13" gives "群众".
        val politicalOutlook = ArrayList<String>().apply {
            this.add("中共党员")
            this.add("中共预备党员")
            this.add("共青团员")
            this.add("民革党员")
            this.add("民盟盟员")
            this.add("民建会员")
            this.add("民进会员")
            this.add("农工党党员")
            this.add("致公党党员")
            this.add("九三学社社员")
            this.add("台盟盟员")
            this.add("无党派人士")
            this.add("群众")
        }


        // When mArchives is null no field is filled and no row is made visible, but the click
        // listeners below are still set.
        MyFragment.mArchives?.let {
            binding.tvArchivesNum.text = it.code        //档案号

            val data = it.infoVO

            binding.tvName.text = data.name             //姓名
            binding.tvPhone.text = data.phone           //联系电话
            if (data.headImg.isNotBlank()) {                    //头像
                binding.ivHead.loadImageSameCorners(data.headImg, 180F)
            }

            if (data.idCard.isNotBlank()) {             //身份证号码
                binding.tvIdcard.text = data.idCard
            }

            if (data.gender.isNotBlank()) {             //性别
                // Any non-blank gender other than "1" shows "女".
                binding.tvSex.text = if (data.gender == "1") "男" else "女"
            }

            if (data.nation.isNotBlank()) {             //民族
                // The nation JSON is parsed again each time this runs. An entry matches when its
                // value as text equals data.nation, and with no match the text is set to null,
                // leaving the view empty.
                val nationBean = Gson().fromJson(
                    resources.getString(R.string.nation),
                    NationBean::class.java
                )
                binding.tvNation.text = nationBean.nation.firstOrNull { nationEntity -> nationEntity.value.toString() == data.nation }?.text

            }

            if (data.birthday.isNotBlank()) {         //出生日期
                binding.tvBirthday.text = data.birthday
            }

            if (data.company.isNotBlank()) {          //单位
                binding.tvCompanyTwo.text = data.company
            }

            if (data.job.isNotBlank()) {              //岗位
                binding.tvJob.text = data.job
            }

            if (data.professional.isNotBlank()) {     //专业
                binding.tvProfessional.text = data.professional
            }

            if (data.education.isNotBlank()) {         //学历
                // Subtracting 1 turns the stored 1-based code into a list index.
                binding.tvEducation.text = education[data.education.toInt() - 1]
            }

            if (data.politicalOutlook.isNotBlank()) {  //政治面貌
                binding.tvPolitical.text = politicalOutlook[data.politicalOutlook.toInt() - 1]
            }

            //显示有的模块
            it.modularList.forEach { module ->
                when (module.name) {
                    "工作经历" -> {
                        // The loop only ever turns rows on, and module names other than these five
                        // are ignored.
                        binding.rlWorkEx.isVisible = true
                    }
                    "培训记录" -> {
                        binding.rlTrainRecord.isVisible = true
                    }
                    "学习记录" -> {
                        binding.rlStudyRecord.isVisible = true
                    }
                    "考核记录" -> {
                        binding.rlAssessmentRecord.isVisible = true
                    }
                    "晋升记录" -> {
                        binding.rlPromotion.isVisible = true
                    }
                }
            }
        }

        // The ID card and education rows are clickable whatever modularList contains.
        binding.rlIdcard.setOnClickListener {//证件信息
            startActivity(Intent(activity, IdCardActivity::class.java))
        }

        binding.rlEducationTwo.setOnClickListener {   //学历
            startActivity(Intent(activity, RecordOfFormalSchoolingActivity::class.java))
        }

        binding.rlWorkEx.setOnClickListener {    //工作经历
            startActivity(Intent(activity, WorkExperienceActivity::class.java))
        }

        binding.rlTrainRecord.setOnClickListener {   //培训记录
            // The type extra tells ArchivesRecordActivity which records to show: 2 for training, 3
            // for study and 4 for assessment.
            startActivity(Intent(activity, ArchivesRecordActivity::class.java).apply {
                putExtra("type", 2)
            })
        }

        binding.rlStudyRecord.setOnClickListener {  //学习记录
            startActivity(Intent(activity, ArchivesRecordActivity::class.java).apply {
                putExtra("type", 3)
            })
        }

        binding.rlAssessmentRecord.setOnClickListener {  //考核记录
            startActivity(Intent(activity, ArchivesRecordActivity::class.java).apply {
                putExtra("type", 4)
            })
        }
    }
}
