/*
 * Wraps Glide request setup: the requireGlide overloads hand back a RequestManager, or null when
 * the Context or Fragment is missing or unusable for a load, and logSource attaches a listener to
 * an existing request builder. Callers must handle the null result before chaining a load.
 */
package com.zentevia.asiaplay.commonlib.extension

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Both callbacks return false, so the listener does not consume the event and Glide still delivers
 * the resource or the error to the target as usual.
 */
fun <TranscodeType> RequestBuilder<TranscodeType>.logSource(tag: String, source: String? = null) =
    this.addListener(object : RequestListener<TranscodeType> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<TranscodeType>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: TranscodeType & Any,
            model: Any,
            target: Target<TranscodeType>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    })

fun Context?.requireGlide(): RequestManager? =
    when {
        this != null ->
            when (this) {
                is Activity -> {
                    // Glide.with rejects a destroyed Activity by throwing, so null is returned
                    // instead; other Contexts, such as an Application context, go straight to
                    // Glide.
                    if (this.isDestroyed) {
                        null
                    } else {
                        Glide.with(this)
                    }
                }

                else -> {
                    Glide.with(this)
                }
            }

        else -> null
    }

fun Fragment?.requireGlide(): RequestManager? =
    when {
        this == null -> null
        // A Fragment with no activity is not attached, and Glide.with on it would throw, so null
        // is returned.
        this.activity == null -> null
        else -> Glide.with(this)
    }
