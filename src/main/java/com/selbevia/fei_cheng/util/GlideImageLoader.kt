/*
 * Supplies PictureSelector with a Glide-backed ImageEngine as a singleton object, and chooses
 * which local file path stands for a picked media item.
 */
package com.selbevia.fei_cheng.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector's image engine, loading through Glide.
 */
object GlideImageLoader : ImageEngine {

    fun createGlideEngine(): ImageEngine = this

    /**
     * The file to upload: the compressed file, else the cropped one, else the picked one.
     */
    fun getPath(media: LocalMedia): String = when {
        // Checked in order, so a cropped and then compressed image yields compressPath, not
        // cutPath.
        media.isCompressed -> media.compressPath
        media.isCut -> media.cutPath
        // A null or empty androidQToPath or realPath falls through, leaving path as the last
        // resort.
        !media.androidQToPath.isNullOrEmpty() -> media.androidQToPath
        !media.realPath.isNullOrEmpty() -> media.realPath
        else -> media.path
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Delegates to the three-argument overload, loading into imageView.
     */
    override fun loadImage(
        context: Context, url: String, imageView: ImageView,
        longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
    ) = loadImage(context, url, imageView)

    /**
     * Folder covers reuse the grid style, so they are center-cropped too.
     */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) =
        loadGridImage(context, url, imageView)

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }
}
