/*
 * Binds TrainList items into training-class rows through view binding: a cover image, a
 * delivery-way tag, the title, a date range, a status badge chosen by classStatus, and an evaluate
 * button shown only for ended classes. One shared click listener serves both the row and the
 * evaluate button. Each view carries its TrainList in its tag, so the listener reads the item from
 * the view instead of from an adapter position. The button opens CommentTeacherActivity, and a row
 * tap opens one of two detail screens depending on way.
 */
package com.selbevia.fei_cheng.ui.adapter

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible

import com.blankj.utilcode.util.ColorUtils
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.adapter.BaseBindingQuickAdapter
import com.selbevia.fei_cheng.bean.TrainList
import com.selbevia.fei_cheng.databinding.ItemListTrainBinding
import com.selbevia.fei_cheng.ui.activity.CommentTeacherActivity
import com.selbevia.fei_cheng.ui.activity.TrainDetailActivity
import com.selbevia.fei_cheng.ui.activity.TrainDetailActivity2
import com.selbevia.fei_cheng.util.TimeFormat
import com.selbevia.fei_cheng.util.loadImageSameCorners

class TrainListAdapter : BaseBindingQuickAdapter<TrainList, ItemListTrainBinding>() {

    override fun convert(holder: BaseBindingHolder, item: TrainList) {
        // When the binding is null, nothing in the row is updated.
        val vb = holder.getViewBinding<ItemListTrainBinding>()
        vb?.let {
            // The same placeholder is used while loading and on failure, with corners of radius 8.
            it.classDiagram.loadImageSameCorners(
                item.pictureUrl,
                8f,
                R.mipmap.placeholder_figure_a,
                R.mipmap.placeholder_figure_a
            )

            // Only way values 1 and 2 get a label; any other value yields empty text.
            it.classType.text = when (item.way) {
                1 -> "线上"
                2 -> "面授"
                else -> ""
            }
            // Visibility follows the text just set, so an unknown way hides the tag instead of
            // showing an empty chip.
            val tag = it.classType.text
            it.classType.isVisible = tag.isNotBlank()
            it.title.text = item.className
            // Both ends pass through TimeFormat.subTime and are joined with " ~ ".
            it.time.text = TimeFormat.subTime(item.startTime) + " ~ " +
                    TimeFormat.subTime(item.endTime)
            // Statuses 1 to 4 have their own badges, and any other value, including 0, falls to
            // the closed badge. Only status 4 shows the evaluate button, and every other branch
            // hides it again because rows are recycled.
            when (item.classStatus) {
                1 -> {
                    it.state.text = "未发布"
                    it.state.setTextColor(Color.parseColor("#d2d2d2"))
                    it.state.setBackgroundResource(R.mipmap.not_at_the)
                    it.toEvaluate.isVisible = false
                }

                2 -> {
                    it.state.text = "未开始"
                    it.state.setTextColor(Color.parseColor("#d2d2d2"))
                    it.state.setBackgroundResource(R.mipmap.not_at_the)
                    it.toEvaluate.isVisible = false
                }

                3 -> {
                    it.state.text = "进行中"
                    it.state.setTextColor(Color.WHITE)
                    it.state.setBackgroundResource(R.mipmap.ongoing)
                    it.toEvaluate.isVisible = false
                }

                4 -> {
                    it.state.text = "已结束"
                    it.state.setTextColor(Color.WHITE)
                    it.state.setBackgroundResource(R.mipmap.has_ended)


                    it.toEvaluate.isVisible = true
                    // Both styles stay clickable; evaluationStatus is also passed to the comment
                    // screen as the "type" extra.
                    if (item.evaluationStatus) {
                        it.toEvaluate.text = "已评价"
                        it.toEvaluate.setBorderColor(Color.parseColor("#b7b7b7"))
                        it.toEvaluate.setBorderFillColor(Color.parseColor("#b7b7b7"))
                    } else {
                        it.toEvaluate.text = "去评价"
                        it.toEvaluate.setBorderColor(
                            ColorUtils.getColor(
                                R.color.red_c81b15
                            )
                        )
                        it.toEvaluate.setBorderFillColor(
                            ColorUtils.getColor(
                                R.color.red_c81b15
                            )
                        )
                    }
                }

                else -> {
                    it.state.text = "已关闭"
                    it.state.setTextColor(Color.WHITE)
                    it.state.setBackgroundResource(R.mipmap.has_ended)
                    it.toEvaluate.isVisible = false
                }
            }

            // The tags are reassigned on every bind, because a recycled holder would otherwise
            // point at a previous item.
            holder.itemView.tag = item
            // The listener property is initialised when the adapter is constructed, before any
            // bind, so it is set here.
            holder.itemView.setOnClickListener(onClickListener)
            it.toEvaluate.tag = item
            it.toEvaluate.setOnClickListener(onClickListener)
        }
    }

    //点击事件，跳转到评价页或详情页
    private val onClickListener = View.OnClickListener { v: View ->
        if (v.id == R.id.to_evaluate) {
            // The evaluate button is told apart by its id; the safe cast makes a view without a
            // TrainList tag do nothing.
            val data = (v.tag as? TrainList)
            if (data != null) {
                val intent = Intent(v.context, CommentTeacherActivity::class.java)
                // The comment screen receives the evaluation status, the class id and the class
                // name under these keys.
                intent.putExtra("type", data.evaluationStatus)
                intent.putExtra("data", data.id)
                intent.putExtra("data2", data.className)
                v.context.startActivity(intent)
            }
        } else {
            val data = (v.tag as? TrainList)
            if (data != null) {
                // Only way 1 opens TrainDetailActivity; face-to-face and any unknown way open
                // TrainDetailActivity2.
                if (data.way == 1) {
                    TrainDetailActivity.actionStart(v.context, data.id)
                } else {
                    TrainDetailActivity2.actionStart(v.context, data.id)
                }
            }
        }
    }
}
