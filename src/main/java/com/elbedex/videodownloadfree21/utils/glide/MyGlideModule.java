/*
 * Glide application module picked up through the GlideModule annotation. Its applyOptions override
 * receives the GlideBuilder used to configure Glide app-wide.
 */
package com.elbedex.videodownloadfree21.utils.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyGlideModule extends AppGlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder glideBuilder) {
        throw null;
    }
}
