/*
 * Shows live TV channels as square cards in a RecyclerView, one card per entry in a nullable list
 * of pool items. Binding runs from bindItem through the holder's bind into bindChannelInfo, which
 * sets the background tint, the bottom-left tags and the channel icon. When the icon load finishes
 * or fails, the holder marks its poster as loaded and calls the impression callback that
 * onCreateViewHolder gave it. Card size is computed once in the companion object and reused by
 * every holder. Clicks go through the companion's onItemClick to the listener passed to the
 * adapter.
 */
package com.zentevia.asiaplay.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.cloud.utils.AppInfoUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel
import com.zentevia.asiaplay.databinding.ItemHomeCurationLiveTvBinding
import com.zentevia.asiaplay.helper.PropertiesViewItemHelperFactory
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel
import com.zentevia.asiaplay.utils.LiveTvEpgUtils

class HomeLiveTvListRecyclerAdapter<T> internal constructor(
    private var channels: List<GenericPoolDataModel<T>>?,
    onItemClickListener: DataItemClickListener<GenericPoolDataModel<T>>
) : ItemListSetterGetterAdapter<GenericPoolDataModel<T>, HomeLiveTvListRecyclerAdapter.HomeLiveTvViewHolder<T>>() {

    private val itemClickListener: DataItemClickListener<GenericPoolDataModel<T>> = onItemClickListener

    /**
     * May return null until a list has been supplied, and getItemCount then reports 0.
     */
    override fun getItems(): List<GenericPoolDataModel<T>?>? = channels

    override fun getItemCount(): Int = channels?.size ?: 0

    override fun getItemClickListener(): DataItemClickListener<GenericPoolDataModel<T>> = itemClickListener

    /**
     * Swaps in the new list and redraws every row, with no diffing between the old and new lists.
     */
    override fun setItems(data: List<GenericPoolDataModel<T>>) {
        this.channels = data
        notifyDataSetChanged()
    }

    override fun recycleHolder(holder: HomeLiveTvViewHolder<T>) {
    }

    /**
     * A null entry counts as a placeholder.
     */
    override fun isPlaceholder(item: GenericPoolDataModel<T>?): Boolean {
        return item == null
    }

    override fun bindItem(holder: HomeLiveTvViewHolder<T>, position: Int) {

        // With no list the holder is not rebound and keeps whatever it showed before.
        val item = channels?.get(position) ?: return
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeLiveTvViewHolder<T> {

        val homeLiveTvViewHolder = HomeLiveTvViewHolder.create(parent, itemClickListener)

        // Each holder keeps this callback so it can report an impression once its channel icon has
        // finished loading.
        homeLiveTvViewHolder.setImpressionCallback(impressionCallback)

        return homeLiveTvViewHolder
    }

    class HomeLiveTvViewHolder<T>(
        view: ItemHomeCurationLiveTvBinding,
        onChannelClickCallback: DataItemClickListener<GenericPoolDataModel<T>>
    ) : RecyclerView.ViewHolder(view.root) {

        val binding = view
        val channelClickCallback: DataItemClickListener<GenericPoolDataModel<T>> = onChannelClickCallback
        /**
         * Holds the last bound program; it lets bind skip reloading an unchanged channel, and
         * onItemClick ignores clicks while it is null.
         */
        private var channelProgram: ChannelProgramDataModel? = null
        private var poolItem: GenericPoolDataModel<T>?= null
        private var impressionCallback: ItemListItemImpressionCallback? = null

        init {
            // Routed through the companion so that clicks made before any program is bound do
            // nothing.
            view.container.setOnClickListener { v -> onItemClick(this, v) }
            val context = view.root.context
            // Width and height are both set, so every card is a square of the cached size.
            val itemSize = computeItemSize(context)
            view.root.layoutParams.width = itemSize
            view.root.layoutParams.height = itemSize
            CPLog.d("LiveTv: HomeCuration: itemSize: $itemSize")
        }

        fun bind(dataModel: GenericPoolDataModel<T>) {

            // Data that is not a ChannelProgramDataModel returns early and leaves poolItem and the
            // view unchanged.
            val program = dataModel.data as? ChannelProgramDataModel ?: return

            poolItem = dataModel
            // The loaded flag is reset on every bind, before the program is compared.
            markPosterUnloaded()

            // Uses equals, so an equal program keeps the current icon and colors and nothing is
            // reloaded.
            if (program != channelProgram) {
                channelProgram = program
                bindChannelInfo()
            }
        }

        fun markPosterUnloaded() {
            itemView.setTag(R.id.tag_poster_loaded, false)
        }

        private fun markPosterLoaded() {
            itemView.setTag(R.id.tag_poster_loaded, true)
            // Fires on each load result, both success and failure.
            impressionCallback?.onImpression()
        }

        fun bindChannelInfo() {
            val context = binding.root.context
            val isTablet = AppInfoUtils.isPadScreen(context)

            // A null tagInfo is passed on as null.
            PropertiesViewItemHelperFactory.getHelper().populateBottomLeftTags(
                context,
                channelProgram?.tagInfo?.let {
                    GenericModelUtils.toGenericTagInfoModel(it)
                },
                binding.flowItemsContainerBottomLeft
            )

            // Color.parseColor throws on a malformed string; runCatching turns that into null, so
            // an invalid or missing color falls back to gray.
            val bgColor = runCatching {
                channelProgram?.posters?.backgroundColor?.let { Color.parseColor(it) }
            }.getOrNull()
                ?: ResourcesCompat.getColor(
                    context.resources,
                    R.color.gray_ff525252,
                    context.theme
                )

            binding.imgChannelBg.backgroundTintList = ColorStateList.valueOf(bgColor)

            val iconUrl = channelProgram?.posters?.smallUrl
            // Ratio of the channel icon width to its background width.
            val displayRatio = if (isTablet) {
                0.52f
            } else {
                0.53f
            }
            CPLog.d("LiveTv: HomeCuration: displayRatio: $displayRatio")
            LiveTvEpgUtils.loadChannelIcon(
                binding.imgChannel, iconUrl, displayRatio, "epg_view_holder_home", "LiveTvEpgHeaderColumnViewHolder load channel icon"
                , channelIconRequestListener = object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed load still counts as loaded, so the impression is reported
                        // anyway; returning true tells Glide the failure is handled, so it does
                        // not apply its own error drawable.
                        markPosterLoaded()
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        markPosterLoaded()
                        // Returning false lets Glide put the drawable into the target as usual.
                        return false
                    }
                }
            )
        }

        fun setImpressionCallback(mItemImpressionCallback: ItemListItemImpressionCallback?) {
            this.impressionCallback = mItemImpressionCallback
        }

        companion object {

            /**
             * Shared by all holders in the process, so the first context's dimensions and screen
             * type are used from then on.
             */
            private var cachedItemSize: Int? = null

            fun <T> create(
                parent: ViewGroup,
                onChannelClickCallback: DataItemClickListener<GenericPoolDataModel<T>>
            ): HomeLiveTvViewHolder<T> {
                val inflater = LayoutInflater.from(parent.context)

                return HomeLiveTvViewHolder(
                    ItemHomeCurationLiveTvBinding.inflate(
                        inflater, parent, false
                    ),
                    onChannelClickCallback
                )
            }

            private fun <T> onItemClick(holder: HomeLiveTvViewHolder<T>, v: View) {
                holder.channelProgram?.let {
                    // The position can be RecyclerView.NO_POSITION if the holder has been detached
                    // from the adapter.
                    holder.channelClickCallback.onItemClick(v, holder.poolItem, holder.bindingAdapterPosition)
                }
            }

            /**
             * For a phone with cardWidth 300 and decorationSize 12, the size is (600 - 12) / 3 =
             * 196. On a tablet it is (300 - 12) / 2 = 144, and toInt truncates any fraction.
             */
            fun computeItemSize(context: Context): Int {
                if (cachedItemSize == null) {
                    val resources = context.resources
                    val isTablet = AppInfoUtils.isPadScreen(context)
                    val cardWidth = resources.getDimensionPixelSize(R.dimen.common_movie_card_width)
                    val decorationSize = resources.getDimensionPixelSize(R.dimen.video_section_item_decoration_size)
                    cachedItemSize = (if (isTablet) {
                        (cardWidth - decorationSize) / 2f
                    } else {
                        (cardWidth * 2 - decorationSize) / 3f
                    }).toInt()
                }
                return cachedItemSize!!
            }

        }
    }
}
