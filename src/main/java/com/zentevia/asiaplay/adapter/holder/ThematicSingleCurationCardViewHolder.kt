/*
 * Holds the views of a single-program curation card and fills them from a GenericProgramModel. The
 * constructor looks up every child view once through findViews, so each nullable field stays null
 * when the layout lacks its id. A caller binds text and metadata with bindProgram, corner and
 * title tags with bindTags, and the poster with loadPoster; clearViews puts the poster placeholder
 * back and hides the tag containers. loadPoster records on the root view whether the poster has
 * finished loading and then fires impressionCallback, so the callback has to be set before the
 * load completes to be reported.
 */
package com.zentevia.asiaplay.adapter.holder

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.ItemListItemImpressionCallback
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.util.DurationTimeUtils
import com.zentevia.asiaplay.commonlib.widget.FlowItemCornerContainersView
import com.zentevia.asiaplay.commonlib.widget.FlowItemsContainerLayout
import com.zentevia.asiaplay.helper.GenericItemPageHelper
import com.zentevia.asiaplay.helper.PropertiesViewItemHelperFactory
import com.zentevia.asiaplay.helper.ThematicCurationWidgetHelper
import com.zentevia.asiaplay.image.CommonImageLoadingListener
import com.zentevia.asiaplay.image.builder.PosterImageLoader
import com.zentevia.asiaplay.tool.CommonUtils
import com.zentevia.asiaplay.utils.BrowseUtils
import com.zentevia.asiaplay.utils.StyleTextUtils
import com.zentevia.asiaplay.utils.UriUtils
import com.google.android.flexbox.FlexboxLayout

/**
 * 單檔電影精選
 */
