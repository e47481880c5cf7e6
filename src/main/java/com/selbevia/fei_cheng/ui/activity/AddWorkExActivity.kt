/*
 * Shows the add-work-experience screen, with its title taken from the edit work experience string
 * resource.
 */
package com.selbevia.fei_cheng.ui.activity

import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.databinding.ActivityAddWorkExBinding

/**
 * 添加工作经验
 */
class AddWorkExActivity : BaseActivityV2<ActivityAddWorkExBinding>() {
    override fun initViews() {

    }

    override fun getTitleStringRes()=R.string.edit_work_experience
}
