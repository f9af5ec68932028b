/*
 * Feeds a looping carousel of featured programs. setItems turns program models into
 * FeatureTopModel rows and reports their count multiplied by a large factor, so every adapter
 * position maps back to a real item by taking it modulo the list size. Each bind picks one of two
 * holder layouts from HotPickFeatureFlag: the newer one adds a title bubble, tag labels, an editor
 * note and watch, add and notify buttons that report to HotPickActionListener, while the legacy
 * one shows only a poster and corner tags. Poster clicks open an ad URL, a thematic page or an
 * item page and record a view-item event, and an "action_state" payload refreshes only the button
 * states.
 */
package com.zentevia.asiaplay.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.ItemListItemImpressionCallback
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel
import com.zentevia.asiaplay.cloud.models.GenericTagPropertiesModel
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.analytics.Event
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.databinding.PageFeatureTopBinding
import com.zentevia.asiaplay.databinding.PageFeatureTopLegacyBinding
import com.zentevia.asiaplay.helper.PropertiesViewItemHelperFactory
import com.zentevia.asiaplay.hotpick.HotPickFeatureFlag
import com.zentevia.asiaplay.image.CommonImageLoadingListener
import com.zentevia.asiaplay.image.builder.PosterImageLoader
import com.zentevia.asiaplay.model.home.FeatureTopModel
import com.zentevia.asiaplay.fragment.ThematicFragment
import com.zentevia.asiaplay.navigation.ItemPageNavigation
import com.zentevia.asiaplay.navigation.NavigationUtils
import com.zentevia.asiaplay.tool.ClickBlocker
import com.zentevia.asiaplay.utils.ScreenUtils
import com.zentevia.asiaplay.widget.listener.OnDispatchTouchEventListener
import com.google.android.flexbox.FlexboxLayout

import kotlin.math.roundToInt

/**
 * The activity may be null; navigation, tablet checks and tracking receive it as is, and openItem
 * stops when PageLifeUtils reports it destroyed. curationIds is passed to analytics on every
 * tracked click.
 */
