/*
 * Shows a thematic banner chosen by device type and orientation, keeps one bitmap per orientation,
 * and reports load progress to a ThematicWidgetResultCallback. Construction inflates the layout
 * and sets a click that opens the model's deviceUri. initLoadData and onConfigurationChanged both
 * go through loadBannerImage. That method reuses the bitmap already loaded for the current
 * orientation, or else downloads from getBannerUrl and stores the result. The first completed
 * download fires onWidgetInitialized, while later downloads and cache hits fire onAllInitialized.
 */
package com.zentevia.asiaplay.widget.thematic

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zentevia.asiaplay.databinding.LayoutThematicBannerBinding
import com.zentevia.asiaplay.image.CommonImageLoadingListener
import com.zentevia.asiaplay.image.builder.BaseImageLoader
import com.zentevia.asiaplay.image.builder.CustomImageLoader
import com.zentevia.asiaplay.model.GenericThematicModel
import com.zentevia.asiaplay.utils.ScreenUtils

class ThematicBannerWidget(
    context: Context,
    viewContainer: ViewGroup?,
    thematicModel: GenericThematicModel,
    screenViewName: String?,
    widgetResultCallback: ThematicWidgetResultCallback,
) : ThematicWidget(thematicModel) {
    val resultCallback: ThematicWidgetResultCallback
    private var bannerImageView: ImageView? = null
    private var binding: LayoutThematicBannerBinding? = null
    private var screenViewName: String? = null
    private var portraitBitmap: Bitmap? = null
    private var landscapeBitmap: Bitmap? = null

    /**
     * initView runs inside the constructor, so getView returns the inflated root from then on.
     */
    init {
        this.screenViewName = screenViewName
        this.resultCallback = widgetResultCallback
        initView(context, viewContainer)
    }

    override fun getView(): View? = binding?.root

    override fun initLoadData(context: Context) {
        loadBannerImage(context)
    }

    override fun isLoadable(): Boolean = false

    override fun onConfigurationChanged(context: Context, isLandscape: Boolean, isTablet: Boolean) {
        loadBannerImage(context)
    }

    override fun trackImpression(context: Context) {
    }

    fun initView(context: Context, viewContainer: ViewGroup?) {
        binding = LayoutThematicBannerBinding.inflate(LayoutInflater.from(context), viewContainer, false)
        bannerImageView = binding?.thematicBanner
        applySpacing(context)
        // An empty or unparsable deviceUri leaves the banner without a click listener, and parse
        // exceptions are swallowed.
        thematicModel.deviceUri?.takeIf { it.isNotEmpty() }?.let {
            var uri: Uri? = null
            try {
                uri = Uri.parse(it)
            } catch (e: Exception) {
            }
            if (uri != null) {
                bannerImageView?.setOnClickListener { openUri(context, uri, it) }
            }
        }
    }

    /**
     * Tablets choose the landscape or portrait tablet image from the current configuration, and
     * phones always get mobileUrl. A missing bannerImage or URL falls back to an empty string, so
     * a portrait tablet whose bannerImage is null gets an empty URL.
     */
    fun getBannerUrl(context: Context, thematicModel: GenericThematicModel): String {
        val isTabletDevice = ScreenUtils.isTabletDevice(context)
        return if (isTabletDevice) {
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                thematicModel.bannerImage?.tabletLandscapeUrl ?: ""
            } else {
                thematicModel.bannerImage?.tabletPortraitUrl ?: ""
            }
        } else {
            thematicModel.bannerImage?.mobileUrl ?: ""
        }
    }

    fun loadBannerImage(context: Context) {
        // Only a tablet in landscape uses the landscape banner; everything else is treated as portrait
        val screenOrientationPortrait = !(ScreenUtils.isTabletDevice(context) &&
                context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        // The stored bitmap for the current orientation acts as a cache, so rotating back to an
        // orientation already shown skips the download.
        val originBitmap = if (screenOrientationPortrait) {
            portraitBitmap
        } else {
            landscapeBitmap
        }

        if (originBitmap == null) {
            val bannerUrl = getBannerUrl(context, thematicModel)
            CustomImageLoader()
                .setContext(context)
                .setUrl(bannerUrl)
                .setScaleType(BaseImageLoader.ImageViewScaleType.FIT_CENTER)
                .setPlaceholder(null)
                .setLoadingListener(object : CommonImageLoadingListener() {
                    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                        super.onLoadingComplete(imageUri, view, loadedImage)
                        // The bitmap is shown and stored under the orientation decided when the
                        // load started, even if the device rotated in the meantime.
                        getBannerImageView(this@ThematicBannerWidget)?.setImageBitmap(loadedImage)
                        if (screenOrientationPortrait) {
                            setPortraitBitmap(this@ThematicBannerWidget, loadedImage)
                        } else {
                            setLandscapeBitmap(this@ThematicBannerWidget, loadedImage)
                        }
                        // dataInitialized is read before it is set, so only the first completed
                        // download reports onWidgetInitialized and every later one reports
                        // onAllInitialized.
                        val initialized = dataInitialized
                        dataInitialized = true
                        if (!initialized) {
                            resultCallback.onWidgetInitialized(this@ThematicBannerWidget)
                        } else {
                            resultCallback.onAllInitialized()
                        }
                    }
                }).load()
        } else {
            // On a cache hit the bitmap is shown at once and reported as onAllInitialized, never
            // as the first initialization.
            bannerImageView?.setImageBitmap(originBitmap)
            resultCallback.onAllInitialized()
        }
    }

    companion object {

        /**
         * Opens the uri with ACTION_VIEW. Any exception from startActivity, such as no activity
         * being able to handle it, is caught and dropped.
         */
        private fun openUri(context: Context, uri: Uri?, view: View?) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                context.startActivity(intent)
            } catch (e: Exception) {
            }

        }

        private fun getBannerImageView(widget: ThematicBannerWidget): ImageView? {
            return widget.bannerImageView
        }

        /**
         * This is written from the load callback. A null loadedImage stores null, so the next
         * loadBannerImage for that orientation downloads again.
         */
        private fun setPortraitBitmap(widget: ThematicBannerWidget, portraitBitmap: Bitmap?) {
            widget.portraitBitmap = portraitBitmap
        }

        private fun setLandscapeBitmap(widget: ThematicBannerWidget, landscapeBitmap: Bitmap?) {
            widget.landscapeBitmap = landscapeBitmap
        }
    }

}
