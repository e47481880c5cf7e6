package com.selbevia.fei_cheng.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Makes Glide's annotation processor generate GlideApp and GlideRequest, which ImageLoader.kt uses.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
