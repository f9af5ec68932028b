/*
 * Binds saved-playlist cards whose item data is a PlayListUIModel, and leaves any other item
 * unbound. Each holder fills in the author, title, avatar, the first program's poster and
 * synopsis, and the like count. Like and save taps change the model and the button state locally
 * only when LoginTool reports a login, then pass the click to the listener. A save tap also hands
 * over a ResetCall snapshot that can roll the row back. The adapter owns one status map that all
 * its holders share and empties it whenever the list is replaced. Poster load state is kept as a
 * tag on the root view, and the impression callback fires once the poster load resolves.
 */
package com.zentevia.asiaplay.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel
import com.zentevia.asiaplay.databinding.ItemSavedPlaylistCardBinding
import com.zentevia.asiaplay.extension.formatCount
import com.zentevia.asiaplay.image.CommonImageLoadingListener
import com.zentevia.asiaplay.image.builder.CustomImageLoader
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.tool.LoginTool

class HomePersonalPlaylistStyleRecyclerAdapter<T : Any>(
    personalPlayList: List<GenericPoolDataModel<T>>?,
    listener: DataItemClickListener<GenericPoolDataModel<T>>
) : ItemListSetterGetterAdapter<GenericPoolDataModel<T>, HomePersonalPlaylistStyleRecyclerAdapter.LocalVisibleViewHolder>() {
    /**
     * A null list counts as zero rows and leaves bindItem with nothing to bind.
     */
    private var mItems: List<GenericPoolDataModel<T>>?
    private var mClickListener: DataItemClickListener<GenericPoolDataModel<T>>
    /**
     * This one map is passed by reference to every holder made in onCreateViewHolder, so all rows
     * of this adapter share it.
     */
    private val mItemStatusCache: MutableMap<Int, Any> = mutableMapOf()

    init {
        mItems = personalPlayList
        mClickListener = listener
    }

    override fun getItems(): List<GenericPoolDataModel<T>>? {
        return mItems
    }

    override fun getItemClickListener(): DataItemClickListener<GenericPoolDataModel<T>>? {
        return mClickListener
    }

    override fun recycleHolder(holder: LocalVisibleViewHolder) {

    }

    /**
     * Only a null item is a placeholder, and an item whose data isn't a PlayListUIModel is not
     * one.
     */
    override fun isPlaceholder(item: GenericPoolDataModel<T>?): Boolean {
        return item == null
    }

    override fun bindItem(holder: LocalVisibleViewHolder, position: Int) {
        // With a null list the holder is left as it was, still showing the content of its last
        // bind.
        val item: GenericPoolDataModel<T> = mItems?.get(position) ?: return
        holder.bind(item, mClickListener)
    }

    override fun setItems(data: List<GenericPoolDataModel<T>>?) {
        mItems = data
        // The map is emptied so that status keyed by an old position can't apply to a different
        // item in the new list.
        mItemStatusCache.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mItems?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalVisibleViewHolder {
        // attachToParent is false because the RecyclerView adds the item view itself.
        val itemBinding = ItemSavedPlaylistCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val lvvh = LocalVisibleViewHolder(this, itemBinding, mItemStatusCache)
        // The base-class impressionCallback is read once, when the holder is created, so holders
        // built before it is assigned keep the earlier value.
        lvvh.setImpressionCallback(impressionCallback)
        return lvvh
    }

    // Restores the item's saved/liked state captured before a save click and refreshes its row.
    class ResetCall(val adapter: HomePersonalPlaylistStyleRecyclerAdapter<*>,
                    val adapterPosition: Int,
                    val item: PlayListUIModel?,
                    val savedValue: Boolean,
                    val likedValue: Boolean,
                    val likeCount: Int?) {

        /**
         * The values were captured before the click toggled anything. For example, a snapshot
         * taken with saved false, liked true and 7 likes writes those three values back, and
         * notifyItemChanged then rebinds the row from the restored model. A null item makes this a
         * no-op.
         */
        fun restore() {
            val targetItem = item ?: return
            targetItem.liked = likedValue
            targetItem.likedCount = likeCount
            targetItem.saved = savedValue
            adapter.notifyItemChanged(adapterPosition)
        }
    }

    class LocalVisibleViewHolder(private val adapter: HomePersonalPlaylistStyleRecyclerAdapter<*>,
                                 private val binding: ItemSavedPlaylistCardBinding,
                                 private val itemStatusCache: MutableMap<Int, Any>) : BaseSocialPlaylistAdapter.VisibleViewHolder(binding.root) {
        private var mItemImpressionCallback: ItemListItemImpressionCallback? = null
        /**
         * Holds the URL of the latest poster request, so callbacks from a request for an earlier
         * bind can tell they are stale and be ignored.
         */
        private var mPosterUrl: String? = null
        fun <T> bind(dataModel: GenericPoolDataModel<T>, listener: DataItemClickListener<GenericPoolDataModel<T>>) {
            val context = itemView.context
            // Data that isn't a PlayListUIModel returns before any view or listener is touched, so
            // the row keeps whatever its previous bind set.
            val model: PlayListUIModel = (dataModel.data as? PlayListUIModel) ?: return
            var poster: String? = null
            var posterSynopsis: String? = null

            // Resets the loaded tag before a new load starts, so a recycled view doesn't report
            // the last item's poster as loaded.
            markPosterUnloaded()

            binding.root.setOnThrottleClickListener {
                listener.onItemClick(binding.root, dataModel, bindingAdapterPosition)
            }

            binding.userName.text = model.authorName
            binding.title.text = model.title
            // Only the first program supplies the poster and synopsis. Its synopsis falls back to
            // the playlist's and then to an empty string. With no programs, both stay null.
            model.programList?.firstOrNull()?.let {
                poster = it.posters?.medium?.photoUrl
                posterSynopsis = it.synopsis ?: model.synopsis ?: ""
            }

            val userAvatar = binding.avatar
            // The avatar is the card's impression key image.
            imageView = userAvatar

            val imageLoader = CustomImageLoader().apply {
                setContext(context)
                setUrl(model.authorPhotoUrl)
                setPlaceholder(R.drawable.ic_user_avatar)
                setImageView(userAvatar)
            }
            imageLoader.loadIntoView()

            mPosterUrl = poster
            // Clears the old bitmap so that a recycled card doesn't show the previous item's
            // poster while the new one loads.
            binding.poster.setImageDrawable(null)
            // Without a poster URL there is nothing to wait for, so the row counts as loaded at
            // once and its impression isn't held back.
            if (poster.isNullOrEmpty()) {
                onPosterLoaded()

            } else {
                // Say the holder requests poster A and is rebound to B before A finishes. A's
                // callbacks then see mPosterUrl equal to B and return without touching the view.
                val requestedPoster = poster
                val posterImageLoader = CustomImageLoader().apply {
                    setContext(context)
                    setUrl(poster)
                    setPlaceholder(R.drawable.ic_d4_image_new)
                    setLoadingListener(object : CommonImageLoadingListener() {
                        override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                            super.onLoadingComplete(imageUri, view, loadedImage)
                            if (mPosterUrl != requestedPoster) return
                            // The impression callback runs once the poster has loaded.
                            onPosterLoaded()
                            // The bitmap is set here rather than by the loader, and only when one
                            // arrived.
                            if (loadedImage != null) {
                                binding.poster.setImageBitmap(loadedImage)
                            }
                        }

                        // The loader reports a failed load here; the row still counts as loaded.
                        override fun onLoadingStarted(imageUri: String?, view: View?) {
                            // onPosterLoaded runs here as well as on completion, so one bind can
                            // set the tag and fire the impression callback more than once.
                            super.onLoadingStarted(imageUri, view)
                            if (mPosterUrl != requestedPoster) return
                            onPosterLoaded()
                        }
                    })
                }
                posterImageLoader.load()
            }

            binding.synopsis.text = posterSynopsis

            // A null or negative count shows an empty label instead of a number.
            if (model.likedCount != null && model.likedCount!! >= 0) {
                binding.likeCount.text = model.likedCount!!.formatCount()
            } else {
                binding.likeCount.text = ""
            }

            binding.likeCount.apply {
                isActivated = model.liked

                setOnThrottleClickListener {
                    // Say the count is 12 and the label isn't activated. The delta is +1, so 13 is
                    // shown and stored and the label becomes activated. A null count blanks the
                    // text, but the liked flag still toggles.
                    if (LoginTool.isLogin) {
                        val currentCount: Int? = model.likedCount
                        if (currentCount != null) {
                            val valueDelta = if (!isActivated) 1 else -1
                            val newCount = currentCount + valueDelta
                            this@apply.text = newCount.formatCount()
                            model.likedCount = newCount
                        } else {
                            this@apply.text = ""
                        }
                        isActivated = !isActivated
                        model.liked = isActivated
                    }

                    // The listener is told whether or not the user is logged in, and when there is
                    // no login the model is left as it was.
                    listener.onItemClick(this, dataModel, bindingAdapterPosition)
                }
            }
            binding.saveButton.apply {
                isActivated = model.saved
                setOnThrottleClickListener {
                    // The snapshot is built before the toggle below, so it holds the values from
                    // before the click, and the position is the one current at click time.
                    val resetCall = ResetCall(
                        adapter = adapter,
                        adapterPosition = bindingAdapterPosition,
                        item = model,
                        savedValue = model.saved,
                        likedValue = model.liked,
                        likeCount = model.likedCount
                    )

                    if (LoginTool.isLogin) {
                        isActivated = !isActivated
                        model.saved = isActivated
                    }

                    // Only the personal-playlist listener gets toSave and the ResetCall. When
                    // there is no login, toSave is just the unchanged current state, and any other
                    // listener gets a plain item click.
                    if (listener is DataItemPersonalPlaylistClickListener) {
                        listener.onSaveButtonClicked(
                            view = this,
                            item = dataModel,
                            position = bindingAdapterPosition,
                            toSave = model.saved,
                            resetCall = resetCall
                        )
                    } else {
                        listener.onItemClick(this, dataModel, bindingAdapterPosition)
                    }
                }
            }

            binding.shareButton.setOnThrottleClickListener {
                listener.onItemClick(binding.shareButton, dataModel, bindingAdapterPosition)
            }

            binding.avatar.setOnThrottleClickListener {
                listener.onItemClick(binding.avatar, dataModel, bindingAdapterPosition)
            }
        }

        fun markPosterUnloaded() {
            // The loaded flag lives on the root view under tag_poster_loaded, so code holding only
            // the view can read it.
            rootView.setTag(R.id.tag_poster_loaded, false)
        }

        fun onPosterLoaded() {
            rootView.setTag(R.id.tag_poster_loaded, true)
            // The impression is reported only when a callback was set when the holder was created.
            mItemImpressionCallback?.onImpression()
        }

        fun setImpressionCallback(mItemImpressionCallback: ItemListItemImpressionCallback?) {
            this.mItemImpressionCallback = mItemImpressionCallback
        }
    }
}
