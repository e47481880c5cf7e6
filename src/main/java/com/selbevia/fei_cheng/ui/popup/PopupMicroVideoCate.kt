/*
 * Shows a three-column cascading category picker in a popup, filling the first column from the
 * constructor list and each later column with the childList of the selected item in the column to
 * its left. A click on an item highlights it and resets every column to its right to its first
 * entry. If the clicked item has no children, or sits in the third column, it is passed to the
 * listener and the popup closes. Each adapter's selectPos drives the highlighting in convert, so a
 * change to it must be followed by a rebind.
 */
package com.selbevia.fei_cheng.ui.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.bean.MicroVideoCate
import com.selbevia.fei_cheng.databinding.PopupMicroVideoCateBinding
import com.selbevia.fei_cheng.util.dp2px

class PopupMicroVideoCate(private val context: Context, private val layoutId: Int, private val list: List<MicroVideoCate>) : PopupWindow() {
    /**
     * All three columns use the same row layout, which must contain a TextView with id text_view
     * for convert to bind.
     */
    private val adapterLevel1 = CategoryAdapter(layoutId)
    private val adapterLevel2 = CategoryAdapter(layoutId)
    private val adapterLevel3 = CategoryAdapter(layoutId)
    private var categorySelectedListener: OnCategorySelectedListener? = null

    init {
        initViews()
    }

    private fun initViews() {
        val binding = PopupMicroVideoCateBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        initRecyclerViews(binding)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is fixed at 200dp whatever the item counts, so longer columns scroll inside
        // it.
        height = dp2px(200F)
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        update()
        animationStyle = R.style.PortraitPoPupWindow
        // The backdrop is black at alpha 80 out of 255.
        setBackgroundDrawable(ColorDrawable(Color.argb(80,0,0,0)))
    }

    private fun initRecyclerViews(binding: PopupMicroVideoCateBinding) {
        binding.apply {
            recyclerViewLevel1.layoutManager = LinearLayoutManager(context)
            recyclerViewLevel1.adapter = adapterLevel1
            recyclerViewLevel1.setBackgroundColor(Color.parseColor("#ebeef1"))
            adapterLevel1.normalColor = Color.parseColor("#ebeef1")
            adapterLevel1.setList(list)
            adapterLevel1.setOnItemClickListener { _, _, position ->
                adapterLevel1.selectPos = position
                // A full rebind is needed because convert reads selectPos, and this repaints both
                // the old and the new highlighted row.
                adapterLevel1.notifyDataSetChanged()
                adapterLevel2.selectPos = 0
                // For example, clicking level-1 item 2 fills column two with that item's children,
                // highlights the first of them, and fills column three from child 0, or empties it
                // when there are no children.
                adapterLevel2.setList(adapterLevel1.getItem(position).childList)
                adapterLevel3.selectPos = 0
                adapterLevel3.setList(if (adapterLevel2.data.size > 0) adapterLevel2.getItem(0).childList else emptyList())
                // A childless first-level item is a final choice: report it and close. Otherwise
                // the user carries on in column two.
                if (adapterLevel1.getItem(position).childList.isEmpty()) {
                    categorySelectedListener?.onCategorySelected(adapterLevel1.getItem(position))
                    dismiss()
                }
            }
            recyclerViewLevel2.layoutManager = LinearLayoutManager(context)
            recyclerViewLevel2.adapter = adapterLevel2
            recyclerViewLevel2.setBackgroundColor(Color.parseColor("#f7f8fa"))
            adapterLevel2.normalColor = Color.parseColor("#f7f8fa")
            // The initial state matches a silent selection of position 0, and the size check
            // avoids calling getItem on an empty list.
            adapterLevel2.setList(if (adapterLevel1.data.size > 0) adapterLevel1.getItem(0).childList else emptyList())
            adapterLevel2.setOnItemClickListener { _, _, position ->
                adapterLevel2.selectPos = position
                adapterLevel2.notifyDataSetChanged()
                adapterLevel3.selectPos = 0
                adapterLevel3.setList(adapterLevel2.getItem(position).childList)
                if (adapterLevel2.getItem(position).childList.isEmpty()) {
                    categorySelectedListener?.onCategorySelected(adapterLevel2.getItem(position))
                    dismiss()
                }
            }
            recyclerViewLevel3.layoutManager = LinearLayoutManager(context)
            recyclerViewLevel3.adapter = adapterLevel3
            recyclerViewLevel3.setBackgroundColor(Color.TRANSPARENT)
            adapterLevel3.normalColor = Color.TRANSPARENT
            // This reads adapterLevel2.data, so it must run after column two has been filled
            // above.
            adapterLevel3.setList(if (adapterLevel2.data.size > 0) adapterLevel2.getItem(0).childList else emptyList())
            // Third-column items are always terminal, so there is no child check here.
            adapterLevel3.setOnItemClickListener { _, _, position ->
                adapterLevel3.selectPos = position
                adapterLevel3.notifyDataSetChanged()
                categorySelectedListener?.onCategorySelected(adapterLevel3.getItem(position))
                dismiss()
            }
        }
    }

    fun setOnCategorySelectedListener(onCategorySelectedListener: OnCategorySelectedListener?) {
        categorySelectedListener = onCategorySelectedListener
    }

    private class CategoryAdapter(layoutResId: Int) : BaseQuickAdapter<MicroVideoCate, BaseViewHolder>(layoutResId) {
        /**
         * Starting at 0 highlights each column's first row before any click.
         */
        var selectPos = 0
        var normalColor = Color.TRANSPARENT
        override fun convert(holder: BaseViewHolder, item: MicroVideoCate) {
            holder.getView<TextView>(R.id.text_view).apply {
                text = item.name
                gravity = Gravity.CENTER
                setPaddingRelative(padding, 0, padding, 0)
                // The selected row gets red text on white. Other rows get dark text on
                // normalColor, which matches their column's background.
                if (holder.bindingAdapterPosition == selectPos) {
                    setTextColor(ColorUtils.getColor(R.color.red_c81b15))
                    setBackgroundColor(ColorUtils.getColor(R.color.white))
                } else {
                    setTextColor(ColorUtils.getColor(R.color.black_333333))
                    setBackgroundColor(normalColor)
                }
            }
        }
    }

    companion object {
        /**
         * Computed once and shared by every adapter instance.
         */
        private val padding = dp2px(8F)
    }

    interface OnCategorySelectedListener {
        /**
         * Receives only the final chosen category, never the intermediate selections.
         */
        fun onCategorySelected(category: MicroVideoCate)
    }
}
