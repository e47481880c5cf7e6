/*
 * Extension functions that load images into an ImageView through the generated Glide API,
 * resolving string paths with transformPath first. Each path-based variant ends in one of three
 * full-argument functions: corner-rounded or plain center-crop (loadImageCorners), circle crop
 * (loadImageCircle), or fit-center (loadImageFit). The short overloads at the bottom only fill in
 * arguments. The crop loaders build the placeholder and error as separate Glide requests with the
 * same shape transform as the main image, while the fit loaders set them as plain drawables. A
 * placeholder or error id of 0 or less turns that fallback off.
 */
package com.selbevia.fei_cheng.util

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.selbevia.fei_cheng.R

const val baseUrl = "https://app.example"

/**
 * The crop loaders use this one drawable for both fallbacks unless a caller passes 0.
 */
const val defaultError = R.mipmap.placeholder_figure
const val defaultPlaceholder = R.mipmap.placeholder_figure

// Trims the path and resolves relative paths against baseUrl; blank or null becomes "".
fun transformPath(path: String?): String {
    var url = path?.trim() ?: ""
    url = if (url.isBlank()) {
        ""
    } else if (url.startsWith("http")) {
        url
    } else if (url.startsWith("/")) {
        "$baseUrl$url"
    } else {
        "$baseUrl/$url"
    }
    return url
}

fun ImageView.loadImage(
    path: String?,
    placeholder: Int = defaultPlaceholder,
    error: Int = defaultError
) {
    // Radius 0 reaches cornersTransform as four zeros, so the image is only center-cropped.
    loadImageSameCorners(path, 0f, placeholder, error)
}

fun ImageView.loadImageSameCorners(
    path: String?,
    roundingRadius: Float,
    placeholder: Int = defaultPlaceholder,
    error: Int = defaultError
) = loadImageCorners(
    path, roundingRadius, roundingRadius, roundingRadius, roundingRadius, placeholder, error
)

fun ImageView.loadImageCorners(
    path: String?,
    topLeft: Float = 0f,
    topRight: Float = 0f,
    bottomRight: Float = 0f,
    bottomLeft: Float = 0f,
    placeholder: Int = defaultPlaceholder,
    error: Int = defaultError
) {
    val glidePath = transformPath(path)
    val builderOriginal = GlideApp.with(this).asBitmap().load(glidePath)
    var builder = builderOriginal.cornersTransform(topLeft, topRight, bottomRight, bottomLeft)
    // The fallback requests get the same corner transform as the main image, so the view keeps one
    // shape while loading and after a failure.
    if (placeholder > 0) {
        val builderPlaceholder = GlideApp.with(this).asBitmap().load(placeholder).cornersTransform(
            topLeft,
            topRight,
            bottomRight,
            bottomLeft
        )
        builder = builderOriginal.thumbnail(builderPlaceholder)
    }
    if (error > 0) {
        val builderError = GlideApp.with(this).asBitmap().load(error).cornersTransform(
            topLeft,
            topRight,
            bottomRight,
            bottomLeft
        )
        builder = builderOriginal.error(builderError)
    }
    // AUTOMATIC lets Glide choose what to cache on disk from the data's source, and into starts
    // the request bound to this view.
    builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(this)
}

/**
 * Crops before rounding, so the corners are cut on the final frame and not cropped away. Radii are
 * in dp and converted per corner. For example, (8, 8, 0, 0) on a density-3 screen rounds only the
 * top corners by about 24 px, and all zero or negative radii give CenterCrop alone.
 */
private fun <T> GlideRequest<T>.cornersTransform(
    topLeft: Float = 0f,
    topRight: Float = 0f,
    bottomRight: Float = 0f,
    bottomLeft: Float = 0f
): GlideRequest<T> {
    return if (topLeft > 0 || topRight > 0 || bottomRight > 0 || bottomLeft > 0) {
        this.transform(
            CenterCrop(),
            GranularRoundedCorners(
                topLeft.dp2px().toFloat(),
                topRight.dp2px().toFloat(),
                bottomRight.dp2px().toFloat(),
                bottomLeft.dp2px().toFloat()
            )
        )
    } else {
        this.transform(CenterCrop())
    }
}

fun ImageView.loadImageCircle(
    path: String?,
    placeholder: Int = defaultPlaceholder,
    error: Int = defaultError
) {
    val glidePath = transformPath(path)
    // circleCrop here and CircleCrop on both fallbacks give all three the same round shape.
    val builderOriginal = GlideApp.with(this).asBitmap().load(glidePath).circleCrop()
    var builder = builderOriginal
    if (placeholder > 0) {
        val builderPlaceholder =
            GlideApp.with(this).asBitmap().load(placeholder).transform(CircleCrop())
        builder = builderOriginal.thumbnail(builderPlaceholder)
    }
    if (error > 0) {
        val builderError = GlideApp.with(this).asBitmap().load(error).transform(CircleCrop())
        builder = builderOriginal.error(builderError)
    }
    builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(this)
}

