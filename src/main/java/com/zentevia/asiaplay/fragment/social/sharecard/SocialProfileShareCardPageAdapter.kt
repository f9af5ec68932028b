/*
 * Shows one shared profile as a pager of share cards, one page per entry in styleList, each page a
 * container view with a style-specific card layout added inside it. updateProfile stores the model
 * and refreshes, and until then the adapter reports no pages. onCreateViewHolder picks the card
 * layout from the view type and wraps it in an anonymous CardUIHolder that exposes the card's
 * views to LocalViewHolder. onBindViewHolder builds per-style QR settings and binds the text,
 * photos and QR bitmap. The adapter keeps the RecyclerView it is attached to, so captureCard and
 * updateInfoVisibility can reach live holders by position.
 */
package com.zentevia.asiaplay.fragment.social.sharecard

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.extension.measureLineCountLazy
import com.zentevia.asiaplay.databinding.LayoutCardAvatorBinding
import com.zentevia.asiaplay.databinding.LayoutCardFormalBinding
import com.zentevia.asiaplay.databinding.LayoutCardPortraitBinding
import com.zentevia.asiaplay.databinding.LayoutPagerCardContainerBinding
import com.zentevia.asiaplay.image.builder.CustomImageLoader
import com.zentevia.asiaplay.model.social.SharedCardProfileUIModel
import com.zentevia.asiaplay.utils.DimensionUtils
import com.zentevia.asiaplay.utils.qrcode.QRCodeGenerateParams
import com.zentevia.asiaplay.utils.qrcode.QRCodeGenerator

/**
 * The position of a style in this list is its page index, so the default gives three pages:
 * PORTRAIT at 0, FORMAL at 1 and AVATAR at 2.
 */
