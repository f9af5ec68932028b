/*
 * Fills a portrait program card with its title, poster, corner tags and exclusive badge, and
 * disables the card for unavailable items. bind does all of this in one pass and reads
 * program-specific data only when the item's data is a GenericProgramModel; any other data type
 * gets the fallback poster URL and no tags or badge. clear blanks the visible content for reuse.
 */
package com.zentevia.asiaplay.adapter.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.ItemListItemImpressionCallback
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.modelutils.ProgramModelUtils
import com.zentevia.asiaplay.commonlib.widget.FlowItemCornerContainersView
import com.zentevia.asiaplay.contract.GenericPoolDataModeStatus
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel
import com.zentevia.asiaplay.helper.PropertiesViewItemHelperFactory
import com.zentevia.asiaplay.image.builder.PosterImageLoader
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.VideoImageView

class PortraitProgramCardViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val posterImage: VideoImageView = itemView.findViewById(R.id.Image)
    private val titleView: CPTextView = itemView.findViewById(R.id.title)
    private val tagContainers: FlowItemCornerContainersView =
        itemView.findViewById(R.id.tag_corner_containers_view)
    private val exclusiveTag: ImageView = itemView.findViewById(R.id.exclusive_tag)
    private var impressionCallback: ItemListItemImpressionCallback? = null

    fun <T> bind(context: Context, item: GenericPoolDataModel<T>) {
        // A null title clears any text left from a recycled card.
        titleView.text = item.title ?: ""
        val url = getPosterUrl(item)
        // The placeholder is shown first, so a recycled view never shows the previous poster while
        // the new one loads; the URL may still be null.
        posterImage.setImageResource(R.drawable.ic_d4_image_new)
        PosterImageLoader().setContext(context)
            .setUrl(url)
            .setImageView(posterImage)
            .loadIntoView()

        bindTags(context, item.data)
        updateExclusiveTag(item)

        // Unpublished (unavailable) items are marked on the poster and disabled, so the card takes
        // no interaction.
        val published = item.status != GenericPoolDataModeStatus.UNAVAILABLE
        posterImage.unPublished = !published
        itemView.isEnabled = published
    }

    /**
     * This leaves unPublished and isEnabled as they were; the next bind sets both again.
     */
    fun clear() {
        posterImage.setImageResource(R.drawable.ic_d4_image_new)
        titleView.text = ""
        tagContainers.visibility = View.GONE
        exclusiveTag.visibility = View.GONE
    }

    fun getPosterImage(): VideoImageView {
        return posterImage
    }

    fun <T> getPosterUrl(item: GenericPoolDataModel<T>): String? {
        val data = item.data
        // Only program models offer a portrait medium poster; every other case falls back to
        // the card subtitle (the poster URL the card model gives), which may be null.
        if (data is GenericProgramModel) {
            val posters = data.portraitPosters
            if (posters != null) {
                val url = posters.mediumUrl
                if (url != null) {
                    return url
                }
            }
        }
        return item.subtitle
    }

    fun setImpressionCallback(callback: ItemListItemImpressionCallback) {
        this.impressionCallback = callback
    }

    fun <T> updateExclusiveTag(item: GenericPoolDataModel<T>) {
        val data = item.data
        // The badge appears only for program models whose tags pass
        // ProgramModelUtils.hasExclusiveTag; every other case hides it.
        if (data is GenericProgramModel && ProgramModelUtils.hasExclusiveTag(data.tags)) {
            exclusiveTag.visibility = View.VISIBLE
        } else {
            exclusiveTag.visibility = View.GONE
        }
    }

    fun <T> bindTags(context: Context, data: T) {
        if (data is GenericProgramModel) {
            // For program models, visibility of the container is left to the helper; other data
            // types always hide it.
            PropertiesViewItemHelperFactory.getHelper().bindCardCornerTags(context, data.tagInfo, tagContainers)
        } else {
            tagContainers.visibility = View.GONE
        }
    }
}
