/*
 * Shows the channel column beside the live TV EPG grid, where each row has a channel's tags, a
 * tinted background and an icon. setPrograms replaces the list, and scheduleRefresh notifies only
 * while a RecyclerView is attached, which the attach and detach callbacks track. It posts the
 * notification for later if a layout pass is running. Each view holder keeps the channel it last
 * bound, so an equal channel is not drawn again. A click on the row container passes the holder's
 * adapter position and the channel id to the callback.
 */
package com.zentevia.asiaplay.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlTagInfo
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.cloud.utils.AppInfoUtils
import com.zentevia.asiaplay.databinding.LayoutHeaderColumnLiveChannelScheduleBinding
import com.zentevia.asiaplay.helper.PropertiesViewItemHelper
import com.zentevia.asiaplay.helper.PropertiesViewItemHelperFactory
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel
import com.zentevia.asiaplay.utils.LiveTvEpgUtils

/**
 * The optional callback receives the row's adapter position and the clicked channel's id.
 */
class LiveTvEpgColumnHeaderAdapter(private val onChannelClickCallback: Function2<Int, String?, Unit>?) : RecyclerView.Adapter<LiveTvEpgColumnHeaderAdapter.LiveTvEpgColumnHeaderViewHolder>() {
    private var recyclerView: RecyclerView? = null
    /**
     * setPrograms stores the reference as given, and binds read from it by position.
     */
    private var channelPrograms: List<ChannelProgramDataModel> = ArrayList()
    fun setPrograms(value: List<ChannelProgramDataModel>) {
        channelPrograms = value
        // When no RecyclerView is attached, no notification is sent, but the new list is still
        // what later binds read.
        scheduleRefresh()
    }

    fun scheduleRefresh() {
        val rv = recyclerView
        // Nothing is notified while detached.
        if (rv == null) return
        // Defer the refresh while the RecyclerView is computing a layout
        if (!rv.isComputingLayout) {
            notifyDataSetChanged()
        } else {
            // RecyclerView throws an IllegalStateException if notified during layout, so posting
            // moves the call to after the current pass.
            rv.post { notifyDataSetChanged() }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The stored reference lets scheduleRefresh check isComputingLayout and post. It is
        // cleared on detach, so a detached adapter stops notifying and holds no view.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveTvEpgColumnHeaderViewHolder {
        return LiveTvEpgColumnHeaderViewHolder.create(parent, onChannelClickCallback)
    }

    override fun onBindViewHolder(holder: LiveTvEpgColumnHeaderViewHolder, position: Int) {
        // The position must be below channelPrograms.size, which getItemCount reports from the
        // same list.
        holder.bind(channelPrograms[position])
    }

    override fun getItemCount(): Int {
        return channelPrograms.size
    }

    class LiveTvEpgColumnHeaderViewHolder(private val binding: LayoutHeaderColumnLiveChannelScheduleBinding, private val onChannelClickCallback: Function2<Int, String?, Unit>?) : RecyclerView.ViewHolder(binding.root) {
        private var channel: ChannelProgramDataModel? = null
        fun bind(channel: ChannelProgramDataModel) {
            // The comparison uses the model's equals, so a refresh that hands over an equal
            // channel skips reloading the tags and icon.
            if (channel != this.channel) {
                setChannel(channel)
            }
        }

        /**
         * Passing null clears the holder, and bindChannel then shows no tags, the gray background
         * and an icon load with a null URL.
         */
        fun setChannel(channel: ChannelProgramDataModel?) {
            this.channel = channel
            bindChannel()
        }

        private fun bindChannel() {
            val context = binding.root.context
            val isPadScreen = AppInfoUtils.isPadScreen(context)
            val helper: PropertiesViewItemHelper = PropertiesViewItemHelperFactory.getHelper()
            var dataModel: GenericTagInfoModel? = null
            val tagInfo: GqlTagInfo? = channel?.tagInfo
            if (tagInfo != null) {
                dataModel = GenericModelUtils.toGenericTagInfoModel(tagInfo)
            }
            helper.populateBottomLeftTags(context, dataModel, binding.flowItemsContainerLayoutBottomLeft)
            // A null backgroundColor yields null, and a string Color.parseColor rejects throws
            // inside runCatching. Both cases fall back to gray_ff525252, while a value such as
            // "#1A2B3C" is used as parsed.
            val bgColor: Int = runCatching {
                val bgStr = channel?.posters?.backgroundColor
                if (bgStr != null) Color.parseColor(bgStr) else null
            }.getOrNull()
                    ?: ResourcesCompat.getColor(context.getResources(), R.color.gray_ff525252, context.getTheme())
            binding.imgChannelBg.backgroundTintList = ColorStateList.valueOf(bgColor)
            val smallUrl = channel?.posters?.smallUrl
            // On pad screens the icon gets the larger factor, 0.47 instead of 0.41.
            LiveTvEpgUtils.loadChannelIcon(binding.imgChannel, smallUrl, if (isPadScreen) 0.47f else 0.41f, "epg_page_view_holder", "LiveTvEpgHeaderColumnViewHolder load channel icon")
        }

        companion object {
            fun create(parent: ViewGroup, onChannelClickCallback: Function2<Int, String?, Unit>?): LiveTvEpgColumnHeaderViewHolder {
                return LiveTvEpgColumnHeaderViewHolder(LayoutHeaderColumnLiveChannelScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false), onChannelClickCallback)
            }

            /**
             * The view argument is unused. A holder with no channel reports nothing, and
             * bindingAdapterPosition is passed through unchanged, even when it is
             * RecyclerView.NO_POSITION.
             */
            private fun onItemClick(holder: LiveTvEpgColumnHeaderViewHolder, view: View?) {
                val channel = holder.channel
                if (channel != null) {
                    holder.onChannelClickCallback?.invoke(holder.bindingAdapterPosition, channel.id)
                }
            }
        }

        init {
            // The listener is set once per holder and reads the holder's state when clicked, so a
            // recycled holder reports the channel it currently shows.
            binding.container.setOnClickListener { view -> onItemClick(this, view) }
        }
    }
}