class SocialProfileShareCardPageAdapter(private val styleList: List<ShareCardStyle> =
                                            listOf(ShareCardStyle.PORTRAIT, ShareCardStyle.FORMAL, ShareCardStyle.AVATAR)) :
    RecyclerView.Adapter<SocialProfileShareCardPageAdapter.LocalViewHolder>() {

    /**
     * Set only between attach and detach; while it is null, captureCard returns null and
     * updateInfoVisibility does nothing.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Stays null until updateProfile is called, and getItemCount reports zero pages while it is
     * null.
     */
    private var profile: SharedCardProfileUIModel? = null

    /**
     * Reads the QR size and logo size for each style from dimension resources. PORTRAIT and AVATAR
     * convert a 4 dp and a 2 dp margin to pixels, while FORMAL leaves marginSize at its default of
     * 0.
     */
    fun getQrCodeUIParams(resourceUtils: Resources, style: ShareCardStyle): QRCodeUIParams {
        return when (style) {
            ShareCardStyle.PORTRAIT -> QRCodeUIParams(
                qrCodeSize = resourceUtils.getDimensionPixelSize(R.dimen.cp_share_card_card_style_3_output_qr_size),
                gradient = null,
                logoDrawable = ResourcesCompat.getDrawable(resourceUtils, R.drawable.qr_code_logo, null),
                logoSize = resourceUtils.getDimensionPixelSize(R.dimen.cp_share_card_card_style_3_output_qr_logo_size),
                marginSize = DimensionUtils.dipToPixel(resourceUtils, 4)
            )

            // FORMAL is the only style given a gradient, made from the orange color resource
            // paired with black.
            ShareCardStyle.FORMAL -> QRCodeUIParams(
                qrCodeSize = resourceUtils.getDimensionPixelSize(R.dimen.cp_share_card_card_style_1_qr_size),
                gradient = Pair(
                    resourceUtils.getColor(R.color.ZenteViaOrange, null),
                    Color.BLACK
                ),
                logoDrawable = ResourcesCompat.getDrawable(resourceUtils, R.drawable.qr_code_logo, null),
                logoSize = resourceUtils.getDimensionPixelSize(R.dimen.cp_share_card_card_style_1_qr_logo_size)
            )

            ShareCardStyle.AVATAR -> QRCodeUIParams(
                qrCodeSize = resourceUtils.getDimensionPixelSize(R.dimen.cp_share_card_card_style_2_qr_size),
                gradient = null,
                logoDrawable = ResourcesCompat.getDrawable(resourceUtils, R.drawable.qr_code_logo, null),
                logoSize = resourceUtils.getDimensionPixelSize(R.dimen.cp_share_card_card_style_2_qr_logo_size),
                marginSize = DimensionUtils.dipToPixel(resourceUtils, 2)
            )
        }
    }

    /**
     * Returning zero before a profile exists means onBindViewHolder is never reached while profile
     * is still null.
     */
    override fun getItemCount() = if (profile != null) styleList.size else 0

    /**
     * Each style gets its own view type, so RecyclerView recycles a holder only into a page with
     * the same card layout.
     */
    override fun getItemViewType(position: Int) = styleList[position].viewType()

    //convert to bitmap
    fun captureCard(currentPos: Int): Bitmap? {
        // This only finds holders for pages that are currently laid out, and returns null
        // otherwise. It draws infoView, the card itself rather than its container, into an
        // ARGB_8888 bitmap at the view's current width and height.
        return ((recyclerView?.findViewHolderForAdapterPosition(currentPos) as? LocalViewHolder)?.getInfoView())?.let { view ->
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            bitmap
        }
    }

    override fun onBindViewHolder(holder: LocalViewHolder, position: Int) {
        // Passes the holder's own resources, so the QR dimensions resolve against the context of
        // the views being bound.
        profile?.let { p ->
            holder.bind(
                p,
                getQrCodeUIParams(holder.itemView.resources, styleList[position])
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val containerBinding =
            LayoutPagerCardContainerBinding.inflate(layoutInflater, parent, false)
        // Each card is inflated with cardContainer as its layout parent but without attaching,
        // then added by hand, so it takes the container's layout params.
        val cardHolder = when (ShareCardStyle.fromViewType(viewType)) {
            ShareCardStyle.FORMAL -> {
                val formalBinding = LayoutCardFormalBinding.inflate(layoutInflater, containerBinding.cardContainer, false)
                containerBinding.cardContainer.addView(formalBinding.root)
               // FORMAL leaves previewImage at whatever CardUIHolder defines, so bindProfile loads
               // the photo into coverImage only.
               object : CardUIHolder(containerBinding) {
                    override val coverImage get() = formalBinding.userAvatar

                    override val infoView get() = formalBinding.root

                    override val logoImage get() = formalBinding.qrCodeImage

                    override fun bindCardText(title: String?, introduction: String?) {
                        formalBinding.title.text = title
                        formalBinding.description.text = introduction
                    }
                }
            }
            ShareCardStyle.AVATAR -> {
                val avatorBinding = LayoutCardAvatorBinding.inflate(layoutInflater, containerBinding.cardContainer, false)
                // The inner panel, the QR panel and both of their parents are moved to software
                // layers using an anti-aliasing, filtering and dithering paint before the two
                // panels are tilted.
                val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
                avatorBinding.internalPanel.setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
                (avatorBinding.internalPanel.parent as? View)?.setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
                avatorBinding.internalPanel.rotation = 3f

                //rotate qr code
                avatorBinding.qrCodePanel.setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
                (avatorBinding.qrCodePanel.parent as? View)?.setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
                // This tilt is the opposite of the inner panel's 3 degrees, so the two panels lean
                // in opposite directions.
                avatorBinding.qrCodePanel.rotation = -3f

                containerBinding.cardContainer.addView(avatorBinding.root)
                object : CardUIHolder(containerBinding) {
                    override val coverImage get() = avatorBinding.userAvatar

                    override val infoView get() = avatorBinding.root

                    override val logoImage get() = avatorBinding.qrCodeImage

                    override fun bindCardText(title: String?, introduction: String?) {
                        avatorBinding.title.text = title
                        avatorBinding.description.text = introduction
                    }
                }
            }
            ShareCardStyle.PORTRAIT -> {
                val portraitBinding = LayoutCardPortraitBinding.inflate(layoutInflater, containerBinding.cardContainer, false)
                containerBinding.cardContainer.addView(portraitBinding.root)
                object : CardUIHolder(containerBinding) {
                    // PORTRAIT is the only card that overrides previewImage, so bindProfile loads
                    // the same photo into both the background view and the avatar.
                    override val previewImage get() = portraitBinding.userAvatarBackground

                    override val coverImage get() = portraitBinding.userAvatar

                    override val infoView get() = portraitBinding.root

                    override val logoImage get() = portraitBinding.qrCodeImage

                    override fun bindCardText(title: String?, introduction: String?) {
                        // The texts are set inside the callback, after the line count has been
                        // measured. For example, an introduction measured at 1 line centers both
                        // the title and the description. A count of 2 or more, or a null count,
                        // aligns both to START.
                        portraitBinding.description.measureLineCountLazy(introduction) { lineCount ->
                            if (lineCount != null && lineCount <= 1) {
                                portraitBinding.description.gravity = Gravity.CENTER_HORIZONTAL
                                portraitBinding.title.gravity = Gravity.CENTER_HORIZONTAL
                            } else {
                                portraitBinding.description.gravity = Gravity.START
                                portraitBinding.title.gravity = Gravity.START
                            }
                            portraitBinding.description.text = introduction
                            portraitBinding.title.text = title
                        }
                    }
                }
            }
        }
        // The container root from containerBinding becomes the ViewHolder's itemView through
        // rootLayout.
        return LocalViewHolder(cardHolder)
    }

    fun updateProfile(model: SharedCardProfileUIModel) {
        this.profile = model
        // A full refresh is needed here because the page count jumps from 0 to styleList.size once
        // the first profile arrives.
        notifyDataSetChanged()
    }

    /**
     * Gives the selected page's contentView GONE and every other laid-out page VISIBLE. For
     * example, with selectedPosition 1 and three pages, pages 0 and 2 show it and page 1 hides it.
     * Pages not currently laid out are skipped.
     */
    fun updateInfoVisibility(selectedPosition: Int) {
        for (pos in 0 until itemCount) {
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(pos) as? LocalViewHolder
            viewHolder?.setInfoVisible(pos.toInt() != selectedPosition)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Captured so that position lookups can be made later, outside any binding call.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cleared on detach so the adapter does not keep a RecyclerView it no longer serves.
        this.recyclerView = null
    }

    /**
     * All style differences stay inside cardUIHolder, so this holder's binding code is the same
     * for every card layout.
     */
    class LocalViewHolder(private val cardUIHolder: CardUIHolder) : RecyclerView.ViewHolder(cardUIHolder.rootLayout) {

        /**
         * Builds a square request using qrCodeSize for both width and height, and passes logoSize
         * through as loginSize. A new QRCodeGenerator is created for every call.
         */
        fun createQrCode(
            qrCodeSize: Int,
            appLinkUrl: String,
            logoBitmap: Bitmap?,
            foregroundColor: Pair<Int, Int>? = null,
            logoSize: Int,
            marginPadding: Int = 0
        ): Bitmap? {
            val params = QRCodeGenerateParams(
                width = qrCodeSize,
                height = qrCodeSize,
                qrCodeStr = appLinkUrl,
                logoBitmap = logoBitmap,
                gradient = foregroundColor,
                marginPadding = marginPadding,
                loginSize = logoSize
            )
            val qrCodeGenerator = QRCodeGenerator()
            return qrCodeGenerator.generateQrCode(params)
        }

        /**
         * Rasterizes the drawable at its intrinsic size into an ARGB_8888 bitmap, and returns null
         * when there is no drawable.
         */
        fun drawableToBitmap(drawable: Drawable?): Bitmap? {
            if (drawable != null) {
                val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val canvas = Canvas(bitmap)
                drawable.draw(canvas)
                return bitmap
            }
            return null
        }

        fun getInfoView() = cardUIHolder.infoView

        /**
         * The text goes through the card's own bindCardText. The photo URL is loaded into
         * coverImage with the default avatar as a placeholder, and also into previewImage when the
         * card provides one.
         */
        fun bindProfile(profile: SharedCardProfileUIModel) {
            cardUIHolder.bindCardText(profile.name, profile.description)
            CustomImageLoader().setUrl(profile.photoUrl)
                .setImageView(cardUIHolder.coverImage)
                .setPlaceholder(DEFAULT_AVATAR_IMAGE_RES)
                .loadIntoView()
            cardUIHolder.previewImage?.let { previewImageView ->
                CustomImageLoader().setUrl(profile.photoUrl)
                    .setImageView(previewImageView)
                    .setPlaceholder(DEFAULT_AVATAR_IMAGE_RES)
                    .loadIntoView()
            }
        }

        fun bindQrCode(
            appLinkUrl: String?,
            qrCodeSize: Int,
            foregroundColor: Pair<Int, Int>? = null,
            logoDrawable: Drawable?,
            logoSize: Int,
            marginPadding: Int = 0
        ) {
            // A null appLinkUrl skips generation and leaves qrCodeBitmap as null.
            val qrCodeBitmap = appLinkUrl?.let { urlStr ->
                createQrCode(
                    qrCodeSize = qrCodeSize,
                    appLinkUrl = urlStr,
                    logoBitmap = drawableToBitmap(logoDrawable),
                    foregroundColor = foregroundColor,
                    logoSize = logoSize,
                    marginPadding = marginPadding
                )
            }
            // Setting a null bitmap clears the image, so a recycled holder does not keep an
            // earlier profile's QR code.
            cardUIHolder.logoImage.setImageBitmap(qrCodeBitmap)
        }

        fun bind(
            profile: SharedCardProfileUIModel,
            params: QRCodeUIParams
        ) {
            // Binds the profile first and then the QR code, drawing every QR setting from params
            // and only the link from the profile.
            bindProfile(profile = profile)
            bindQrCode(
                appLinkUrl = profile.appLinkUrl,
                qrCodeSize = params.qrCodeSize,
                logoDrawable = params.logoDrawable,
                logoSize = params.logoSize,
                foregroundColor = params.gradient,
                marginPadding = params.marginSize
            )
        }

        fun setInfoVisible(isVisible: Boolean) {
            // GONE removes the content from the layout entirely, rather than only hiding it.
            cardUIHolder.contentView.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

    }

    /**
     * Holds one style's QR appearance as produced by getQrCodeUIParams. gradient is forwarded
     * unchanged as the generator's gradient, and a null value is passed through as is.
     */
    class QRCodeUIParams(
        val qrCodeSize: Int,
        val gradient: Pair<Int, Int>?,
        val logoDrawable: Drawable?,
        val logoSize: Int,
        val marginSize: Int = 0
    )

    companion object {
        /**
         * Used as the placeholder for both the cover image and the preview image while the profile
         * photo loads.
         */
        private val DEFAULT_AVATAR_IMAGE_RES = R.drawable.ic_user_avatar
    }
}