/**
 * Here placeholder and error default to 0, so no fallback drawable is set unless ids are passed.
 * When ids are given, they are shown untransformed.
 */
fun ImageView.loadImageFit(
    path: String?,
    placeholder: Int = 0,
    error: Int = 0
) {
    val glidePath = transformPath(path)
    var builder = GlideApp.with(this).asBitmap().load(glidePath).fitCenter()
    if (placeholder > 0) {
        builder = builder.placeholder(placeholder)
    }
    if (error > 0) {
        builder = builder.error(error)
    }
    builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(this)
}

/**
 * Same as the string version, but loads a drawable or raw resource id directly and skips
 * transformPath.
 */
fun ImageView.loadImageFit(
    @DrawableRes @RawRes sourceId: Int,
    placeholder: Int = 0,
    error: Int = 0
) {
    var builder = GlideApp.with(this).asBitmap().load(sourceId).fitCenter()
    if (placeholder > 0) {
        builder = builder.placeholder(placeholder)
    }
    if (error > 0) {
        builder = builder.error(error)
    }
    builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(this)
}

fun ImageView.loadImageGifFit(
    @DrawableRes @RawRes sourceId: Int,
    placeholder: Int = 0,
    error: Int = 0
) {
    // asGif decodes the resource as an animated GIF, and fitCenter scales it to fit inside the
    // view.
    var builder = GlideApp.with(this).asGif().load(sourceId).fitCenter()
    if (placeholder > 0) {
        builder = builder.placeholder(placeholder)
    }
    if (error > 0) {
        builder = builder.error(error)
    }
    builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(this)
}

/**
 * Converts dp to whole pixels using the screen density through SizeUtils.
 */
fun Float.dp2px(): Int = SizeUtils.dp2px(this)

/**
 * These fixed-arity overloads spell out the defaults. Kotlin prefers them over the defaulted
 * functions on an exact match, and each forwards to a full-argument version.
 */
fun ImageView.loadImage(path: String?) =
    loadImage(path, defaultPlaceholder, defaultError)

fun ImageView.loadImage(path: String?, placeholder: Int) =
    loadImage(path, placeholder, defaultError)

fun ImageView.loadImageSameCorners(path: String?, roundingRadius: Float) =
    loadImageSameCorners(path, roundingRadius, defaultPlaceholder, defaultError)

fun ImageView.loadImageSameCorners(
    path: String?,
    roundingRadius: Float,
    placeholder: Int
) = loadImageSameCorners(path, roundingRadius, placeholder, defaultError)

fun ImageView.loadImageCircle(path: String?) =
    loadImageCircle(path, defaultPlaceholder, defaultError)

fun ImageView.loadImageCircle(path: String?, placeholder: Int) =
    loadImageCircle(path, placeholder, defaultError)

fun ImageView.loadImageCorners(path: String?) =
    loadImageCorners(path, 0f, 0f, 0f, 0f, defaultPlaceholder, defaultError)

fun ImageView.loadImageCorners(path: String?, topLeft: Float) =
    loadImageCorners(path, topLeft, 0f, 0f, 0f, defaultPlaceholder, defaultError)

fun ImageView.loadImageCorners(path: String?, topLeft: Float, topRight: Float) =
    loadImageCorners(path, topLeft, topRight, 0f, 0f, defaultPlaceholder, defaultError)

fun ImageView.loadImageCorners(
    path: String?,
    topLeft: Float,
    topRight: Float,
    bottomRight: Float
) = loadImageCorners(path, topLeft, topRight, bottomRight, 0f, defaultPlaceholder, defaultError)

fun ImageView.loadImageCorners(path: String?, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) =
    loadImageCorners(path, topLeft, topRight, bottomRight, bottomLeft, defaultPlaceholder, defaultError)

fun ImageView.loadImageCorners(
    path: String?,
    topLeft: Float,
    topRight: Float,
    bottomRight: Float,
    bottomLeft: Float,
    placeholder: Int
) = loadImageCorners(path, topLeft, topRight, bottomRight, bottomLeft, placeholder, defaultError)

fun ImageView.loadImageFit(@DrawableRes @RawRes sourceId: Int) =
    loadImageFit(sourceId, 0, 0)

fun ImageView.loadImageFit(@DrawableRes @RawRes sourceId: Int, placeholder: Int) =
    loadImageFit(sourceId, placeholder, 0)

/**
 * The String? versus Int parameter type decides whether a loadImageFit call resolves the path or
 * loads a resource id.
 */
fun ImageView.loadImageFit(path: String?) =
    loadImageFit(path, 0, 0)

fun ImageView.loadImageFit(path: String?, placeholder: Int) =
    loadImageFit(path, placeholder, 0)

fun ImageView.loadImageGifFit(@DrawableRes @RawRes sourceId: Int) =
    loadImageGifFit(sourceId, 0, 0)

fun ImageView.loadImageGifFit(@DrawableRes @RawRes sourceId: Int, placeholder: Int) =
    loadImageGifFit(sourceId, placeholder, 0)