open class ThematicSingleCurationCardViewHolder(mView: View) :
    RecyclerView.ViewHolder(mView) {

    /**
     * Every view field is filled by findViews, and each bind step reaches it through a safe call,
     * so a layout missing an id just skips that part of the card.
     */
    var posterImage: ImageView? = null
    var cornerContainersView: FlowItemCornerContainersView? = null
    var titleTagsContainer: FlowItemsContainerLayout? = null
    var titleView: TextView? = null
    var videoBaseInfo: FlexboxLayout? = null
    var durationView: TextView? = null
    var ratingView: TextView? = null
    var videoQualityView: ImageView? = null
    var soundQualityView: ImageView? = null
    var releaseYearView: TextView? = null
    var countriesView: TextView? = null
    var videoRatingView: TextView? = null
    var editorPickView: TextView? = null
    var editorPickEndView: TextView? = null
    var synopsisView: TextView? = null
    /**
     * Same view as itemView; loadPoster stores the poster-loaded flag on it as a tag under
     * R.id.tag_poster_loaded.
     */
    val rootView: View = mView
    /**
     * Invoked from loadPoster only once the poster bitmap has loaded, not when the card is bound;
     * if it is null, no impression is reported.
     */
    var impressionCallback: ItemListItemImpressionCallback? = null

    init {
        findViews(itemView)
    }

    /**
     * Always true, so bindTags never returns early.
     */
    private val isEnabled: Boolean
        /**
         * @return true to bind tags
         */
        get() = true

    /**
     * Resets only the poster, the tag containers and the title; duration, year, country and note
     * views keep their last values until bindProgram runs again.
     */
    fun clearViews() {
        posterImage?.setImageResource(R.drawable.ic_d4_image_new)
        cornerContainersView?.visibility = View.GONE
        titleTagsContainer?.visibility = View.GONE
        titleView?.text = ""
    }

    /**
     * A null view returns early and leaves every field as it was.
     */
    fun findViews(v: View?) {
        if (v == null) {
            return
        }
        posterImage = v.findViewById(R.id.Image)
        cornerContainersView = v.findViewById(R.id.tag_corner_containers_view)
        titleTagsContainer = v.findViewById(R.id.title_tags_container)
        titleView = v.findViewById(R.id.title)
        videoBaseInfo = v.findViewById(R.id.item_itempage_video_base_info)
        durationView = v.findViewById(R.id.video_duration)
        ratingView = v.findViewById(R.id.imdb_rating_score)
        videoQualityView = v.findViewById(R.id.video_quality)
        soundQualityView = v.findViewById(R.id.sound_quality)
        releaseYearView = v.findViewById(R.id.release_year)
        countriesView = v.findViewById(R.id.countries)
        videoRatingView = v.findViewById(R.id.video_rating)
        editorPickView = v.findViewById(R.id.editor_pick)
        editorPickEndView = v.findViewById(R.id.editor_pick_end_text)
        synopsisView = v.findViewById(R.id.synopsis)
    }

    fun bindProgram(context: Context?, program: GenericProgramModel?) {
        titleView?.apply {
            val title = program?.title
            // A null or empty title shows as empty text.
            text = if (TextUtils.isEmpty(title)) "" else title
        }
        // imdb rating
        GenericItemPageHelper.bindImdbRating(context?.resources, ratingView, program,
            { v -> openProgramPage(program, context, v) })
        // The click handler on the rating opens the program's rating page through openProgramPage.
        durationView?.apply {
            // A missing program or duration counts as zero, which hides the view; for example 5400
            // seconds is passed on to DurationTimeUtils as 5400.0.
            val durationSeconds = program?.playDuration ?: 0L
            if (durationSeconds > 0L) {
                val durationText = DurationTimeUtils.formatDurationText(context, durationSeconds.toDouble())
                visibility = View.VISIBLE
                this.text = durationText
            } else {
                visibility = View.GONE
            }
        }

        //bind video quality
        videoQualityView?.visibility = View.VISIBLE

        //bind sound quality
        soundQualityView?.visibility =
            if (program != null && GenericModelUtils.containsString("5.1", program.audios)) View.VISIBLE else View.GONE

        //bind release year
        releaseYearView?.apply {
            // Zero, a negative year or no program hides the view.
            val releaseYear = program?.releaseYear ?: 0
            if (releaseYear > 0) {
                visibility = View.VISIBLE
                text = releaseYear.toString()
            } else {
                visibility = View.GONE
            }
        }

        //bind country
        countriesView?.apply {
            var countryText = ""
            program?.countryCodes?.let {
                // Names are collected in code order and joined with a slash, so two codes give two
                // names separated by /; a code whose display name comes back empty is dropped, and
                // with a null context every name is empty, which leaves the view hidden.
                val countryNames = ArrayList<String>(5)
                for (countryCode in it) {
                    val countryName: String =
                        if (context != null) {
                            CommonUtils.showCountryDisplayNameByCPRule(context.applicationContext, countryCode)
                        } else {
                            ""
                        }
                    if (!TextUtils.isEmpty(countryName)) {
                        countryNames.add(countryName.toString())
                    }
                }
                countryText = TextUtils.join("/", countryNames)
            }
            if (!TextUtils.isEmpty(countryText)) {
                visibility = View.VISIBLE
                this.text = countryText
            } else {
                visibility = View.GONE
            }
        }

        //bind note or synopsis
        val editorNote = program?.editorPickNote
        val synopsisText = program?.synopsis

        // The editor's note wins over the synopsis: with a note, the note and its end text show
        // and the synopsis hides; otherwise the synopsis shows if present; with neither, all three
        // are hidden.
        if (!TextUtils.isEmpty(editorNote)) {
            editorPickView?.text = ThematicCurationWidgetHelper.buildPickComment(editorNote)
            editorPickEndView?.text = ThematicCurationWidgetHelper.appendPickEndText(SpannableStringBuilder(),
                context?.resources?.getString(R.string.Item_Editors_Note))
            editorPickView?.visibility = View.VISIBLE
            editorPickEndView?.visibility = View.VISIBLE
            synopsisView?.visibility = View.GONE
        } else if (!TextUtils.isEmpty(synopsisText)) {
            synopsisView?.text = StyleTextUtils.toStyledText(synopsisText)
            synopsisView?.visibility = View.VISIBLE
            editorPickView?.visibility = View.GONE
            editorPickEndView?.visibility = View.GONE
        } else {
            editorPickView?.visibility = View.GONE
            editorPickEndView?.visibility = View.GONE
            synopsisView?.visibility = View.GONE
        }
    }

    fun loadPoster(program: GenericProgramModel) {
        val posterUrl =
            GenericModelUtils.getPosterUrl(program, GenericPosterResolutionType.EXTRA_LARGE)
        posterImage?.let {
            // The placeholder image and a false loaded flag are set before each request, so a
            // recycled holder starts from an unloaded state rather than the previous program's
            // poster.
            it.setImageResource(R.drawable.ic_d4_image_new)
            rootView.setTag(R.id.tag_poster_loaded, false)
            PosterImageLoader()
                .setUrl(posterUrl)
                .setImageView(it)
                .setLoadingListener(object : CommonImageLoadingListener() {
                    // Only a completed load sets the flag to true and reports the impression;
                    // other listener events keep the behaviour of CommonImageLoadingListener.
                    override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap?) {
                        rootView.setTag(R.id.tag_poster_loaded, true)
                        impressionCallback?.onImpression()
                    }
                })
                .load()
        }
    }

    /**
     * Tag data comes from programModel.tagInfo, passed on as null when the model is null; each
     * container is bound only if its view was found.
     */
    fun bindTags(context: Context, programModel: GenericProgramModel?) {
        if (!isEnabled)
            return
        cornerContainersView?.let { PropertiesViewItemHelperFactory.getHelper().bindCardCornerTags(context, programModel?.tagInfo, it) }
        titleTagsContainer?.let { PropertiesViewItemHelperFactory.getHelper().bindCardBottomRightTags(context, programModel?.tagInfo, it) }
    }

    companion object {
        /**
         * Opens the rating page URL from GenericModelUtils with a ref parameter appended; nothing
         * happens when the model or the URL is null.
         */
        private fun openProgramPage(model: GenericProgramModel?, context: Context?, view: View) {
            model?.let {
                val pageUrl = GenericModelUtils.getImdbUrl(it)
                pageUrl?.let {
                    val taggedUrl = UriUtils.appendRefParameter(it)
                    BrowseUtils.openUrl(context, taggedUrl)
                }
            }
        }
    }

}
