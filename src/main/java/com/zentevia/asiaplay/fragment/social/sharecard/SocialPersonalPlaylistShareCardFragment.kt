/*
 * Shows a playlist's share card as a bottom sheet. The playlist comes from the arguments; when the
 * arguments hold only an id, a fragment-scoped view model loads it. drawCard then renders the card
 * on the IO dispatcher: obtainCardImages fetches the pictures through loadBitmap, and
 * renderCardBitmap lays them out with drawImage and adds a QR code of shareUrlFor. Back on the
 * main thread the result goes into cardBitmap and the image view. Share, download and copy-link
 * stay disabled until that result is non-null. The fields playlist, cardBitmap and autoShare are
 * shared by the drawing, the buttons and the screen parameters.
 */
package com.zentevia.asiaplay.fragment.social.sharecard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.ZenteViaWebPage
import com.zentevia.asiaplay.base.BaseBottomSheetDialogFragment
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.databinding.FragmentShareCardPlaylistBinding
import com.zentevia.asiaplay.datasource.impl.SocialProfileDataSourceImpl
import com.zentevia.asiaplay.helper.SocialHelper
import com.zentevia.asiaplay.model.social.SharedCardPlaylistUIModel
import com.zentevia.asiaplay.navigation.SocialNavigation
import com.zentevia.asiaplay.navigation.SocialPlaylistToPlayListDetailArg
import com.zentevia.asiaplay.navigation.toPersonalPlaylistShareCardArg
import com.zentevia.asiaplay.repository.ShareCardRepository
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.utils.SocialShareHelper
import com.zentevia.asiaplay.utils.qrcode.QRCodeGenerateParams
import com.zentevia.asiaplay.utils.qrcode.QRCodeGenerator
import com.zentevia.asiaplay.viewmodel.social.PersonalPlaylistSharedCardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BundleSource

/**
 * The share card of a personal playlist, as a bottom sheet: a picture of the playlist (its cover,
 * title, the first three posters, its author and a QR code of its link) with buttons to share,
 * download it, copy the link and open the playlist. The arguments are a
 * NavigationToPersonalPlaylistShareCardArg; with enableAutoShare the share sheet opens by itself
 * once the card is drawn.
 */
open class SocialPersonalPlaylistShareCardFragment : BaseBottomSheetDialogFragment(), BundleSource {

    /**
     * Set between onCreateView and onDestroyView; asynchronous callbacks read it with safe calls
     * because the view may already be gone.
     */
    var binding: FragmentShareCardPlaylistBinding? = null

    /**
     * The drawn card; null until the images have loaded.
     */
    var cardBitmap: Bitmap? = null

    /**
     * Taken from enableAutoShare in onCreate and cleared by the first drawCard result, so later
     * redraws from new playlistCardData emissions never share again.
     */
    var autoShare = false

    /**
     * Comes from the arguments, or is replaced by each card the view model delivers; the title,
     * link, file name, navigation and screen parameters all read it.
     */
    private var playlist: SharedCardPlaylistUIModel? = null

    /**
     * Null until a playlist id is known, for example while an id-only launch is still loading.
     */
    override fun getScreenParams(): Bundle? {
        val id = playlist?.id ?: return null
        // The content group depends on whether the signed-in account authored the playlist.
        val contentGroup = if (isOwnPlaylist()) "MyAccountPage" else "SocialProfilePage"
        return Bundle().apply {
            putString("playlist_id", id)
            putString(EventParams.KEY_CONTENT_GROUP, contentGroup)
        }
    }

