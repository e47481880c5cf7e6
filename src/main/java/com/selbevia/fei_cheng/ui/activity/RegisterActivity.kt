/*
 * Lists four registration roles and, on a tap, highlights the chosen row and opens
 * `Register2Activity` with a "position" extra. `currentPosition` is the state shared with
 * `RegisterAdapter`, which draws a border on the row whose position matches it.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.databinding.ActivityRegisterBinding

class RegisterActivity : BaseActivityV2<ActivityRegisterBinding>() {

    /**
     * `RegisterItem` is an inner class, so each instance holds a reference to this activity.
     */
    inner class RegisterItem(@DrawableRes val iconId: Int, val text: String)

    private val list = listOf(
        RegisterItem(R.drawable.ic_register_type4, "我是乡镇"),
        RegisterItem(R.drawable.ic_register_type1, "我是市职部门"),
        RegisterItem(R.drawable.ic_register_type3, "我是个体工商户"),
        RegisterItem(R.drawable.ic_register_type4, "我是一村两委")
    )
    private val adapter by lazy { RegisterAdapter(this) }

    /**
     * -1 means no row is chosen yet. The field is public because the adapter reads it while
     * binding rows.
     */
    var currentPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        insureTopBarVisible()
    }

    override fun initViews() {
        binding.rvItems.layoutManager = LinearLayoutManager(context)
        binding.rvItems.adapter = adapter
        adapter.setList(list)
        adapter.setOnItemClickListener { adap, _, position ->
            val lastPosition = currentPosition
            currentPosition = position
            if (lastPosition >= 0) {
                adap.notifyItemChanged(lastPosition)
            }
            adap.notifyItemChanged(currentPosition)

            // Positions after the second item are shifted by one in Register2Activity
            startActivity(Intent(context, Register2Activity::class.java).apply {
                // Worked mapping: taps on rows 0 and 1 send 0 and 1, while taps on rows 2 and 3
                // send 3 and 4, so the value 2 is never sent.
                if (currentPosition <= 1) {
                    putExtra("position", currentPosition)
                } else {
                    putExtra("position", currentPosition + 1)
                }
            })
        }
    }

    override fun getTitleStringRes(): Int = 0
}
