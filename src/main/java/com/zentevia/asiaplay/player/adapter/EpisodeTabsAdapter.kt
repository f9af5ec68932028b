/*
 * Shows the row of episode-range tabs and tracks the selected one by position. The selection lives
 * in selectedPosition, not in the items, and moves only through selectTab, which rebinds just the
 * old and new rows. A click only reports the position and tab to the callback. Tabs are diffed by
 * their start episode.
 */
package com.zentevia.asiaplay.player.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.databinding.ItemEpisodePickerEpisodeTabBinding
import com.zentevia.asiaplay.player.model.EpisodeTab

class EpisodeTabsAdapter(
    private val onTabClicked: (position: Int, tab: EpisodeTab) -> Unit,
) : ListAdapter<EpisodeTab, EpisodeTabsAdapter.EpisodeTabViewHolder>(TabDiffCallback()) {

    /**
     * Starts at 0, so the first tab shows as selected before any selectTab call. Because it is a
     * position, submitting a new list keeps the index even if a different tab now sits there.
     */
    var selectedPosition: Int = 0
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeTabViewHolder {
        val binding = ItemEpisodePickerEpisodeTabBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return EpisodeTabViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EpisodeTabViewHolder, position: Int) {
        val tab = getItem(position)
        holder.bind(tab, position == selectedPosition)
    }

    fun selectTab(index: Int) {
        // Ignores repeats and out-of-range indexes. For example, with 3 tabs and selection 0,
        // selectTab(2) rebinds rows 0 and 2, while selectTab(3) or selectTab(-1) changes nothing.
        if (selectedPosition == index || index < 0 || index >= itemCount) return
        val previous = selectedPosition
        selectedPosition = index
        notifyItemChanged(previous)
        notifyItemChanged(index)
    }

    inner class EpisodeTabViewHolder(
        private val binding: ItemEpisodePickerEpisodeTabBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // The click does not change selectedPosition; the highlight moves only when
                    // selectTab is called.
                    onTabClicked(position, getItem(position))
                }
            }
        }

        fun bind(tab: EpisodeTab, isSelected: Boolean) {
            binding.label.text = tab.label
            binding.label.isSelected = isSelected

            // Typeface
            if (isSelected) {
                // The typeface is set in both branches so a recycled holder loses the bold of a
                // previously selected tab.
                binding.label.typeface = Typeface.create("sans-serif", Typeface.BOLD)
            } else {
                binding.label.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            }
        }
    }

    private class TabDiffCallback : DiffUtil.ItemCallback<EpisodeTab>() {
        override fun areItemsTheSame(oldItem: EpisodeTab, newItem: EpisodeTab): Boolean {
            // Tabs starting at the same episode count as the same item, and equals then decides
            // whether the row is rebound.
            return oldItem.startEpisode == newItem.startEpisode
        }

        override fun areContentsTheSame(oldItem: EpisodeTab, newItem: EpisodeTab): Boolean {
            return oldItem == newItem
        }
    }
}