class TopViewRecyclerViewAdapter(
    private val activity: FragmentActivity?,
    private val curationIds: ArrayList<String>,
    private val impressionCallback: ItemListItemImpressionCallback?,
    private var touchEventListener: OnDispatchTouchEventListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Repeating factor for the item list: with 4 items getItemCount reports 20004, enough
     * positions for the carousel to scroll either way without reaching an end. getInitialPosition
     * uses its integer half, 2500.
     */
    private val loopMultiplier = 5001
    /**
     * Upper bound on labels in one card's label row, applied after the three tag groups are
     * joined.
     */
    private val maxLabelCount = 5

    /**
     * Changed only by setItems; it stays zero until the first call, so the carousel starts empty.
     */
    private var itemCount = 0
    private var title: String? = null
    /**
     * Both checkers take a program id, which is empty when the model has none; a missing checker
     * counts as not selected.
     */
    private var selectedChecker: ((String) -> Boolean)? = null
    private var comingSoonChecker: ((String) -> Boolean)? = null

    /**
     * The real, unrepeated list; adapter positions index it modulo its size.
     */
    private var items: List<FeatureTopModel>? = null
    /**
     * Set on attach; until then setTitle only stores the title and getItemView returns null.
     */
    private var recyclerView: RecyclerView? = null
    private var actionListener: HotPickActionListener? = null

    /**
     * Holder for view type 1, inflated when HotPickFeatureFlag is enabled.
     */
    inner class TopViewViewHolder(val binding: PageFeatureTopBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for view type 0, inflated when the flag is off.
     */
    inner class LegacyTopViewHolder(val binding: PageFeatureTopLegacyBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Reads the holder's binding position at click time, so a recycled holder resolves the item it
     * currently shows rather than one bound earlier.
     */
    fun dispatchTopViewClick(holder: RecyclerView.ViewHolder, v: View) {
        onItemClicked(v, (holder as TopViewViewHolder).bindingAdapterPosition)
    }

    fun dispatchLegacyClick(holder: RecyclerView.ViewHolder, v: View) {
        onItemClicked(v, (holder as LegacyTopViewHolder).bindingAdapterPosition)
    }

    /**
     * The position passed on is the looped adapter position captured at bind, not the index into
     * items; getRealPosition reduces it to that index.
     */
    private fun handleItemClick(model: FeatureTopModel?, position: Int, v: View) {
        model ?: return
        actionListener?.onItemClick(model, position)
    }

    /**
     * Forwards notify-bell clicks for coming-soon cards, with the same looped position.
     */
    private fun handleComingSoonClick(model: FeatureTopModel?, position: Int, v: View) {
        model ?: return
        actionListener?.onComingSoonClick(model, position)
    }

    /**
     * After the listener changes its state, notifying this position with the "action_state"
     * payload re-reads selectedChecker without reloading the poster.
     */
    private fun handleToggleClick(model: FeatureTopModel?, position: Int, v: View) {
        model ?: return
        actionListener?.onToggleSelect(model, position)
    }

    /**
     * The looped count from setItems, not the number of distinct items.
     */
    override fun getItemCount(): Int = itemCount

    /**
     * Every position gets the same type; the flag is read on each call, so changing it alters the
     * layout inflated for new holders.
     */
    override fun getItemViewType(position: Int): Int {
        return if (HotPickFeatureFlag.enabled) 1 else 0
    }

    /**
     * Callbacks from the button row of the newer layout; each receives the model and the looped
     * adapter position captured when the card was bound.
     */
    interface HotPickActionListener {
        fun onToggleSelect(model: FeatureTopModel, position: Int)
        fun onItemClick(model: FeatureTopModel, position: Int)
        fun onComingSoonClick(model: FeatureTopModel, position: Int)
    }
    fun setActionListener(listener: HotPickActionListener?) { actionListener = listener }

    /**
     * Equal titles return early. Only attached child cards are rebound; off-screen holders pick up
     * the new title on their next full bind through bindTitleInfo.
     */
    fun setTitle(title: String?) {
        if (this.title == title) return
        this.title = title
        val rv = recyclerView ?: return
        for (i in 0 until rv.childCount) {
            // Legacy holders have no title bubble and are skipped.
            val holder = (rv.getChildViewHolder(rv.getChildAt(i))) as? TopViewViewHolder ?: continue
            bindTitle(holder.binding)
        }
    }

    /**
     * Takes effect at the next bind or "action_state" refresh; setting it does not redraw existing
     * cards.
     */
    fun setSelectedChecker(checker: ((String) -> Boolean)?) { this.selectedChecker = checker }

    fun setComingSoonChecker(checker: ((String) -> Boolean)?) { this.comingSoonChecker = checker }

    /**
     * Opens the configured ad CTA URL in the system viewer.
     */
    fun openAdUrl(featureTopModel: FeatureTopModel) {
        // Items without a CTA URL do nothing.
        val url = featureTopModel.adCtaInfo?.url ?: return
        val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
        // If no app handles the VIEW intent the click is dropped without notice; a null activity
        // also does nothing.
        try {
            activity?.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {}
    }

    fun openItem(view: View, featureTopModel: FeatureTopModel?, itemPosition: Int, trackingPosition: String?) {
        // DESTROY / FINISHING된 액티비티 context로는 startActivity 호출하지 않음
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return
        }
        // Guards against repeated taps; the lock is taken before the id check, so a tap on an item
        // without an id still locks the view.
        if (ClickBlocker.isLocked(view)) {
            return
        }
        ClickBlocker.lockClickable(view, 1000)
        if (featureTopModel?.id == null || TextUtils.isEmpty(featureTopModel.id)) {
            return
        }
        // THEMATIC items open a ThematicFragment by id; every other type opens the item page with
        // the whole model.
        if (TextUtils.equals(featureTopModel.type, GenericResourceType.THEMATIC.type)) {
            NavigationUtils.navigateTo(activity, ThematicFragment.newInstance(featureTopModel.id))
        } else {
            ItemPageNavigation.launchItemPage(activity, featureTopModel, null)
        }
        // Curation ids for the event combine the adapter's ids with the item's strategy and
        // curation3 values and the current flag state.
        val curations = AnalyticsTrackUtils.buildCurationIds(
            this@TopViewRecyclerViewAdapter.curationIds,
            featureTopModel.configStrategy,
            featureTopModel.curation3,
            HotPickFeatureFlag.enabled
        )
        // Tracked after navigation starts; itemPosition is the real list index from onItemClicked.
        UserTrackEvent()
            .setItemName(AnalyticsTrackUtils.nonNullTitle(featureTopModel.titleEng))
            .setItemId(AnalyticsTrackUtils.normalizeProgramId(featureTopModel.id))
            .setItemVariant(AnalyticsTrackUtils.toTrackType(featureTopModel.type))
            .setSeqNumber(itemPosition)
            .setList("list")
            .setCurations(curations)
            .setCuration3(featureTopModel.curation3)
            .setConfigStrategy(featureTopModel.configStrategy)
            .setLabel(AnalyticsTrackUtils.getTagTypesFromInfo(featureTopModel.tagInfoModel, featureTopModel.tags))
            .track(activity, Event.VIEW_ITEM)
    }

    /**
     * Skips clicks on holders that have no current position, then maps the looped position to a
     * real item.
     */
    private fun onItemClicked(view: View, adapterPosition: Int) {
        if (adapterPosition == RecyclerView.NO_POSITION) return
        val list = items ?: return
        if (list.isEmpty()) return
        // For example, position 10006 with four items resolves to index 2.
        val item = list[adapterPosition % list.size]
        // AD_URL items skip the click lock, navigation and tracking entirely.
        if (TextUtils.equals(item.type, GenericResourceType.AD_URL.type)) {
            openAdUrl(item)
        } else {
            openItem(view, item, adapterPosition % list.size, "curation")
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Each call replaces the list and redraws everything; null empties the carousel.
     * configStrategy and curation3 are copied onto every row for tracking.
     */
    fun setItems(models: List<GenericProgramModel>?, configStrategy: String?, curation3: String?) {
        val list = models?.map { model ->

            val imagePosterUrl = GenericModelUtils.getPhonePosterUrl(model, GenericPosterResolutionType.LARGE) ?: GenericModelUtils.getPosterUrl(model, GenericPosterResolutionType.LARGE)
            // The card poster prefers the phone poster and falls back to the generic large poster,
            // while landscapePosterUrl is always the generic one, so the two can be equal.
            val landscapePosterUrl = GenericModelUtils.getPosterUrl(model, GenericPosterResolutionType.LARGE)

            // status keeps only the enum name, or null.
            FeatureTopModel(
                id = model.id,
                type = model.type,
                posterUrl = imagePosterUrl,
                landscapePosterUrl = landscapePosterUrl,
                tagInfoModel = model.tagInfo,
                tags = model.tags,
                title = model.title,
                titleEng = model.titleEng,
                adCtaInfo = model.adCtaInfo,
                editorPickNote = model.editorPickNote,
                synopsis = model.synopsis,
                configStrategy = configStrategy,
                curation3 = curation3,
                itemOrientation = model.orientation,
                status = model.status?.name,
                highlightMessage = model.highlightMessage,
            )
        }
        items = list
        // For example, 4 models give 4 × 5001 = 20004 positions.
        itemCount = (list?.size ?: 0) * loopMultiplier
        // A full notify because both the list and the looped count change at once.
        notifyDataSetChanged()
    }

    /**
     * viewType 1 inflates the newer layout, any other value the legacy one; the view is not
     * attached to the parent here, so RecyclerView can add it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val binding = PageFeatureTopBinding.inflate(inflater, parent, false)
            TopViewViewHolder(binding)
        } else {
            val binding = PageFeatureTopLegacyBinding.inflate(inflater, parent, false)
            LegacyTopViewHolder(binding)
        }
    }

    /**
     * Runs on every bind: the touch listener, placeholder and click listener are reset, so a
     * recycled holder never shows the previous poster while the new one loads. When items is null,
     * only those resets happen.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopViewViewHolder) {
            holder.binding.root.onDispatchTouchEventListener = touchEventListener
            holder.binding.image.apply {
                setImageResource(R.drawable.ic_d4_image_new)
                setOnClickListener { dispatchTopViewClick(holder, it) }
            }
            items?.let {
                val item = it[position % it.size]
                // Passes the looped binding position, which the button callbacks later report.
                bindItem(holder.binding, item, holder.bindingAdapterPosition)
                // tag_data exposes the bound model to code that only holds the item view.
                holder.itemView.setTag(R.id.tag_data, item)
            }
        } else if (holder is LegacyTopViewHolder) {
            holder.binding.root.onDispatchTouchEventListener = touchEventListener
            holder.binding.image.apply {
                setImageResource(R.drawable.ic_d4_image_new)
                setOnClickListener { dispatchLegacyClick(holder, it) }
            }
            items?.let {
                val item = it[position % it.size]
                initializeLegacyUI(holder.binding, item)
                holder.itemView.setTag(R.id.tag_data, item)
            }
        }
    }

    /**
     * Legacy cards prefer the landscape poster on every device, unlike loadPosterImage, which does
     * so only on tablets.
     */
    private fun initializeLegacyUI(binding: PageFeatureTopLegacyBinding, featureTopModel: FeatureTopModel?) {
        val posterUrl = featureTopModel?.landscapePosterUrl ?: featureTopModel?.posterUrl

        // The flag stays false until this load completes, so a recycled view does not keep
        // reporting the previous poster as loaded.
        binding.root.setTag(R.id.tag_poster_loaded, false)
        PosterImageLoader()
            .setUrl(posterUrl)
            .setImageView(binding.image)
            .setLoadingListener(object : CommonImageLoadingListener() {
                override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                    binding.root.setTag(R.id.tag_poster_loaded, true)
                    // Fires on every completed poster load, including reloads of the same item
                    // after rebinding.
                    impressionCallback?.onImpression()
                }
            })
            .load()
        binding.image.isEnabled = true

        // Corner tags come from the same tagInfoModel that the newer layout turns into labels.
        PropertiesViewItemHelperFactory.getHelper().bindHotpickCornerTags(
            binding.image.context,
            featureTopModel?.tagInfoModel,
            binding.tagCornerContainersView
        )
    }

    private fun bindItem(binding: PageFeatureTopBinding, featureTopModel: FeatureTopModel?, position: Int) {
        loadPosterImage(binding, featureTopModel)
        bindTitleInfo(binding, featureTopModel, position)
    }

    private fun loadPosterImage(binding: PageFeatureTopBinding, featureTopModel: FeatureTopModel?) {
        // Tablets try the landscape poster and then the portrait one; phones use only the portrait
        // URL, which may be null.
        val posterUrl = if (activity != null && ScreenUtils.isTabletDevice(activity)) {
            featureTopModel?.landscapePosterUrl ?: featureTopModel?.posterUrl
        } else {
            featureTopModel?.posterUrl
        }
        binding.root.setTag(R.id.tag_poster_loaded, false)
        PosterImageLoader()
            .setUrl(posterUrl)
            .setImageView(binding.image)
            .setLoadingListener(object : CommonImageLoadingListener() {
                override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                    binding.root.setTag(R.id.tag_poster_loaded, true)
                    impressionCallback?.onImpression()
                }
            })
            .load()
        binding.image.isEnabled = true
    }

    private fun bindTitleInfo(binding: PageFeatureTopBinding, featureTopModel: FeatureTopModel?, position: Int) {
        // Without a content card, labels, note, buttons and the title bubble are all left
        // untouched.
        val card = binding.contentActionCard ?: return
        card.infoLeft.visibility = View.VISIBLE
        card.actionButtons.visibility = View.VISIBLE

        bindLabels(card.itemLabelsRow, featureTopModel?.tagInfoModel)

        // First non-empty of highlightMessage, editorPickNote, synopsis
        val editorsPickText = featureTopModel?.highlightMessage?.takeIf { it.isNotEmpty() }
            ?: featureTopModel?.editorPickNote?.takeIf { it.isNotEmpty() }
            ?: featureTopModel?.synopsis?.takeIf { it.isNotEmpty() }
        // The first non-empty text wins; if it is blank the note view is hidden.
        if (editorsPickText.isNullOrBlank()) {
            card.editorsNote.visibility = View.GONE
        } else {
            card.editorsNote.text = editorsPickText
            card.editorsNote.visibility = View.VISIBLE
        }

        // This listener is set in both branches, although the watch icon is hidden for coming-soon
        // cards.
        card.watchIcon.setOnClickListener { v ->
            handleItemClick(featureTopModel, position, v)
        }

        // Checkers receive an empty id when the model has none.
        val programId = featureTopModel?.id ?: ""
        // Each branch sets all three visibilities because one holder can be reused for coming-soon
        // and normal items.
        if (featureTopModel?.isComingSoon == true) {
            // Watch + + 숨김, Bell 표시
            card.watchIcon.visibility = View.GONE
            card.addToDrawerIcon.visibility = View.GONE
            card.comingSoonNotificationIcon.visibility = View.VISIBLE
            card.comingSoonNotificationIcon.setOnClickListener { v ->
                handleComingSoonClick(featureTopModel, position, v)
            }
            card.comingSoonNotificationIcon.isSelected = comingSoonChecker?.invoke(programId) == true
        } else {
            // Watch + Toggle 표시, Bell 숨김
            card.watchIcon.visibility = View.VISIBLE
            card.addToDrawerIcon.visibility = View.VISIBLE
            card.comingSoonNotificationIcon.visibility = View.GONE
            card.addToDrawerIcon.setOnClickListener { v ->
                handleToggleClick(featureTopModel, position, v)
            }
            val selected = selectedChecker?.invoke(programId) == true
            card.addToDrawerIcon.isSelected = selected
            // Icon and selected state are set together; the "action_state" payload path refreshes
            // the same pair.
            card.addToDrawerIcon.setImageResource(
                if (selected) R.drawable.ic_hotpick_check_24dp else R.drawable.ic_hotpick_plus_24dp
            )
        }

        bindTitle(binding)
    }

    /**
     * Hidden on tablets whatever the title; on phones it is shown only for a non-blank title.
     */
    private fun bindTitle(binding: PageFeatureTopBinding) {
        if (title.isNullOrBlank() || ScreenUtils.isTabletDevice(activity)) {
            binding.curationBubble.visibility = View.GONE
        } else {
            binding.curationTitleText.text = title
            binding.curationBubble.visibility = View.VISIBLE
        }
    }

    /**
     * The row belongs to a recycled holder, so its old children are removed before it is rebuilt.
     */
    private fun bindLabels(labelsRow: FlexboxLayout?, tagInfoModel: GenericTagInfoModel?) {
        labelsRow ?: return
        labelsRow.removeAllViews()

        val labelTags = getLabelList(tagInfoModel)
        if (labelTags.isEmpty()) {
            labelsRow.visibility = View.GONE
            return
        }

        val context = labelsRow.context
        val hPad = context.resources.getDimensionPixelSize(R.dimen.hotpick_item_label_padding_horizontal)
        val vPad = context.resources.getDimensionPixelSize(R.dimen.hotpick_item_label_padding_vertical)
        val colGap = context.resources.getDimensionPixelSize(R.dimen.hotpick_item_label_column_gap)
        val rowGap = context.resources.getDimensionPixelSize(R.dimen.hotpick_item_label_row_gap)
        // Uniform height target for IMAGE-style labels so mixed text/image labels in the
        // same row don't look mismatched (text padding + wrap_content vs raw image intrinsic).
        val imageTargetHeight = context.resources.getDimensionPixelSize(R.dimen.hotpick_labels_height)

        // Image labels get the fixed target height in their layout params; text labels wrap their
        // padded content.
        labelTags.forEachIndexed { index, tag ->
            val view = createLabelView(context, tag, hPad, vPad, imageTargetHeight)
            if (view != null) {
                view.layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    if (view is ImageView) imageTargetHeight else FlexboxLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    // colGap separates labels in a row; rowGap below every label spaces wrapped
                    // rows.
                    if (index > 0) marginStart = colGap
                    // Horizontal wrap gap (between rows).
                    bottomMargin = rowGap
                }
                labelsRow.addView(view)
            }
        }

        // If every tag was rejected by createLabelView, the row hides even though labelTags was
        // not empty.
        labelsRow.visibility = if (labelsRow.childCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * Joins bottomRight, bottomLeft and topLeft in that order and keeps the first five; with 3
     * bottom-right and 4 bottom-left tags, all three come first, then two bottom-left ones.
     */
    private fun getLabelList(tagInfoModel: GenericTagInfoModel?): List<GenericTagPropertiesModel> {
        tagInfoModel ?: return emptyList()
        val sorted = mutableListOf<GenericTagPropertiesModel>()
        tagInfoModel.bottomRight?.let { sorted.addAll(it) }
        tagInfoModel.bottomLeft?.let { sorted.addAll(it) }
        tagInfoModel.topLeft?.let { sorted.addAll(it) }
        return sorted.take(maxLabelCount)
    }

    /**
     * Returns null when the tag has nothing to show, and bindLabels skips it.
     */
    private fun createLabelView(
        ctx: Context,
        tag: GenericTagPropertiesModel,
        horizontalPadding: Int,
        verticalPadding: Int,
        imageTargetHeight: Int,
    ): View? {
        // Handle IMAGE-style tags: render icon instead of text
        if (tag.styleType == GenericTagPropertiesModel.TagStyleType.IMAGE) {
            val imageStyle = tag.imageStyle
            // The largest available size wins; a tag with no URL at all is dropped.
            val imageUrl = imageStyle?.large ?: imageStyle?.medium ?: imageStyle?.small ?: return null
            return ImageView(ctx).apply {
                // Fixed height → use fitCenter (preserve aspect, scale to fit).
                scaleType = ImageView.ScaleType.FIT_CENTER
                // Belt-and-suspenders: honor intrinsic aspect ratio if Glide width settles wrong.
                adjustViewBounds = true
                // Glide override(SIZE_ORIGINAL, targetHeight) caps the decoded bitmap height
                // to imageTargetHeight.
                val request = Glide.with(ctx)
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_d4_image_new)
                // With a zero or negative target height, Glide keeps its default sizing.
                if (imageTargetHeight > 0) request.override(Target.SIZE_ORIGINAL, imageTargetHeight)
                request
                    .addListener(object : com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> {
                        override fun onLoadFailed(
                            e: com.bumptech.glide.load.engine.GlideException?,
                            model: Any?,
                            target: Target<android.graphics.drawable.Drawable>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Returning false lets Glide continue its default failure handling.
                            return false
                        }

                        override fun onResourceReady(
                            resource: android.graphics.drawable.Drawable,
                            model: Any,
                            target: Target<android.graphics.drawable.Drawable>?,
                            dataSource: com.bumptech.glide.load.DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // ImageView has WRAP_CONTENT width (typically) and our fixed height,
                            // but layout pass may run before the bitmap lands → width=0. Force
                            // a re-layout so onMeasure re-reads drawable intrinsic dims.
                            requestLayout()
                            // Returning false lets Glide still set the drawable on this view after
                            // the relayout request.
                            return false
                        }
                    })
                    .into(this)
            }
        }

        // TEXT-style tags
        val textStyle = tag.textStyle ?: return null
        // Labels with no textStyle or a blank title produce no view.
        val textContent = textStyle.title
        if (textContent.isNullOrBlank()) return null

        return TextView(ctx).apply {
            text = textContent
            setBackgroundResource(R.drawable.bg_hotpick_item_label)
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            setTextColor(ContextCompat.getColor(ctx, R.color.hotpick_label_text))
            // The size is read in pixels and passed with COMPLEX_UNIT_PX, so it is not scaled
            // again.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.resources.getDimension(R.dimen.hotpick_item_label_text_size))
            typeface = Typeface.create("sans-serif-condensed", if (textStyle.textBold) Typeface.BOLD else Typeface.NORMAL)
            // Uniform label text height across Hot Pick card labels in the same Row.
            includeFontPadding = false
            isSingleLine = true

            // Override text color from API
            textStyle.textColor?.let { colorStr ->
                try {
                    setTextColor(parseColorString(colorStr))
                } catch (e: IllegalArgumentException) {
                    if (CPLog.enabled) {
                        Log.e(CPLog.TAG, "TopViewRecyclerViewAdapter : createLabelView: invalid textColor=$colorStr", e)
                    }
                }
            }

            // Override background from API using GradientDrawable
            textStyle.backgroundColor?.let { bgColorStr ->
                try {
                    val bgColor = parseColorString(bgColorStr)
                    val shape = android.graphics.drawable.GradientDrawable()
                    shape.setColor(bgColor)

                    if (textStyle.backgroundBorderRadius) {
                        shape.cornerRadius = ctx.resources.getDimension(R.dimen.hotpick_item_label_radius)
                    }

                    textStyle.backgroundBorderColor?.let { borderColorStr ->
                        try {
                            // An invalid border colour only omits the stroke; the shape is still
                            // applied.
                            val borderColor = parseColorString(borderColorStr)
                            // A 1 dp stroke rounded to pixels; at density 2.75 this gives 3 px.
                            val borderWidthPx = (1f * ctx.resources.displayMetrics.density).roundToInt()
                            shape.setStroke(borderWidthPx, borderColor)
                        } catch (e: IllegalArgumentException) {
                            if (CPLog.enabled) {
                                Log.e(CPLog.TAG, "TopViewRecyclerViewAdapter : createLabelView: invalid backgroundBorderColor=$borderColorStr", e)
                            }
                        }
                    }

                    // Opacity is a 0–1 fraction: 0.5 gives alpha 127. Zero or less leaves the
                    // shape's alpha untouched.
                    if (textStyle.backgroundOpacity > 0f) {
                        shape.alpha = (textStyle.backgroundOpacity * 255).toInt().coerceIn(0, 255)
                    }

                    background = shape
                } catch (e: IllegalArgumentException) {
                    if (CPLog.enabled) {
                        Log.e(CPLog.TAG, "TopViewRecyclerViewAdapter : createLabelView: invalid backgroundColor=$bgColorStr", e)
                    }
                }
            }
        }
    }

    /**
     * Parses color string in #RRGGBBAA or #RRGGBB format.
     * Android Color.parseColor() expects #AARRGGBB, so we convert.
     */
    private fun parseColorString(colorStr: String): Int {
        // All leading '#' characters are removed. For example, "#FF000080" gives rgb "FF0000" and
        // alpha 0x80 = 128, a half-transparent red. A non-hex alpha throws NumberFormatException,
        // an IllegalArgumentException subtype, so the callers' catch blocks cover it, and lengths
        // other than 6 or 8 throw directly.
        val hex = colorStr.trimStart('#')
        val rgb: String
        val alpha: Int
        when (hex.length) {
            8 -> {
                // RR GG BB AA → segments
                rgb = hex.take(6)
                alpha = hex.substring(6, 8).toInt(16)
            }
            6 -> {
                rgb = hex
                alpha = 255
            }
            else -> throw IllegalArgumentException("Invalid color format: $colorStr")
        }
        val baseColor = Color.parseColor("#$rgb")
        // Keeps the parsed red, green and blue channels and replaces only the alpha.
        return Color.argb(alpha, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))
    }

    /**
     * Picks a start in the middle of the looped range that maps to index 0: with 4 items, 4 × 2500
     * = 10000, and 10000 % 4 = 0. Returns 0 when items is null or empty.
     */
    fun getInitialPosition(): Int {
        if (loopMultiplier == 1) {
            return 0
        }
        return (items?.size ?: 0) * (loopMultiplier / 2)
    }

    fun getItemAt(position: Int): FeatureTopModel? {
        val list = items ?: return null
        if (list.isEmpty()) return null
        return list[position % list.size]
    }

    /**
     * Returns -1 when there are no items; otherwise the index into the real list.
     */
    fun getRealPosition(position: Int): Int {
        val list = items
        if (list.isNullOrEmpty()) {
            return -1
        }
        return position % list.size
    }

    /**
     * Returns null when the position is not laid out or the adapter is not attached.
     */
    fun getItemView(adapterPosition: Int): View? {
        val recyclerView = recyclerView
        return recyclerView?.findViewHolderForAdapterPosition(adapterPosition)?.itemView
    }

    /**
     * Returns the constructor's list itself, so changes made through it show up in later tracked
     * clicks.
     */
    fun getCurationIds(): ArrayList<String> = curationIds

    /**
     * Only the "action_state" payload is handled here; other payloads fall through to a full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                when (payload) {
                    "action_state" -> {
                        // 텍스트/이미지 유지, 버튼 상태만 업데이트
                        if (holder is TopViewViewHolder) {
                            val list = items ?: return
                            val item = list[position % list.size]
                            val card = holder.binding.contentActionCard ?: return
                            val programId = item.id ?: ""
                            // Mirrors the button logic of bindTitleInfo without touching the
                            // poster, labels, note or listeners.
                            if (item.isComingSoon) {
                                card.comingSoonNotificationIcon.isSelected =
                                    comingSoonChecker?.invoke(programId) == true
                            } else {
                                val selected = selectedChecker?.invoke(programId) == true
                                card.addToDrawerIcon.isSelected = selected
                                card.addToDrawerIcon.setImageResource(
                                    if (selected) R.drawable.ic_hotpick_check_24dp
                                    else R.drawable.ic_hotpick_plus_24dp
                                )
                            }
                        }
                        // Stops at the first "action_state" payload; for legacy holders this means
                        // nothing is rebound.
                        return
                    }
                }
            }
        }
        // Reached when there are no payloads or none is recognised; the base implementation
        // performs the full two-argument bind.
        super.onBindViewHolder(holder, position, payloads)
    }

}
