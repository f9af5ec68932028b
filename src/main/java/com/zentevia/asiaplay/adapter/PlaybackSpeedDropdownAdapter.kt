/*
 * Shows a list of playback speed rates as a dropdown, highlighting the row whose rate equals the
 * current speed and adding a suffix to the row whose rate equals the default. Rows are diffed by
 * rate through the ListAdapter. The current and default speeds live outside the list items, so
 * updateSpeeds rebinds every row when either one changes. A tap only reports the tapped rate
 * through onSpeedSelected; the highlight moves after the caller passes the new speed to
 * updateSpeeds.
 */
package com.zentevia.asiaplay.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlPlaySpeedRate
import com.zentevia.asiaplay.databinding.ItemPlaybackSpeedDropdownBinding

class PlaybackSpeedDropdownAdapter(
    private val defaultSuffix: String,
    private val onSpeedSelected: (GqlPlaySpeedRate) -> Unit
) : ListAdapter<GqlPlaySpeedRate, PlaybackSpeedDropdownAdapter.SpeedViewHolder>(SpeedDiffCallback) {

    /**
     * Both start at 1.0f and are used for matching until updateSpeeds is first called.
     */
    private var currentSpeed: Float = 1.0f
    private var defaultRate: Float = 1.0f

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder {
        val binding = ItemPlaybackSpeedDropdownBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SpeedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Rebinds only when at least one value differs, so calling it repeatedly with the same speeds
     * costs nothing.
     */
    fun updateSpeeds(speed: Float, defaultRate: Float) {
        var changed = false
        if (currentSpeed != speed) {
            currentSpeed = speed
            changed = true
        }
        if (this.defaultRate != defaultRate) {
            this.defaultRate = defaultRate
            changed = true
        }
        // A full rebind is needed because DiffUtil only compares rate and title, so it cannot see
        // a change in which row is selected or is the default.
        if (changed) notifyDataSetChanged()
    }

    inner class SpeedViewHolder(private val binding: ItemPlaybackSpeedDropdownBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is NO_POSITION while an update is pending or after the row is
                // removed; such taps are dropped.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onSpeedSelected(getItem(position))
                }
            }
        }

        fun bind(item: GqlPlaySpeedRate) {
            val context = binding.root.context
            // This is an exact Float comparison, so a rate matches only if it is bit-for-bit equal
            // to currentSpeed.
            val isSelected = item.rate == currentSpeed

            // For example, rate 1.0f with a null title on the default row shows "1.0x" plus
            // defaultSuffix; rate 1.5f with no title shows "1.5x".
            val displayText = when {
                // The default rate gets the suffix appended
                item.rate == defaultRate -> {
                    val baseText = item.title ?: "${item.rate}x"
                    baseText + defaultSuffix
                }
                else -> {
                    item.title ?: "${item.rate}x"
                }
            }
            binding.speedText.text = displayText

            // Both branches set the color, typeface, icon and background, because a recycled
            // holder would otherwise keep the previous row's look.
            if (isSelected) {
                // Selected state: orange text, check icon, background
                binding.speedText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.orange_fff26f21
                    )
                )
                binding.speedText.typeface = Typeface.create(
                    "sans-serif",
                    Typeface.BOLD
                )
                binding.checkIcon.isVisible = true
                binding.container.setBackgroundResource(R.drawable.shape_playback_speed_item_selected)
            } else {
                // Normal state: white text, no check icon, no background
                binding.speedText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white_ffffffff
                    )
                )
                binding.speedText.typeface = Typeface.create(
                    "sans-serif",
                    Typeface.NORMAL
                )
                binding.checkIcon.isVisible = false
                binding.container.background = null
            }
        }
    }

    /**
     * The companion object is the DiffUtil callback passed to the ListAdapter constructor above.
     * Two entries with the same rate count as the same item, and a title change triggers a rebind
     * of that row.
     */
    companion object SpeedDiffCallback : DiffUtil.ItemCallback<GqlPlaySpeedRate>() {
        override fun areItemsTheSame(
            oldItem: GqlPlaySpeedRate,
            newItem: GqlPlaySpeedRate
        ): Boolean {
            return oldItem.rate == newItem.rate
        }

        override fun areContentsTheSame(
            oldItem: GqlPlaySpeedRate,
            newItem: GqlPlaySpeedRate
        ): Boolean {
            return oldItem.rate == newItem.rate && oldItem.title == newItem.title
        }
    }
}
