/*
 * Exposes Glide's memory cache clearing and trimming as static calls that take any Context.
 */
package com.zentevia.asiaplay.image

import android.content.Context
import com.bumptech.glide.Glide

object GlideImageManager {

  @JvmStatic
  fun clearMemory(context: Context) {
    Glide.get(context).clearMemory()
  }

  @JvmStatic
  fun trimMemory(context: Context, level: Int) {
    Glide.get(context).trimMemory(level)
  }

}
