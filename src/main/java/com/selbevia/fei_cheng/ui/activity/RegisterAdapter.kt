/*
 * Binds each `RegisterItem` to a row's icon and label, and shows the border only on the row whose
 * adapter position equals `RegisterActivity.currentPosition`, so the activity's
 * `notifyItemChanged` calls are what move the highlight.
 */
package com.selbevia.fei_cheng.ui.activity

import androidx.core.view.isVisible
import com.selbevia.fei_cheng.base.adapter.BaseBindingQuickAdapter
import com.selbevia.fei_cheng.databinding.ItemListRegisterBinding

class RegisterAdapter(private val activity: RegisterActivity) :
    BaseBindingQuickAdapter<RegisterActivity.RegisterItem, ItemListRegisterBinding>() {

    override fun convert(holder: BaseBindingHolder, item: RegisterActivity.RegisterItem) {
        (holder.viewBinding as ItemListRegisterBinding).ivIcon.setImageResource(item.iconId)
        (holder.viewBinding as ItemListRegisterBinding).tvText.text = item.text
        (holder.viewBinding as ItemListRegisterBinding).borderView.isVisible = activity.currentPosition == holder.bindingAdapterPosition
    }
}
