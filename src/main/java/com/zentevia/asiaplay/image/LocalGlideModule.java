package com.zentevia.asiaplay.image;

import unnamed.BaseGlideModule;

/**
 * All behavior comes from BaseGlideModule; this subclass adds nothing of its own.
 */
public class LocalGlideModule extends BaseGlideModule {
}
