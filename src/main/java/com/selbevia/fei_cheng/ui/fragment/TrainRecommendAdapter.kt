/*
 * Binds one recommended-course row with a rounded cover image, the name, a subtitle and an HTML
 * brief introduction.
 */
package com.selbevia.fei_cheng.ui.fragment

import androidx.core.text.HtmlCompat

import com.selbevia.fei_cheng.base.adapter.BaseBindingQuickAdapter
import com.selbevia.fei_cheng.bean.TrainDetailOnline
import com.selbevia.fei_cheng.databinding.ItemListTrainRemmendBinding
import com.selbevia.fei_cheng.util.loadImageSameCorners

class TrainRecommendAdapter :
    BaseBindingQuickAdapter<TrainDetailOnline.Recommend, ItemListTrainRemmendBinding>() {
    override fun convert(holder: BaseBindingHolder, item: TrainDetailOnline.Recommend) {
        val binding = holder.viewBinding as ItemListTrainRemmendBinding
        binding.ivTrainIcon.loadImageSameCorners(item.img, roundingRadius = 8f)
        binding.tvClassname1.text = item.name
        // A subtitle that is blank, including one made only of spaces, falls back to the course
        // name.
        binding.tvClassname.text = if (item.subName.isBlank()) item.name else item.subName
        // The introduction is parsed as HTML in legacy mode, so its tags render as styled text
        // instead of showing literally.
        binding.tvTrainBriefIntroduction.text =
            HtmlCompat.fromHtml(item.briefIntroduction, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

}
