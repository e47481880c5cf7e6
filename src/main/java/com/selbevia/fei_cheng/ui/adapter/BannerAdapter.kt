package com.selbevia.fei_cheng.ui.adapter

import android.view.View
import android.widget.ImageView
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.bean.Banner
import com.selbevia.fei_cheng.util.loadImage
import com.selbevia.fei_cheng.web.MyWebViewActivity
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * The home banners: each page is the ImageView root of item_banner showing imageSrc.
 */
class BannerAdapter : BaseBannerAdapter<Banner>() {

    override fun getLayoutId(viewType: Int) = R.layout.item_banner

    override fun bindData(holder: BaseViewHolder<Banner>, data: Banner, position: Int, pageSize: Int) {
        (holder.itemView as ImageView).loadImage(data.imageSrc)
    }

    /**
     * A banner with a web link opens it; the others do nothing.
     */
    override fun onPageClick(view: View, data: Banner, position: Int) {
        if (data.linkUrlH5.isNotBlank()) MyWebViewActivity.actionStart(view.context, data.linkUrlH5, data.title)
    }
}
