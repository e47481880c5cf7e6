/*
 * Fills one offline-training list row with the plan name, a start-to-end time range, the address
 * and the learning hours. Each value is shown after its fixed Chinese label.
 */
package com.selbevia.fei_cheng.ui.fragment

import com.selbevia.fei_cheng.base.adapter.BaseBindingQuickAdapter
import com.selbevia.fei_cheng.bean.TrainOffline
import com.selbevia.fei_cheng.databinding.ItemListTrainOfflineBinding

class TrainOfflineAdapter :
    BaseBindingQuickAdapter<TrainOffline, ItemListTrainOfflineBinding>() {
    override fun convert(holder: BaseBindingHolder, item: TrainOffline) {
        val binding = holder.viewBinding as ItemListTrainOfflineBinding
        binding.tvName.text = item.planName
        binding.tvTime.text = "时间：${item.startTime} ~ ${item.endTime}"
        binding.tvAddress.text = "地点：${item.planAddress}"
        binding.tvTimeLength.text = "学时：${item.learnHours}"
    }

}
