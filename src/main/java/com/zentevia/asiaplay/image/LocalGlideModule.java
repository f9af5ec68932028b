package com.zentevia.asiaplay.image;

import com.bumptech.glide.module.AppGlideModule;

/**
 * All behavior comes from AppGlideModule; this subclass adds nothing of its own.
 */
public class LocalGlideModule extends AppGlideModule {
}
