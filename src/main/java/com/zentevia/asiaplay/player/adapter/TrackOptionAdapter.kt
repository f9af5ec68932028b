/*
 * Renders track choices and marks the one at selectedPosition with bold text, selected and
 * activated state, and a checkmark. The list is diffed by option id. The selection is a separate
 * position, changed only through selectOption, and a click only reports the row's position and
 * option to the callback.
 */
package com.zentevia.asiaplay.player.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.databinding.ItemSubtitleAudioOptionBinding
import com.zentevia.asiaplay.player.model.TrackOption

/**
 * Adapter for subtitle or audio track option picker
 */
class TrackOptionAdapter(
    private val onOptionClick: (Int, TrackOption) -> Unit,
) : ListAdapter<TrackOption, TrackOptionAdapter.ViewHolder>(TrackOptionDiffCallback()) {

    /**
     * -1 means no option is marked. Because it is a position, a newly submitted list keeps the
     * index and marks whichever option now sits there.
     */
    private var selectedPosition = -1

    override fun onCurrentListChanged(previousList: MutableList<TrackOption>, currentList: MutableList<TrackOption>) {
        super.onCurrentListChanged(previousList, currentList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSubtitleAudioOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = getItem(position)
        val isSelected = position == selectedPosition
        holder.bind(option, isSelected)
        // The listener is replaced on every bind and reports the holder's current position and
        // option at click time.
        holder.itemView.setOnClickListener {
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                onOptionClick(currentPosition, getItem(currentPosition))
            }
        }
    }

    /**
     * Update the selected position
     */
    fun selectOption(newSelectedPosition: Int) {
        // The new value is stored even when out of range, and only rows that exist are notified.
        // For example, with 4 options, moving from -1 to 2 rebinds just row 2. Moving from 2 to 7
        // rebinds row 2 and keeps 7, which no row matches until the list grows past 7 rows.
        val oldPosition = selectedPosition
        selectedPosition = newSelectedPosition

        if (oldPosition != newSelectedPosition) {
            if (oldPosition in 0..<itemCount) {
                notifyItemChanged(oldPosition)
            }
            if (newSelectedPosition in 0..<itemCount) {
                notifyItemChanged(newSelectedPosition)
            }
        }
    }

    /**
     * Declared without inner, so it cannot reach getItem or the callback; the adapter attaches the
     * click listener in onBindViewHolder instead.
     */
    class ViewHolder(
        private val binding: ItemSubtitleAudioOptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(option: TrackOption, isSelected: Boolean) {
            binding.optionText.text = option.displayName

            // Set text style
            binding.optionText.isSelected = isSelected
            binding.optionText.isActivated = isSelected
            binding.optionText.setTypeface(null,
                if (isSelected) Typeface.BOLD else Typeface.NORMAL)

            // Show/hide checkmark
            binding.checkmark.visibility = if (isSelected) View.VISIBLE else View.GONE
        }
    }

    class TrackOptionDiffCallback : DiffUtil.ItemCallback<TrackOption>() {
        override fun areItemsTheSame(oldItem: TrackOption, newItem: TrackOption): Boolean {
            // Options with the same id count as one item. A changed display name under the same id
            // is caught by areContentsTheSame and rebinds that row.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TrackOption, newItem: TrackOption): Boolean {
            return oldItem == newItem
        }
    }
}
