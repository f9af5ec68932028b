/*
 * Feeds a RecyclerView of saved playlists, drawing each entry as either a full card or a compact
 * notice for a playlist that is deleted or unpublished. setPlaylistItems resets the shared cache
 * and hands the list to submitList. onCreateViewHolder picks the card layout from the view type,
 * and onBindViewHolder casts the item at a position to the matching PlaylistVideoItem subtype and
 * binds its PlayListUIModel. Clicks on either card become PlayListActionType values that reach
 * dispatchItemSelected, the listener path inherited from BaseSocialPlaylistAdapter. Full cards
 * also load their poster through Glide and report each outcome through onImageLoaded for
 * impression tracking.
 */
package com.zentevia.asiaplay.adapter

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.databinding.ItemSavedHiddenVideoCardBinding
import com.zentevia.asiaplay.databinding.ItemSavedPlaylistCardBinding
import com.zentevia.asiaplay.extension.formatCount
import com.zentevia.asiaplay.image.builder.CustomImageLoader
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.PlaylistVideoItem
import com.zentevia.asiaplay.model.social.ResourceStatus
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel

class SavedPlaylistAdapter(
    onItemSelectedListener: ((SocialProfileViewModel.PlayListActionType, PlayListUIModel?) -> Unit)? = null,
    isCardWidthMatchParent: Boolean = false,
    private val imageImpressionCallBack: ICardImpressionViewHolder.LoadImpressionImageCallBack? = null
) : BaseSocialPlaylistAdapter(
    onItemSelectedListener,
    isCardWidthMatchParent
) {
    /**
     * Emptied on every call to setPlaylistItems and shared with each full-card holder as a
     * read-only Map, so holders see the same instance the adapter clears.
     */
    private val itemStateCache = mutableMapOf<Int, Any>()
    private val posterNumberLimit = 5
    /**
     * Clears itemStateCache before submitList, so no entry from a previous list survives into the
     * new one; a null list is passed straight to submitList.
     */
    fun setPlaylistItems(list: List<PlaylistVideoItem>?) {
        itemStateCache.clear()
        submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent is cast to RecyclerView unconditionally. A missing or non-grid layout manager
        // gives a span count of 1, which applyLayoutMargins receives with each new card root.
        val layoutManager = (parent as RecyclerView).layoutManager as? GridLayoutManager
        val spanCount = layoutManager?.spanCount ?: 1
        // onBindViewHolder casts items by holder class, so type 2 must belong to VisibleItem
        // positions and type 1 to HiddenItem positions, or those casts throw; any other type
        // throws here.
        return when (viewType) {
            2 -> {
                VisibleViewHolder(
                    binding = ItemSavedPlaylistCardBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
                        applyLayoutMargins(
                            it.root, spanCount
                        )
                    },
                    invokeOnItemSelectedListener = { actionType, playList ->
                        dispatchItemSelected(actionType, playList)
                    },
                    posterNumberLimit = posterNumberLimit,
                    itemStateCache = itemStateCache,
                    imageImpressionCallBack = imageImpressionCallBack
                )
            }

            1 -> {
                HiddenViewHolder(
                    binding = ItemSavedHiddenVideoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
                        applyLayoutMargins(
                            it.root, spanCount
                        )
                    }
                )
            }

            else -> {
                throw ClassCastException("Unknown or Unsupported view type")
            }
        }
    }

    /**
     * The holder's class decides which item subtype the position is cast to; holders of any other
     * class are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VisibleViewHolder -> {
                val item = getItem(position) as PlaylistVideoItem.VisibleItem
                val playList = item.playList
                holder.bind(playList)
                // Only full cards are registered for impression tracking, keyed by the playlist
                // id.
                addImpressionViewHolderOnBound(holder, playList.id)
            }

            is HiddenViewHolder -> {
                val item = getItem(position) as PlaylistVideoItem.HiddenItem
                holder.bind(item.playList)
            }
        }
    }

    /**
     * Declared inner so bind can call the adapter's dispatchItemSelected directly.
     */
    inner class HiddenViewHolder(
        private val binding: ItemSavedHiddenVideoCardBinding
    ) : BaseSocialPlaylistAdapter.HiddenViewHolder(binding.root) {

        fun bind(playList: PlayListUIModel) {
            val context = itemView.context
            // Only DELETED and UNPUBLISHED get a message; any other status shows empty text while
            // the delete button stays active.
            binding.message.text = when (playList.status) {
                ResourceStatus.DELETED -> {
                    context.getString(R.string.playlist_removed_playlist)
                }

                ResourceStatus.UNPUBLISHED -> {
                    context.getString(R.string.playlist_private_playlist)
                }

                else -> {
                    ""
                }
            }


            // The listener is replaced on every bind, so a recycled holder sends DELETE_SAVED for
            // the playlist it was bound to last.
            binding.deleteButton.setOnThrottleClickListener {
                dispatchItemSelected(
                    SocialProfileViewModel.PlayListActionType.DELETE_SAVED, playList
                )
            }
        }
    }


    /**
     * Nested rather than inner, so it cannot reach the adapter and receives dispatching as the
     * invokeOnItemSelectedListener lambda.
     */
    class VisibleViewHolder(
        val binding: ItemSavedPlaylistCardBinding,
        private val invokeOnItemSelectedListener: (SocialProfileViewModel.PlayListActionType, PlayListUIModel) -> Unit,
        private val posterNumberLimit: Int,
        private val itemStateCache: Map<Int, Any>,
        private val imageImpressionCallBack: ICardImpressionViewHolder.LoadImpressionImageCallBack? = null,
        var impressionKeyImage: ImageView? = binding.poster
    ) : BaseSocialPlaylistAdapter.VisibleViewHolder(binding.root) {

        /**
         * Holds the Glide target of the latest poster request, so a rebind can clear it before
         * starting or skipping a new load; otherwise a slow request for a recycled card's previous
         * playlist could land on the new one.
         */
        private var posterTarget: CustomTarget<Drawable>? = null

        init {
            // Registered once per holder. After each text change the synopsis is centered
            // horizontally when it fits on one line and start-aligned otherwise, both anchored at
            // the top.
            binding.synopsis.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    binding.synopsis.apply {
                        gravity = if (lineCount == 1) Gravity.TOP or Gravity.CENTER_HORIZONTAL else Gravity.TOP or Gravity.START
                    }
                }
            })
        }

        fun bind(playList: PlayListUIModel) {
            // Stores the model in the base holder's playlist field. Every listener below captures
            // this bind's playList, and each rebind replaces them.
            playlist = playList
            binding.root.setOnThrottleClickListener {
                invokeOnItemSelectedListener.invoke(SocialProfileViewModel.PlayListActionType.ACCESS, playList)
            }
            binding.title.text = playList.title
            binding.avatar.setOnThrottleClickListener {
                invokeOnItemSelectedListener.invoke(
                    SocialProfileViewModel.PlayListActionType.ACCESS_PROFILE, playList
                )
            }
            binding.userName.setOnThrottleClickListener {
                invokeOnItemSelectedListener.invoke(SocialProfileViewModel.PlayListActionType.ACCESS_PROFILE, playList)
            }

            CustomImageLoader().setContext(itemView.context).setUrl(playList.authorPhotoUrl).setPlaceholder(R.drawable.ic_user_avatar)
                .setImageView(binding.avatar).loadIntoView()

            // An empty author name hides the label with INVISIBLE, so it keeps its space in the
            // layout instead of collapsing.
            playList.authorName.let {
                if (it.isEmpty()) {
                    binding.userName.visibility = View.INVISIBLE
                } else {
                    binding.userName.text = it
                    binding.userName.visibility = View.VISIBLE
                }
            }

            // Poster and synopsis come from the first program whose status is PUBLISHED, APPROVED
            // or METADATA_READY. Example: programs [A with another status, B PUBLISHED with a null
            // synopsis] and playlist synopsis "abc" give B's medium poster URL and "abc". With no
            // match or a null programList both values are null, so the playlist's own synopsis is
            // not used and the text ends up empty.
            val (posterUrl, synopsis) = playList.programList?.firstOrNull { programResource ->
                programResource.status == GqlResourceStatus.PUBLISHED
                        || programResource.status == GqlResourceStatus.APPROVED
                        || programResource.status == GqlResourceStatus.METADATA_READY
            }?.let { programResource ->
                val posterUrl = programResource.posters?.medium?.photoUrl
                val synopsis = programResource.synopsis ?: playList.synopsis ?: ""
                posterUrl to synopsis // 使用 to 构造 Pair<String?, String>
            } ?: (null to null) // 如果没有找到符合条件的节目，返回 null 的 Pair


            // A null poster URL starts no load; any pending load is cancelled and the poster view
            // shows the placeholder.
            posterUrl?.let {

                loadImpressionKeyImage(
                    it,
                    R.drawable.ic_d4_image_new,
                    DrawableTransitionOptions.withCrossFade(),
                    imageImpressionCallBack
                )
            } ?: run {
                // Clearing the old target makes Glide call its onLoadCleared, which shows a
                // placeholder. The reference is then dropped so a later load does not clear it
                // again.
                posterTarget?.let { Glide.with(itemView.context).clear(it) }
                posterTarget = null
                binding.poster.setImageResource(R.drawable.ic_d4_image_new)
            }

            binding.synopsis.text = synopsis ?: ""

            // Null or negative counts show empty text; for example -1 fails takeIf, while 0 passes
            // and is formatted.
            playList.likedCount?.takeIf { it.toInt() >= 0 }?.let {
                binding.likeCount.text = it.toInt().formatCount()
            } ?: kotlin.run {
                binding.likeCount.text = ""
            }

            binding.likeCount.apply {
                // A null liked counts as not liked.
                isActivated = playList.liked == true
                // The action is read from isActivated at click time: inactive sends LIKE, active
                // sends UN_LIKE. This listener does not flip isActivated itself.
                setOnThrottleClickListener {
                    invokeOnItemSelectedListener.invoke(
                        if (!this.isActivated) SocialProfileViewModel.PlayListActionType.LIKE else SocialProfileViewModel.PlayListActionType.UN_LIKE,
                        playList
                    )
                }
            }

            binding.saveButton.apply {
                // Same pattern as the like count: saved == true activates the button, and a click
                // sends SAVE when inactive and UN_SAVED when active.
                isActivated = playList.saved == true
                setOnThrottleClickListener {
                    invokeOnItemSelectedListener.invoke(
                        if (!this.isActivated) SocialProfileViewModel.PlayListActionType.SAVE else SocialProfileViewModel.PlayListActionType.UN_SAVED,
                        playList
                    )
                }

            }

            binding.shareButton.setOnThrottleClickListener {
                invokeOnItemSelectedListener.invoke(SocialProfileViewModel.PlayListActionType.SHARE, playList)
            }
        }

        /**
         * Starts the poster load for this holder, replacing any earlier one. Every outcome (ready,
         * cleared or failed) is reported through the base holder's onImageLoaded with the given
         * callback.
         */
        fun loadImpressionKeyImage(
            imageUrl: String?,
            placeholderRes: Int,
            transitionOptions: DrawableTransitionOptions,
            callback: ICardImpressionViewHolder.LoadImpressionImageCallBack?
        ) {
            // A non-empty URL resets imageLoadTime to 0 before the load; a null or empty URL
            // leaves it unchanged.
            if (imageUrl?.isNotEmpty() == true) {
                imageLoadTime = 0
            }

            val context = itemView.context
            // Clearing the previous target first cancels any request still running for this
            // holder.
            posterTarget?.let { Glide.with(context).clear(it) }
            // The same resource serves as placeholder and error image, and the returned target is
            // kept in posterTarget for the next clear.
            posterTarget = Glide.with(context).load(imageUrl).fitCenter().centerCrop().transition(transitionOptions).placeholder(placeholderRes).error(
                placeholderRes
            ).into(object : CustomTarget<Drawable>() {
                // The drawable goes to impressionKeyImage, which defaults to the poster view; the
                // transition argument is not used here.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    impressionKeyImage?.setImageDrawable(resource)
                    onImageLoaded(callback)
                }

                // Runs when this target is cleared, including by the next bind. The placeholder is
                // shown and reported through onImageLoaded. If the resource cannot be resolved,
                // imageLoadTime becomes -1 and the callback is skipped.
                override fun onLoadCleared(placeholder: Drawable?) {
                    val drawable = ResourcesCompat.getDrawable(context.resources, placeholderRes, null) ?: run {
                        imageLoadTime = -1
                        return
                    }
                    impressionKeyImage?.setImageDrawable(drawable)
                    onImageLoaded(callback)
                }

                // A failed load is handled like a cleared one. The placeholder is shown and
                // onImageLoaded reports it, or imageLoadTime is set to -1 when the placeholder
                // resource cannot be resolved.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    val drawable = ResourcesCompat.getDrawable(context.resources, placeholderRes, null) ?: run {
                        imageLoadTime = -1
                        return
                    }
                    impressionKeyImage?.setImageDrawable(drawable)
                    onImageLoaded(callback)
                }
            })
        }
    }
}
