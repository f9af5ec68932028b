/*
 * Shows episodes as a grid of tiles in the episode picker and passes taps on a tile to the caller.
 * Items arrive through submitList and are diffed by episode id, so only tiles whose item changed
 * are rebound. Each bind shows either the episode number or a playing animation. It also rebuilds
 * an optional free label from the episode's tag properties through the shared properties-view
 * helper, and marks the playing tile as activated.
 */
package com.zentevia.asiaplay.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlTagProperties
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.util.PropertiesViewItem
import com.zentevia.asiaplay.databinding.ItemEpisodePickerEpisodeGridBinding
import com.zentevia.asiaplay.helper.PropertiesViewItemHelperFactory
import com.zentevia.asiaplay.player.model.EpisodeItem

/**
 * The click callback receives the EpisodeItem at the tile's current position. The adapter never
 * changes which episode is playing; that comes only from isCurrentlyPlaying in the submitted
 * items.
 */
class EpisodeGridAdapter(
    private val onEpisodeClicked: (EpisodeItem) -> Unit,
) : ListAdapter<EpisodeItem, EpisodeGridAdapter.EpisodeGridViewHolder>(EpisodeDiffCallback()) {

    override fun onCurrentListChanged(previousList: MutableList<EpisodeItem>, currentList: MutableList<EpisodeItem>) {
        super.onCurrentListChanged(previousList, currentList)
	}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeGridViewHolder {
        val binding = ItemEpisodePickerEpisodeGridBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return EpisodeGridViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EpisodeGridViewHolder, position: Int) {
		val item = getItem(position)
        holder.bind(item)
    }

    inner class EpisodeGridViewHolder(
        val binding: ItemEpisodePickerEpisodeGridBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.tvEpisodeContainer.setOnClickListener {
                // The position is read at click time, so a tile moved by a diff reports its
                // current item. NO_POSITION occurs while a holder is being removed, and such
                // clicks are dropped.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onEpisodeClicked(getItem(position))
                }
            }
        }

        fun bind(episode: EpisodeItem) {
            val isPlaying = episode.isCurrentlyPlaying

            // Episode number or animation
            binding.tvEpisodeNumber.isVisible = !isPlaying
            binding.tvEpisodeNumber.text = episode.sequenceNumber.toString()
            binding.ivPlayingAnimation.isVisible = isPlaying

            // Start or stop the playing animation
            if (isPlaying) {
                // Holders are recycled, so both branches are needed. pauseAnimation stops a holder
                // reused from a playing tile, and playAnimation restarts one reused from an idle
                // tile.
                binding.ivPlayingAnimation.playAnimation()
            } else {
                binding.ivPlayingAnimation.pauseAnimation()
            }

            // Free label - shown when the episode has tag properties
            binding.tvFreeLabelContainer.removeAllViews()
            // The container is emptied just above so a recycled holder drops the label of its
            // earlier tile. A null tagProperty, or a helper result with no items, leaves the
            // container empty.
            episode.tagProperty?.let { tagProperty ->
                buildFreeLabel(binding.root.context, tagProperty)?.let { freeLabelView ->
                    binding.tvFreeLabelContainer.addView(freeLabelView)
                }
            }

			// Highlight the container of the playing episode
			binding.tvEpisodeContainer.isActivated = isPlaying
        }
    }

    /**
     * Converts the tag to a generic model and asks the helper for tag items sized by the picker's
     * label dimensions in pixels. Only the first item is turned into a view, and null is returned
     * when the helper yields none. A new view is built on every bind.
     */
    private fun buildFreeLabel(
        context: Context,
        tagProperty: GqlTagProperties,
    ): View? {
        val properties = GenericModelUtils.toGenericModel(tagProperty)
        val minHeight = context.resources.getDimensionPixelSize(
            R.dimen.episode_picker_free_label_min_height
        )
        val textSize = context.resources.getDimensionPixelSize(
            R.dimen.episode_picker_free_label_text_size
        )

        return PropertiesViewItemHelperFactory.getHelper()
            .buildTagItems(
                context = context,
                tagsList = listOf(properties),
                viewHeightPixel = minHeight,
                textSizePixel = textSize,
            ).firstOrNull()
            ?.let { item ->
                PropertiesViewItem.createView(context, item)
            }
    }

    private class EpisodeDiffCallback : DiffUtil.ItemCallback<EpisodeItem>() {
        override fun areItemsTheSame(oldItem: EpisodeItem, newItem: EpisodeItem): Boolean {
            // Identity is the episode id, so entries sharing an id count as one item.
            // areContentsTheSame then uses equals on the whole item, and a false result rebinds
            // that tile, which is how the playing state moves between tiles.
            return oldItem.episodeId == newItem.episodeId
        }

        override fun areContentsTheSame(oldItem: EpisodeItem, newItem: EpisodeItem): Boolean {
            return oldItem == newItem
        }
    }
}
