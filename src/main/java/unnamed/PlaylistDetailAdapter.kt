/*
 * A RecyclerView adapter for a playlist detail screen. It maps each entry of a sealed item list to
 * one of four card types: a description header, playable video cards, an author card that hosts a
 * nested video list, and recommendation rows. onCreateViewHolder builds the holders and records
 * every video holder so their trailer players can later be reset or released together.
 * onAttachedToRecyclerView installs a scroll-driven impression helper, and
 * onDetachedFromRecyclerView and releasePlayerHolders tear it down. The per-view callbacks stop
 * trailers when a card leaves the window and reset and release them when it is recycled.
 */
package unnamed

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.impression.CardImpressionAdapter
import com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.media.PlaylistTrailerPlayerUIController
import com.zentevia.asiaplay.model.social.PlaylistDetailItem
import com.zentevia.asiaplay.model.social.PlaylistVideoItem
import com.zentevia.asiaplay.model.social.isVisible
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.VideoImageView
import com.zentevia.asiaplayplayerkit.player.watchlogv3.PlayVideoType

/**
 * dataList is indexed by adapter position both to choose a view type and to bind. columnCount is
 * only handed to the impression helper. The three listeners are passed to the holders that
 * onCreateViewHolder builds.
 */
class PlaylistDetailAdapter(
    private val currentUserAccountId: String,
    private var dataList: List<PlaylistDetailItem>,
    private val columnCount: Int,
    private val playlistActionListener: PlaylistActionListener,
    private val videoCardActionListener: VideoCardActionListener,
    private val sharedCardCallbacks: SharedCardCallbacks
) : CardImpressionAdapter() {
    /**
     * Public so the owner can inject it. While it is null, image-load callbacks schedule nothing,
     * and nested adapters created during that time never receive a tracker.
     */
    var impressionTracker: CardImpressionTracker? = null
    /**
     * Set on attach and cleared on detach. The bind code never reads it.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Rebuilt on every attach. Detach and releasePlayerHolders set it back to null after unhooking
     * its scroll listener.
     */
    private var impressionHelper: RecyclerImpressionHelper? = null

    /**
     * One shared instance, passed to both the nested PlaylistVideoAdapter and each recommendation
     * item holder. Whenever any of their images finishes loading, it asks the tracker, if set, for
     * an impression check with true.
     */
    private val loadImpressionCallback = object : ICardImpressionViewHolder.LoadImpressionImageCallBack {
        override fun onLoaded() {
            impressionTracker?.scheduleImpressionCheck(true)
        }
    }

    /**
     * Every PlaylistVideoViewHolder created in onCreateViewHolder is appended here. Only
     * releasePlayerHolders empties it; recycling a holder does not remove it.
     */
    private val playerViewHolders = mutableListOf<PlayerCardViewHolder>()

    /**
     * Resets every tracked video holder without releasing it or dropping it from the list, so they
     * can still be released later.
     */
    fun resetPlayerHolders() {
        playerViewHolders.forEach { holder -> holder.reset() }
    }

    /**
     * One row per entry in dataList; no extra headers or footers are added.
     */
    override fun getItemCount(): Int = dataList.size

    /**
     * The when is exhaustive over the sealed variants, so it needs no else branch. Each returned
     * constant must match a branch in onCreateViewHolder, or creation throws there.
     */
    override fun getItemViewType(position: Int): Int {
        val item = dataList[position]
        return when (item) {
            is PlaylistDetailItem.DescriptionItem -> TYPE_DESCRIPTION
            is PlaylistDetailItem.VideoItem -> TYPE_VIDEO
            is PlaylistDetailItem.CreatedPlaylist -> TYPE_CREATED_PLAYLIST
            is PlaylistDetailItem.RecommendPlaylist -> TYPE_RECOMMEND_PLAYLISTS
        }
    }

    /**
     * Any helper left from an earlier attach is first detached from its old RecyclerView, so two
     * helpers never listen at once. Then a fresh helper with a new visibility callback is bound to
     * this RecyclerView.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        impressionHelper?.let { helper ->
            helper.recyclerView?.removeOnScrollListener(helper.scrollListener)
            helper.recyclerView = null
        }
        val callback = ImpressionVisibilityCallback()
        impressionHelper = RecyclerImpressionHelper(columnCount, callback).apply {
            this.recyclerView = recyclerView
        }
        val rect = Rect()
        recyclerView.getGlobalVisibleRect(rect)
        recyclerView.run {
            impressionHelper?.let {
                // Removing before adding keeps this listener registered at most once, even if the
                // same helper was already on this RecyclerView.
                this.removeOnScrollListener(it.scrollListener)
                this.addOnScrollListener(it.scrollListener)
            }
        }
    }

    /**
     * Dispatches on the holder's class, then safe-casts the item. If the item at this position
     * does not match the holder's kind, the as? yields null and the holder is left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Shared by the description avatar and the author card avatar.
        val avatarPlaceholder = R.drawable.ic_user_avatar
        val context = holder.itemView.context

        val item = dataList[position]

        when (holder) {
            is PlaylistDescriptionViewHolder -> {
                (item as? PlaylistDetailItem.DescriptionItem)?.let { descriptionItem ->
                    val playList = descriptionItem.item
                    // Each field below is explicitly set visible or gone. A recycled holder that
                    // was hidden by the early-return path is therefore fully restored.
                    holder.binding.apply {
                        //播放清單不可見時
                        if (!playList.isVisible()) {
                            //隱藏playListAvatar,playListUserName,playListUserName等欄位
                            playlistAvatar.visibility = View.GONE
                            // The author name and the other detail views are hidden in the same
                            // way as the avatar.
                            playlistUserName.visibility = View.GONE
                            playlistTitle.visibility = View.GONE
                            playlistVideoCounts.visibility = View.GONE
                            playlistSynopsis.visibility = View.GONE
                            playlistLikeCount.visibility = View.GONE
                            playlistSaveButton.visibility = View.GONE
                            playlistEditButton.visibility = View.GONE
                            playlistShareButtonGroup.visibility = View.GONE

                            // bind still runs for a hidden playlist, so the holder keeps a
                            // reference to the current data even though no field is shown.
                            holder.bind(playList)
                            // let and apply are inline, so this return leaves onBindViewHolder
                            // itself, skipping all the visible-state setup below.
                            return
                        }

                        // The request's URL, target view and placeholder are all assigned before
                        // loadDrawable is called. Avatar and name clicks both go to
                        // handleProfileClickAction.
                        with(playlistAvatar) {
                            visibility = View.VISIBLE
                            ImageLoadRequest(null).apply {
                                imageUrl = playList.authorPhotoUrl
                                into(this@with)
                                placeholderResId = avatarPlaceholder
                                loadDrawable()
                            }
                            setOnThrottleClickListener {
                                holder.handleProfileClickAction(playList)
                            }
                        }

                        with(playlistUserName) {
                            visibility = View.VISIBLE
                            text = playList.authorName

                            setOnThrottleClickListener {
                                holder.handleProfileClickAction(playList)
                            }
                        }

                        with(playlistTitle) {
                            text = playList.title
                            visibility = View.VISIBLE
                        }

                        with(playlistVideoCounts) {
                            // Yields the list size as a String, or the Int 0 when programList is
                            // null. Both are accepted as a format argument, e.g. 5 programs gives
                            // "5" and a null list gives 0.
                            val count = playList.programList?.size?.toString() ?: 0
                            val format =
                                resources.getString(R.string.playlistdetail_number_of_movies, count)
                            text = format
                            visibility = View.VISIBLE
                        }

                        with(playlistSynopsis) {
                            // On every later layout pass of the synopsis view, the view and the
                            // playlist captured at this bind are handed to
                            // handleSynopsisLayoutChange.
                            addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                                holder.handleSynopsisLayoutChange((v as CPTextView), playList)
                            }
                            // Clears any click listener from a previous bind before the new
                            // synopsis text is set.
                            setOnClickListener(null)
                            text = playList.synopsis
                            visibility = View.VISIBLE
                        }

                        with(playlistLikeCount) {
                            visibility = View.VISIBLE

                            // Negative counts are turned into null, so they are treated like a
                            // missing count. For example, 1200 is passed through formatCount into
                            // the likes string, while -1 or null clears the text and the drawable
                            // padding.
                            val likeCount = playList.likedCount?.toInt()?.let { currentCount ->
                                if (currentCount >= 0) {
                                    currentCount
                                } else {
                                    null
                                }
                            }
                            if (likeCount != null) {
                                setCompoundDrawablePadding(
                                    resources.getDimensionPixelSize(
                                        R.dimen.social_play_list_drawable_padding
                                    )
                                )
                                text = context.getString(
                                    R.string.playlistdetail_number_of_likes,
                                    NumberFormatUtils.formatCount(likeCount)
                                )
                            } else {
                                setCompoundDrawablePadding(0)
                                text = ""
                            }

                            // Activated state mirrors whether the current user has liked the
                            // playlist. The click handler decides what happens next.
                            isActivated = playList.liked

                            setOnThrottleClickListener {
                                holder.handleLikeClickAction(playList)
                            }
                        }

                        with(playlistSaveButton) {
                            visibility = View.VISIBLE
                            // Activated state mirrors whether the playlist is saved.
                            isActivated = playList.saved
                            setOnThrottleClickListener {
                                holder.handleSaveClickAction(playList)
                            }
                        }

                        with(playlistEditButton) {
                            // Shown only when isOwnedBy matches the playlist against the holder's
                            // account id; otherwise gone. Its click goes to
                            // handleSharedImagesClickAction.
                            val isOwner =
                                PlaylistDescriptionViewHolder.isOwnedBy(
                                    playList,
                                    holder.currentUserAccountId
                                )
                            visibility = if (isOwner) View.VISIBLE else View.GONE
                            setOnThrottleClickListener {
                                holder.handleSharedImagesClickAction(playList)
                            }
                        }

                        with(playlistShareButtonGroup) {
                            // The group is made visible, while the click listener is attached to
                            // the share button inside it.
                            visibility = View.VISIBLE
                        }
                        with(playlistShareButton) {
                            setOnThrottleClickListener {
                                holder.handleShareClickAction(playList)
                            }
                        }
                        // Called last, after every field has been populated.
                        holder.bind(playList)
                    }
                }
            }

            is PlaylistVideoViewHolder -> {
                (item as? PlaylistDetailItem.VideoItem)?.let { videoItem ->
                    val posterPlaceholder = R.drawable.ic_d4_landscape_poster_placeholder
                    // The item is stored on the holder before updateControlVisibility runs. It is
                    // then read back, and if it is null only this apply block is abandoned; the
                    // trailer setup below still runs.
                    holder.apply {
                        this.videoItem = videoItem
                        updateControlVisibility()
                        val uiModel = this.videoItem ?: return@apply
                        val program = uiModel.item
                        val view = itemView
                        binding.apply {
                            program.title?.let {
                                playlistVideoCardProgramTitle.text = it
                            }
                            holder.videoItem?.item?.apply {
                                // The tablet check is made from the card's own context on every
                                // bind.
                                val isTablet = view.context.isTablet()
                                with(playlistVideoCardProgramSynopsis) {
                                    // Tablet: the full synopsis is shown, and post defers the line
                                    // check until layout has measured lineCount. With 1 or 2
                                    // lines, minLines equals lineCount. 3..<4 matches only 3,
                                    // which gives minLines 3. With 4 or more lines, minLines is
                                    // left unchanged. maxLines is always made unbounded.
                                    when {
                                        isTablet -> {
                                            text = program.synopsis ?: ""
                                            post {
                                                when {
                                                    lineCount <= 2 -> {
                                                        // 這裡是判斷一主要是要根據現在單行的行數 來確定顯示多行時 還需要顯示幾行
                                                        minLines = lineCount
                                                    }

                                                    lineCount in 3..<4 -> minLines = 3
                                                }
                                                maxLines = Int.MAX_VALUE
                                            }
                                        }

                                        // Phone: the synopsis view is gone when the text is null
                                        // or empty, and visible with the text otherwise.
                                        !isTablet -> {
                                            if (!program.synopsis.isNullOrEmpty()) {
                                                visibility = View.VISIBLE
                                                text = program.synopsis
                                            } else {
                                                visibility = View.GONE
                                            }
                                        }
                                    }
                                }
                            }
                            // A tap anywhere on the card goes to handleItemClickAction. Only the
                            // play button is routed to handlePlayVideoAction.
                            root.setOnThrottleClickListener {
                                holder.handleItemClickAction(uiModel)
                            }
                            with(layoutPlayerControl.imgPoster) {
                                // This load happens only when a medium poster URL exists. The
                                // unpublished flag is copied onto the poster view either way.
                                program.posters?.medium?.photoUrl?.let {
                                    PosterImageRequest().apply {
                                        imageUrl = it
                                        into(this@with)
                                        placeholderResId = posterPlaceholder
                                        loadImage()
                                    }
                                }
                                isUnPublished = holder.isUnpublished
                            }
                            playlistVideoCardPlayButton.setOnThrottleClickListener {
                                holder.handlePlayVideoAction(uiModel)
                            }

                            with(playlistVideoCardAddMydrawerButton) {
                                // Checked state reflects the favourite flag. The click handler
                                // receives the button itself along with the item.
                                isChecked = uiModel.isFavorite
                                setOnThrottleClickListener {
                                    holder.handleAddMyDrawerClickAction(this, uiModel)
                                }
                            }
                        }
                    }
                    // Trailer setup is skipped for unpublished items, which keep the static poster
                    // bound above.
                    if (!holder.isUnpublished) {
                        holder.apply {
                            visible = true
                            holder.videoItem?.let { uiModelVideoPlaylist ->
                                with(binding.layoutPlayerControl) {
                                    val videoPosterView: VideoImageView = imgPoster
                                    // Any trailer still attached to this recycled holder is
                                    // released before a new controller is built.
                                    holder.releaseTrailer()
                                    // Prefers the medium poster URL and falls back to the large
                                    // one. For example, medium null and large present loads the
                                    // large image; if both are missing, no request is made.
                                    val photoUrl: String? = uiModelVideoPlaylist.item.posters?.let {
                                        it.medium?.photoUrl ?: it.large?.photoUrl
                                    }
                                    photoUrl?.let {
                                        ImageLoadRequest(null).apply {
                                            imageUrl = photoUrl
                                            into(videoPosterView)
                                            placeholderResId = posterPlaceholder
                                            loadDrawable()
                                        }
                                    }
                                    // The config points the controller at views in the card's
                                    // player layout. Controls auto-hide after 2000 ms, seek-bar
                                    // tracking is off, and playback is tagged as TRAILER. The
                                    // status storage is taken from the item when present,
                                    // otherwise a new empty one is used.
                                    with(
                                        PlaylistTrailerPlayerUIController(
                                            PlaylistTrailerPlayerUIController.TrailerConfig()
                                                .apply {
                                                    this.playerView = binding.layoutPlayerControl.playerView
                                                    this.playerViewRadius = itemView.resources
                                                        .getDimensionPixelSize(R.dimen.social_profile_generic_component_radius_4dp)
                                                        .toFloat()
                                                    this.autoHideDuration = 2_000L
                                                    this.playVideoType = PlayVideoType.TRAILER
                                                    this.timeBar = binding.layoutPlayerControl.controlTimeBar
                                                    this.seekBarTrackingEnabled = false
                                                    this.posterCover = imgPoster
                                                    this.loadingIcon = binding.layoutPlayerControl.loadingIcon
                                                    this.completeView = controlReplay
                                                    this.volumeView = controlSound
                                                    this.iconSound = R.drawable.vector_ic_volume_full
                                                    this.iconMute = R.drawable.vector_ic_volume_mute
                                                    this.mediaContainer = binding.layoutPlayerControl.containerControlMedia
                                                    this.controlBg = binding.layoutPlayerControl.controlBg
                                                },
                                            uiModelVideoPlaylist.playerUi
                                                ?: PlaylistTrailerPlayerUIController.TrailerStatusStorage()
                                        )
                                    ) {
                                        // setup runs before the controller is stored as the
                                        // holder's trailerPlayer.
                                        setup()
                                        trailerPlayer = this
                                    }
                                }
                            }
                        }
                    }
                }
            }

            is CreatedPlaylistViewHolder -> {
                (item as? PlaylistDetailItem.CreatedPlaylist)?.let { data ->
                    holder.apply {
                        // The tracker is read once here and used only if a nested adapter has to
                        // be created.
                        val tacker = impressionTracker
                        val info = data.playlistInfo
                        binding.apply {
                            with(itemPlaylistDetailAboutSharerUserName) {
                                // An empty author name falls back to a fixed placeholder label.
                                text = info.authorName.ifEmpty { "使用者" }
                            }

                            with(itemPlaylistDetailAboutSharerDescription) {
                                // The biography row is hidden when the text is null or empty.
                                visibility = if (info.authorBiography.isNullOrEmpty()) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }
                                text = info.authorBiography
                            }

                            itemPlaylistDetailAboutSharerAvatar.run {
                                PosterImageRequest().apply {
                                    imageUrl = info.authorPhotoUrl
                                    placeholderResId = avatarPlaceholder
                                    into(this@run)
                                    loadImage()
                                }
                            }
                            // A tap anywhere in the user-info container opens the author's profile
                            // through handleProfileClickAction.
                            itemPlaylistDetailAboutSharerUserInfoContainer.setOnThrottleClickListener {
                                holder.handleProfileClickAction(info)
                            }

                            // A null item list shows as an empty nested list.
                            val dataList = data.items ?: emptyList()
                            dataList.run {
                                itemPlaylistDetailAboutSharerVideos.apply {
                                    // Tablets get a vertical grid with the holder's spanCount
                                    // columns, phones a horizontal single row. The layout manager
                                    // is reassigned on every bind.
                                    val gridLayoutManager = when {
                                        context.isTablet() -> GridLayoutManager(
                                            context,
                                            holder.spanCount,
                                            RecyclerView.VERTICAL,
                                            false
                                        )

                                        else -> LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                                    }
                                    layoutManager = gridLayoutManager
                                    // An existing PlaylistVideoAdapter is reused, so the click
                                    // handler, impression callback and tracker are wired only when
                                    // it is first created. A tracker that was null at that moment
                                    // is never attached later.
                                    val videoAdapter =
                                        adapter as? PlaylistVideoAdapter ?: PlaylistVideoAdapter(
                                            holder::handleItemClickAction, true
                                        ).apply {
                                            setImpressionCallback(loadImpressionCallback)
                                            if (tacker != null) {
                                                impressionDelegate.setTracker(tacker)
                                            }
                                        }
                                    // Every program is wrapped as a VisibleItem before submission.
                                    videoAdapter.submitList(map { PlaylistVideoItem.VisibleItem(it) })
                                    adapter = videoAdapter
                                }
                            }
                        }
                    }
                }
            }

            is RecommendPlaylistViewHolder -> {
                (item as? PlaylistDetailItem.RecommendPlaylist)?.let { data ->
                    holder.let { recommendPlaylistViewHolder ->
                        recommendPlaylistViewHolder.binding.apply {
                            // The same shared callback is given to every recommendation item
                            // holder built below.
                            val callback = loadImpressionCallback
                            val pairs = data.pairs
                            // The header shows only when the first pair's first value is 0.
                            // Reading pairs[0] requires pairs to be non-empty.
                            itemPlaylistDetailRecommendHeader.visibility = if (pairs[0].first == 0) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            itemPlaylistDetailRecommendContentContainer.apply {
                                // All child views are dropped and rebuilt on each bind, so no item
                                // holders survive between binds.
                                removeAllViews()
                                pairs.forEachIndexed { index, gradientSpec ->
                                    ItemPlaylistRecommendVideoBinding.inflate(
                                        LayoutInflater.from(recommendPlaylistViewHolder.itemView.context),
                                        this
                                    ).let {
                                        // Each pair gets a freshly inflated item view and holder,
                                        // which share the recommendation holder's click handler
                                        // and item-state cache.
                                        PlaylistItemAdapter.VisibleItemViewHolder(
                                            it,
                                            recommendPlaylistViewHolder::handleItemClickAction,
                                            recommendPlaylistViewHolder.itemStateCache,
                                            callback
                                        )
                                    }.also {
                                        addView(it.itemView)

                                        // With data, the view is tagged with the whole pair, bound
                                        // and given an impression key such as "recommend_42" for
                                        // id 42. Without data, it turns INVISIBLE so it keeps its
                                        // slot in the row.
                                        val itemService = gradientSpec.second
                                        itemService?.let { dataItem ->
                                            it.itemView.setTag(R.id.tag_data, gradientSpec)
                                            it.bind(dataItem)
                                            ImpressionKeyAssigner.assign(
                                                it,
                                                "recommend_" + dataItem.id
                                            )
                                            it.itemView.visibility = View.VISIBLE
                                        } ?: run {
                                            it.itemView.visibility = View.INVISIBLE
                                        }
                                        // On tablets, items share the row by equal weight. The
                                        // cast assumes the container hands out LinearLayout
                                        // params.
                                        val isTablet = it.itemView.context.isTablet()
                                        if (isTablet) {
                                            (it.itemView.layoutParams as LinearLayout.LayoutParams).apply {
                                                width = LinearLayout.LayoutParams.MATCH_PARENT
                                                height = LinearLayout.LayoutParams.WRAP_CONTENT
                                                weight = 1F
                                            }
                                            // A divider follows every item except the last, e.g. 3
                                            // pairs get 2 dividers. Its width comes from a
                                            // dimension resource and its height matches the row.
                                            if (index < (pairs.size - 1)) {
                                                View(context)
                                                    .also { divider ->
                                                        divider.layoutParams =
                                                            LinearLayout.LayoutParams(
                                                                divider.rootView.context.resources.getDimensionPixelSize(R.dimen.playlist_detail_recommend_card_videos_tablet_item_decoration_size),
                                                                LinearLayout.LayoutParams.MATCH_PARENT
                                                            )
                                                    }.run {
                                                        addView(this)
                                                    }
                                            }
                                        } else {
                                            // On phones, each item fills the container width and
                                            // wraps its height.
                                            it.itemView.apply {
                                                layoutParams = layoutParams.apply {
                                                    width = LinearLayout.LayoutParams.MATCH_PARENT
                                                    height = LinearLayout.LayoutParams.WRAP_CONTENT
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each branch inflates its layout without attaching it to the parent, as RecyclerView
     * requires, then binds it to its generated binding class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_DESCRIPTION -> {
                ItemSocialPlaylistDetailDescriptionBinding.bind(
                    LayoutInflaterHelper.inflate(
                        parent,
                        R.layout.item_social_playlist_detail_description,
                        parent,
                        false
                    )
                ).let { binding ->
                    PlaylistDescriptionViewHolder(
                        binding,
                        parent.context,
                        currentUserAccountId,
                        playlistActionListener
                    )
                }
            }

            TYPE_VIDEO -> {
                val viewBinding = ItemPlaylistProgramCardBinding.bind(
                    LayoutInflaterHelper.inflate(
                        parent,
                        R.layout.item_playlist_program_card,
                        parent,
                        false
                    )
                )
                // Every video holder is tracked so that resetPlayerHolders and
                // releasePlayerHolders can reach it.
                PlaylistVideoViewHolder(viewBinding, videoCardActionListener)
                    .also { playerViewHolders.add(it) }
            }

            TYPE_CREATED_PLAYLIST -> {
                val binding = ItemPlaylistDetailAboutSharerCardBinding.bind(
                    LayoutInflaterHelper.inflate(
                        parent,
                        R.layout.item_playlist_detail_about_sharer_card,
                        parent,
                        false
                    )
                )
                CreatedPlaylistViewHolder(binding, sharedCardCallbacks)
            }

            TYPE_RECOMMEND_PLAYLISTS -> {
                val binding = ItemPlaylistDetailRecommendCardBinding.bind(
                    LayoutInflaterHelper.inflate(
                        parent,
                        R.layout.item_playlist_detail_recommend_card,
                        parent,
                        false
                    )
                )
                RecommendPlaylistViewHolder(binding, sharedCardCallbacks)
            }

            else -> throw ClassCastException("Unknown view type")
        }

    /**
     * Unhooks and drops the impression helper. releasePlayerHolders then releases every tracked
     * video holder and empties the list.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        impressionHelper?.let { helper ->
            helper.recyclerView?.removeOnScrollListener(helper.scrollListener)
            helper.recyclerView = null
        }
        impressionHelper = null
        releasePlayerHolders()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    }

    /**
     * Playback stops as soon as a player card leaves the window, without releasing the player.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is PlayerCardViewHolder) {
            holder.stop()
        }
    }

    /**
     * A recycled player card is reset and then released, so it comes to the next bind with no live
     * player.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? PlayerCardViewHolder)?.apply {
            reset()
            release()
        }
    }

    /**
     * Public, and it also drops the impression helper. After a call, scroll-driven impressions
     * stay off until the adapter is attached again.
     */
    fun releasePlayerHolders() {
        impressionHelper?.let { impressionHelper ->
            impressionHelper.recyclerView?.removeOnScrollListener(impressionHelper.scrollListener)
            impressionHelper.recyclerView = null
        }
        impressionHelper = null
        playerViewHolders.forEach { holder -> holder.release() }
        playerViewHolders.clear()
    }

    /**
     * Turns the helper's start and stop events into onVisibilityChanged(true) and
     * onVisibilityChanged(false). Holders that do not implement VisibilityListener2 are ignored.
     */
    class ImpressionVisibilityCallback {
        fun startImpression(holder: RecyclerView.ViewHolder) {
            if (holder is VisibilityListener2) {
                holder.onVisibilityChanged(true)
            }
        }

        fun stopImpression(holder: RecyclerView.ViewHolder) {
            if (holder is VisibilityListener2) {
                holder.onVisibilityChanged(false)
            }
        }
    }

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_DESCRIPTION = 0
        private const val TYPE_VIDEO = 1
        private const val TYPE_CREATED_PLAYLIST = 2
        private const val TYPE_RECOMMEND_PLAYLISTS = 3
    }
}
