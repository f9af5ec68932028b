/*
 * Shows the season tabs of the episode picker, bolding and underlining the one at
 * selectedPosition. The selection is held privately and moves only through selectSeason, which
 * rebinds just the old and new rows. A click only reports the position and season to the callback.
 * Seasons are diffed by seasonId.
 */
package com.zentevia.asiaplay.player.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.databinding.ItemEpisodePickerSeasonTabBinding
import com.zentevia.asiaplay.player.model.SeasonItem

class SeasonTabsAdapter(
    private val onSeasonClicked: (position: Int, season: SeasonItem) -> Unit,
) : ListAdapter<SeasonItem, SeasonTabsAdapter.SeasonTabViewHolder>(SeasonDiffCallback()) {

    /**
     * Starts at 0, so the first season appears selected until selectSeason is called. It is a
     * position, so it stays the same when a new list is submitted.
     */
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonTabViewHolder {
        val binding = ItemEpisodePickerSeasonTabBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SeasonTabViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeasonTabViewHolder, position: Int) {
        val season = getItem(position)
        holder.bind(season, position == selectedPosition)
    }

    /**
     * Update the selected season position
     */
    fun selectSeason(index: Int) {
		// Only a repeat of the current index is ignored. For example, with seasons at rows 0..2
		// and selection 0, selectSeason(1) rebinds rows 0 and 1.
		if (selectedPosition == index) return
        val previous = selectedPosition
        selectedPosition = index
        notifyItemChanged(previous)
        notifyItemChanged(index)
    }

    inner class SeasonTabViewHolder(
        private val binding: ItemEpisodePickerSeasonTabBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // The position is read when clicked, so a holder moved by a diff reports its
                    // current row. Clicks during removal (NO_POSITION) are dropped.
                    onSeasonClicked(position, getItem(position))
                }
            }
        }

        fun bind(season: SeasonItem, isSelected: Boolean) {
            binding.seasonTab.text = season.seasonTitle
			binding.container.isSelected = isSelected
			// Every selected-state property is set in both states, because holders are recycled
			// between selected and unselected seasons.
			binding.seasonTab.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
			binding.underline.isVisible = isSelected
		}
    }

    private class SeasonDiffCallback : DiffUtil.ItemCallback<SeasonItem>() {
        override fun areItemsTheSame(oldItem: SeasonItem, newItem: SeasonItem): Boolean {
            // Identity is by seasonId. Content equality decides whether a row with the same id is
            // rebound after submitList.
            return oldItem.seasonId == newItem.seasonId
        }

        override fun areContentsTheSame(oldItem: SeasonItem, newItem: SeasonItem): Boolean {
            return oldItem == newItem
        }
    }

    companion object
}
