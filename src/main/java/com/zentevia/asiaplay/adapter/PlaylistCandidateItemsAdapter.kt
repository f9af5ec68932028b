/*
 * Shows the programs that can be added to a playlist, each row with a poster, a title, an add icon
 * and an "unavailable" marker. The caller assigns or changes items directly, and that does not
 * notify the adapter; only clearItems does. Each holder remembers its bound item, so the poster,
 * title and enabled state are reloaded only when a different item arrives. The checked state is
 * asked for again from checkItemInEditListCallback on every bind, so rebinding an unchanged row
 * refreshes only its selection. Clicks are throttled and pass the bound item and holder to
 * itemClickCallback.
 */
package com.zentevia.asiaplay.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.EllipsizeTextViewHelper
import com.zentevia.asiaplay.commonlib.util.throttle.CLICK_THROTTLE_LONG_DURATION
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.databinding.ItemPlaylistCandidateBinding
import com.zentevia.asiaplay.image.builder.PosterImageLoader

class PlaylistCandidateItemsAdapter(
    private val checkItemInEditListCallback: ((GenericProgramModel) -> Boolean)?,
    private val itemClickCallback: ((GenericProgramModel, RecyclerView.ViewHolder) -> Unit)?
) : RecyclerView.Adapter<PlaylistCandidateItemsAdapter.PlaylistCandidateItemViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    var items: MutableList<GenericProgramModel> = mutableListOf()

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistCandidateItemViewHolder =
        PlaylistCandidateItemViewHolder
            .create(parent, checkItemInEditListCallback, itemClickCallback)


    /**
     * Passes through to the base class without changes.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PlaylistCandidateItemViewHolder, position: Int) {
        holder.bind(items[position])
    }


    class PlaylistCandidateItemViewHolder(
        private val binding: ItemPlaylistCandidateBinding,
        private val checkItemInEditListCallback: ((GenericProgramModel) -> Boolean)?,
        private val itemClickCallback: ((GenericProgramModel, RecyclerView.ViewHolder) -> Unit)?,
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(
                parent: ViewGroup, checkItemInEditListCallback: ((GenericProgramModel) -> Boolean)?,
                itemClickCallback: ((GenericProgramModel, RecyclerView.ViewHolder) -> Unit)?,
            ) =
                PlaylistCandidateItemViewHolder(
                    ItemPlaylistCandidateBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    checkItemInEditListCallback,
                    itemClickCallback
                )

            /**
             * Does nothing until bind has set boundItem, so a click before the first bind is not
             * reported.
             */
            private fun onItemClick(holder: PlaylistCandidateItemViewHolder, it: View) {
                holder.boundItem?.let { item ->
                    holder.itemClickCallback?.invoke(item, holder)
                }
            }

            @JvmSynthetic
            private fun bindTitleText(
                holder: PlaylistCandidateItemViewHolder,
                model: GenericProgramModel
            ) {
                // If no helper is set, the title text is left as it was.
                holder.ellipsizeHelper?.also {
                    // measuredWidth is only meaningful after layout, which is why bind calls this
                    // from a posted runnable.
                    it.ellipsize(holder.binding.txtTitle.measuredWidth, model.title)
                    // Falls back to the full title when the helper produced no shortened text.
                    holder.binding.txtTitle.text = it.ellipsizedText ?: model.title
                }
            }
        }

        private var boundItem: GenericProgramModel? = null
        private var ellipsizeHelper: EllipsizeTextViewHelper? = null

        init {
            ellipsizeHelper = EllipsizeTextViewHelper(binding.txtTitle, 1)
            // The throttled listener drops repeated taps that come within
            // CLICK_THROTTLE_LONG_DURATION.
            binding.root.setOnThrottleClickListener(CLICK_THROTTLE_LONG_DURATION) {
                onItemClick(this@PlaylistCandidateItemViewHolder, this)
            }
            // The tint comes from a color state list, so the add icon's color follows the selected
            // and enabled states that bind sets.
            binding.imageAdd.imageTintList = binding.root.context.resources.getColorStateList(
                R.color.selector_playlist_candidate_btn_add_tint, binding.root.context.theme
            )
        }

        fun bind(itemData: GenericProgramModel) {
            binding.containerContent.isVisible = true
            // Rebinding the same item, for example after only its checked state changed, skips the
            // poster reload and the title measuring.
            if (boundItem != itemData) {
                // Picks the large poster first, then the extra large, then the medium one.
                val posterUri = itemData.posters?.let { posters ->
                    posters.largeUrl ?: posters.extraLargeUrl ?: posters.mediumUrl
                }
                posterUri?.also { posterImgUri ->
                    PosterImageLoader()
                        .setUrl(posterImgUri)
                        .setImageView(binding.imgPoster)
                        .load()
                } ?: binding.imgPoster.setImageDrawable(null)

                // Requests a new layout pass so the posted bindTitleText reads the width that this
                // title will have.
                binding.txtTitle.requestLayout()
                binding.txtTitle.post { bindTitleText(this, itemData) } // a simple workaround to get the measurement of TextView
                // Unpublished items show the unavailable group and have the row, add icon and
                // title disabled.
                binding.groupUnavailable.isGone =
                    GenericModelUtils.isPublished(itemData)
                binding.root.isEnabled = GenericModelUtils.isPublished(itemData)
                binding.imageAdd.isEnabled = GenericModelUtils.isPublished(itemData)
                binding.txtTitle.isEnabled = GenericModelUtils.isPublished(itemData)
                boundItem = itemData
            }
            // The selected state is set on every bind, whether or not the item changed.
            binding.containerContent.isSelected = isChecked()
            binding.imageAdd.isSelected = isChecked()
            binding.txtTitle.isSelected = isChecked()
        }

        /**
         * Returns false when nothing is bound or no check callback was given.
         */
        private fun isChecked(): Boolean =
            boundItem?.let {
                checkItemInEditListCallback?.invoke(it)
            } ?: false

    }
}