    override fun getScreenName(): String? {
        return if (isOwnPlaylist()) "SocialProfileEditorShare" else "SocialProfileViewShare"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or unparsable argument leaves playlist null and autoShare false; the id path
        // in onViewCreated parses the arguments again.
        val arg = arguments?.toPersonalPlaylistShareCardArg()
        playlist = arg?.playlistCardUIModel
        autoShare = arg?.enableAutoShare ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentShareCardPlaylistBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.actionBar.text = playlist?.title
        binding.buttonClose.setOnThrottleClickListener { dismiss() }
        binding.buttonShare.setOnThrottleClickListener { executeShare() }
        binding.buttonDownload.setOnThrottleClickListener { downloadCard() }
        binding.buttonCopyLink.setOnThrottleClickListener { copyLink() }
        binding.buttonViewPlaylist.setOnThrottleClickListener { openPlaylist() }
        // Only the three bitmap-dependent buttons are disabled; close and view-playlist work at
        // once.
        setButtonsEnabled(false)

        val playlist = playlist
        if (playlist != null) {
            drawCard(playlist)
            return
        }
        // The share reminder hands only the playlist's id: its card is loaded by it.
        val id = arguments?.toPersonalPlaylistShareCardArg()?.id ?: return
        // The provider is keyed to this fragment, so the same view model instance is returned
        // while the fragment lives.
        val viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return PersonalPlaylistSharedCardViewModel(ShareCardRepository(SocialProfileDataSourceImpl(requireContext().applicationContext))) as T
            }
        })[PersonalPlaylistSharedCardViewModel::class.java]
        // Observed on the view lifecycle; every card delivered sets the playlist and starts a
        // fresh drawing.
        viewModel.playlistCardData.observe(viewLifecycleOwner) { card ->
            this.playlist = card
            this.binding?.actionBar?.text = card.title
            drawCard(card)
        }
        // Requested after the observer is attached, so the loaded card reaches this fragment's
        // observer.
        viewModel.updatePlayListCardByPlayListId(id)
    }

    private fun drawCard(playlist: SharedCardPlaylistUIModel) {
        // Runs on the view lifecycle scope, so destroying the view cancels a drawing in progress.
        // The application context is captured before the switch to the IO dispatcher.
        viewLifecycleOwner.lifecycleScope.launch {
            val context = requireContext().applicationContext
            // Any exception from rendering yields null: the image view is cleared and the buttons
            // stay disabled.
            val bitmap = try {
                withContext(Dispatchers.IO) { renderCardBitmap(context, playlist) }
            } catch (e: Exception) {
                CPLog.e(TAG, "share card not drawn: $e")
                null
            }
            cardBitmap = bitmap
            this@SocialPersonalPlaylistShareCardFragment.binding?.shareCardPlaylistImg?.setImageBitmap(bitmap)
            setButtonsEnabled(bitmap != null)
            // The automatic share is tried once, whether or not the card could be drawn.
            if (autoShare) {
                autoShare = false
                if (bitmap != null) executeShare()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Shares the card picture with the playlist's link through the system share sheet.
     */
    fun executeShare() {
        // Returns without sharing when there is no card or activity, or when writing the bitmap to
        // the cache yields no uri.
        val bitmap = cardBitmap ?: return
        val activity = activity ?: return
        val uri = SocialHelper.saveBitmapToCache(activity, bitmap) ?: return
        try {
            SocialShareHelper.shareFiles(activity, getShareUrl(), playlist?.title ?: "", listOf(uri))
        } catch (e: Exception) {
            CPLog.e(TAG, "share failed: $e")
        }
    }

    /**
     * The name joins the playlist id and the current time in milliseconds, giving, say,
     * playlist_42_1700000000000.jpg, so repeated saves get distinct names.
     */
    private fun downloadCard() {
        val bitmap = cardBitmap ?: return
        val context = context ?: return
        try {
            SocialHelper.saveBitmapToGallery(context, "playlist_${playlist?.id}_${System.currentTimeMillis()}.jpg", bitmap)
            // After a successful save the button stays disabled until a later drawing enables it
            // again.
            binding?.buttonDownload?.isEnabled = false
        } catch (e: Exception) {
            CPLog.e(TAG, "download failed: $e")
        }
    }

    private fun copyLink() {
        val context = context ?: return
        val url = getShareUrl()
        // An empty link means there is no playlist id, so nothing is copied.
        if (url.isEmpty()) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(playlist?.title ?: "", url))
    }

    private fun openPlaylist() {
        val id = playlist?.id ?: return
        // Opens the detail page with the signed-in account id, then closes the sheet.
        SocialNavigation.navigateToPlaylistDetail(activity, SocialPlaylistToPlayListDetailArg(id, RecordTool.getUserAccountId()))
        dismiss()
    }

    /**
     * Close and view-playlist are not touched here.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        binding?.apply {
            buttonShare.isEnabled = enabled
            buttonDownload.isEnabled = enabled
            buttonCopyLink.isEnabled = enabled
        }
    }

    /**
     * False when the playlist has no author id.
     */
    private fun isOwnPlaylist(): Boolean {
        val authorId = playlist?.authorId
        return authorId != null && authorId == RecordTool.getUserAccountId()
    }

    /**
     * The playlist's page on the site; empty without a playlist id.
     */
    fun getShareUrl(): String = playlist?.let { shareUrlFor(it) } ?: ""

    /**
     * The pictures on the card; any that fails to load stays null and its place stays empty.
     */
    class ShareCardBitmaps(
        val authorPic: Bitmap?,
        val playlistImage: Bitmap?,
        val firstImage: Bitmap?,
        val secondImage: Bitmap?,
        val thirdImage: Bitmap?
    )

    /**
     * Returns null for a missing url or any load failure, which drawImage turns into a placeholder
     * block. submit().get() blocks the calling thread until Glide delivers the bitmap.
     */
    private fun loadBitmap(context: Context, url: String?, circle: Boolean): Bitmap? {
        if (url.isNullOrEmpty()) return null
        return try {
            val request = Glide.with(context).asBitmap().load(url)
            (if (circle) request.circleCrop() else request).submit().get()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Blocks while the images load: run it off the main thread.
     */
    private fun obtainCardImages(context: Context, playlist: SharedCardPlaylistUIModel): ShareCardBitmaps {
        // Only the first three items are used; a list with fewer items leaves the remaining
        // posters null.
        val items = playlist.playlistItemList
        return ShareCardBitmaps(
            loadBitmap(context, playlist.authorPhotoUrl, true),
            loadBitmap(context, playlist.photoUrl, false),
            loadBitmap(context, items.getOrNull(0)?.posterUrl, false),
            loadBitmap(context, items.getOrNull(1)?.posterUrl, false),
            loadBitmap(context, items.getOrNull(2)?.posterUrl, false)
        )
    }

    /**
     * Draws the card at the share output size: the cover on top, then the title, the three posters
     * in a row, and the author with the QR code of the playlist's link at the bottom.
     */
    private fun renderCardBitmap(context: Context, playlist: SharedCardPlaylistUIModel): Bitmap {
        val images = obtainCardImages(context, playlist)
        // The pixel size comes from integer resources, so it does not depend on the device's
        // screen.
        val width = context.resources.getInteger(R.integer.share_card_output_width)
        val height = context.resources.getInteger(R.integer.share_card_output_height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(CARD_BACKGROUND)
        // With a 1080×1920 card: margin is 60, the cover ends at 768, and the title size is 67.5
        // with its baseline at 895.5.
        val margin = width / 18
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        val coverBottom = height * 2 / 5
        drawImage(canvas, images.playlistImage, Rect(0, 0, width, coverBottom), paint)

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = width / 16f
            isFakeBoldText = true
        }
        val title = TextUtils.ellipsize(playlist.title ?: "", android.text.TextPaint(textPaint),
            (width - 2 * margin).toFloat(), TextUtils.TruncateAt.END).toString()
        canvas.drawText(title, margin.toFloat(), coverBottom + margin + textPaint.textSize, textPaint)

        // With the same numbers: the posters start at 955 and are 280×420, with left edges at 60,
        // 400 and 740. The last poster ends at 1020, exactly one margin from the right.
        val posterTop = coverBottom + 2 * margin + textPaint.textSize.toInt()
        val posterWidth = (width - 4 * margin) / 3
        val posterHeight = posterWidth * 3 / 2
        listOf(images.firstImage, images.secondImage, images.thirdImage).forEachIndexed { index, image ->
            val left = margin + index * (posterWidth + margin)
            drawImage(canvas, image, Rect(left, posterTop, left + posterWidth, posterTop + posterHeight), paint)
        }

        // At width 1080 the QR code is 270 and the avatar 180, both starting at 1590, one margin
        // above the bottom.
        val qrSize = width / 4
        val bottomTop = height - margin - qrSize
        val avatarSize = qrSize * 2 / 3
        drawImage(canvas, images.authorPic, Rect(margin, bottomTop, margin + avatarSize, bottomTop + avatarSize), paint)
        // Copies the title paint, so the name is also white, only smaller and not bold.
        val namePaint = Paint(textPaint).apply {
            textSize = width / 24f
            isFakeBoldText = false
        }
        // At width 1080 the name gets 420 pixels starting at x 270. It ends at 690, leaving one
        // margin before the QR code at 750.
        val nameWidth = (width - 3 * margin - qrSize - avatarSize - margin / 2).toFloat()
        val name = TextUtils.ellipsize(playlist.authorName ?: "", android.text.TextPaint(namePaint),
            nameWidth, TextUtils.TruncateAt.END).toString()
        // Adding a third of the text size to the avatar's middle roughly centres the name beside
        // the avatar.
        canvas.drawText(name, (margin + avatarSize + margin / 2).toFloat(),
            bottomTop + avatarSize / 2 + namePaint.textSize / 3, namePaint)

        val url = shareUrlFor(playlist)
        // Without a playlist id no QR code is drawn, and a null result from the generator leaves
        // that corner empty too.
        if (url.isNotEmpty()) {
            val qrCode = QRCodeGenerator().generateQrCode(QRCodeGenerateParams(width = qrSize, height = qrSize, qrCodeStr = url))
            if (qrCode != null) {
                canvas.drawBitmap(qrCode, (width - margin - qrSize).toFloat(), bottomTop.toFloat(), paint)
            }
        }
        return bitmap
    }

    /**
     * Returns an empty string for a null or empty id; otherwise the region base URL followed by
     * /playlist/ and the id.
     */
    private fun shareUrlFor(playlist: SharedCardPlaylistUIModel): String {
        val id = playlist.id
        if (id.isNullOrEmpty()) return ""
        return ZenteViaWebPage.getRegionBaseUrl() + "/playlist/" + id
    }

    /**
     * Scales the image to fill [target], cropping what sticks out; an image that did not load
     * leaves a placeholder block.
     */
    private fun drawImage(canvas: Canvas, image: Bitmap?, target: Rect, paint: Paint) {
        if (image == null) {
            // The block fills the whole target rectangle in the placeholder colour.
            canvas.drawRect(RectF(target), Paint().apply { color = PLACEHOLDER })
            return
        }
        // The larger ratio makes the image cover the target, and the overflow is cut equally from
        // both sides. A 600×600 image in a 280×420 target gets scale 0.7 and source 400×600, with
        // the source starting at x 100 and y 0.
        val scale = maxOf(target.width().toFloat() / image.width, target.height().toFloat() / image.height)
        val srcWidth = (target.width() / scale).toInt()
        val srcHeight = (target.height() / scale).toInt()
        val left = (image.width - srcWidth) / 2
        val top = (image.height - srcHeight) / 2
        canvas.drawBitmap(image, Rect(left, top, left + srcWidth, top + srcHeight), target, paint)
    }

    companion object {
        private const val TAG = "SocialPersonalPlaylistShareCardFragment"
        /**
         * Fixed colours for the card's background and for image placeholders.
         */
        private val CARD_BACKGROUND = Color.rgb(0x12, 0x12, 0x12)
        private val PLACEHOLDER = Color.rgb(0x3A, 0x3A, 0x3A)
    }
}
