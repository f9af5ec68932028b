/*
 * Shows social media icons in a RecyclerView and passes the tapped item's url to the callback
 * given at construction. Lists come in through ListAdapter's submission and are diffed by
 * DiffCallback. Its identity check treats only the very same object instance as the same item.
 */
package com.zentevia.asiaplay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.databinding.ItemSocialMediaBinding

class SocialMediaListAdapter(
    val onItemSelectedListener: (url: String) -> Unit
) : ListAdapter<SocialMediaItem, SocialMediaListAdapter.SocialMediaHolder>(DiffCallback) {

    override fun onBindViewHolder(holder: SocialMediaHolder, position: Int) {

        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SocialMediaHolder {

        val binding = ItemSocialMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SocialMediaHolder(binding)
    }

    inner class SocialMediaHolder(val binding: ItemSocialMediaBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is reset on every bind, so a recycled holder reports the url of the
         * item it currently shows.
         */
        fun bind(socialMediaItem: SocialMediaItem) {
            binding.icon.setImageResource(socialMediaItem.iconResource)
            binding.root.setOnClickListener {
                onItemSelectedListener(socialMediaItem.url)
            }
        }

    }

    companion object DiffCallback : DiffUtil.ItemCallback<SocialMediaItem>() {

        override fun areItemsTheSame(
            oldItem: SocialMediaItem,
            newItem: SocialMediaItem
        ): Boolean =
            oldItem === newItem

        /**
         * This runs only for pairs that areItemsTheSame accepted, which means the same instance,
         * and it compares just the url.
         */
        override fun areContentsTheSame(
            oldItem: SocialMediaItem,
            newItem: SocialMediaItem
        ): Boolean =
            oldItem.url == newItem.url
    }
}
