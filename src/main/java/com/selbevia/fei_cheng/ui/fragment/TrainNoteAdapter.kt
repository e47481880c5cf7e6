/*
 * Binds each TrainNote to an item row, showing only its noteName in the title view. The holder's
 * generic viewBinding is cast to the item binding type.
 */
package com.selbevia.fei_cheng.ui.fragment

import com.selbevia.fei_cheng.base.adapter.BaseBindingQuickAdapter
import com.selbevia.fei_cheng.bean.TrainNote
import com.selbevia.fei_cheng.databinding.ItemListTrainNoteBinding

class TrainNoteAdapter() :
    BaseBindingQuickAdapter<TrainNote, ItemListTrainNoteBinding>() {

    override fun convert(holder: BaseBindingHolder, item: TrainNote) {

        val viewBinding = holder.viewBinding as ItemListTrainNoteBinding
        viewBinding.tvTitle.text = item.noteName
    }
}
