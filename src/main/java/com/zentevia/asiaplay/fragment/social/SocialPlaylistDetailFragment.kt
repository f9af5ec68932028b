/*
 * Shows one social playlist: its videos in a recycler view, a poster that fades as the header
 * scrolls away, and a snapped bar with author, like, save, share and edit buttons. onCreate reads
 * the playlist id, builds the view model and sets up the impression tracker and the editor result
 * listener. onCreateView then sets binding, and onViewCreated wires the buttons, subscribes to the
 * view model and starts the first load behind the skeleton. Detail items reach showDetailItems,
 * playlist info reaches showPlaylistInfo, and errors and messages arrive through flows.
 * impressionAdapter is shared state: it stays null until the first list is shown, and the resume
 * hooks reload only once it exists.
 */
package com.zentevia.asiaplay.fragment.social

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.BaseSocialPlaylistAdapter
import com.zentevia.asiaplay.adapter.SocialPlayListAdapter
import com.zentevia.asiaplay.adapter.holder.PlaylistClickListener
import com.zentevia.asiaplay.adapter.holder.PlaylistDescriptionClickListener
import com.zentevia.asiaplay.adapter.holder.PlaylistVideoClickListener
import com.zentevia.asiaplay.analytics.AnalyticsScreenHandle
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItemOutput
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkParser
import com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder
import com.zentevia.asiaplay.commonlib.skeletonscreen.BreathSkeletonLayout
import com.zentevia.asiaplay.commonlib.skeletonscreen.OverlaySkeleton
import com.zentevia.asiaplay.commonlib.skeletonscreen.SkeletonView
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.databinding.FragmentSocialPlaylistDetailBinding
import com.zentevia.asiaplay.databinding.LayoutNavigationBarSimpleBinding
import com.zentevia.asiaplay.databinding.SkeletonFragmentSocialPlaylistDetailBinding
import com.zentevia.asiaplay.datasource.impl.SocialProfileDataSourceImpl
import com.zentevia.asiaplay.dialog.AccountDialogHolder
import com.zentevia.asiaplay.fragment.social.sharecard.SocialPersonalPlaylistShareCardFragment
import com.zentevia.asiaplay.helper.PaymentControl
import com.zentevia.asiaplay.helper.social.SocialProfileTrackingHelper
import com.zentevia.asiaplay.model.PaymentExecuteInfo
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.PlaylistDetailItem
import com.zentevia.asiaplay.model.social.PlaylistVisibilityKt
import com.zentevia.asiaplay.model.social.SocialProfileUIModel
import com.zentevia.asiaplay.model.social.toSharedCardPlaylistUIModel
import com.zentevia.asiaplay.navigation.ItemPageNavigation
import com.zentevia.asiaplay.navigation.NavigationContextFactory
import com.zentevia.asiaplay.navigation.NavigationToSocialProfileArg
import com.zentevia.asiaplay.navigation.PersonalPlaylistEditorFragmentArg
import com.zentevia.asiaplay.navigation.SignInNavigation
import com.zentevia.asiaplay.navigation.SocialNavigation
import com.zentevia.asiaplay.repository.SocialDetailPlaylistRepository
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.utils.AlertDialogUtils
import com.zentevia.asiaplay.utils.BrowseUtils
import com.zentevia.asiaplay.view.RoundedImageView
import com.zentevia.asiaplay.view.SlidingRelativeLayout
import com.zentevia.asiaplay.viewmodel.social.PlaylistDetailError
import com.zentevia.asiaplay.viewmodel.social.SaveUnDoCache
import com.zentevia.asiaplay.viewmodel.social.SocialPlayListViewModel
import com.zentevia.asiaplay.widget.TargetBackgroundShadowView
import com.zentevia.asiaplayplayerkit.uicontroller.VolumeMuteController
import kotlinx.coroutines.launch
import unnamed.ActivityAlertDialogBuilder
import unnamed.DialogHelper
import unnamed.VolumeStateStore

class SocialPlaylistDetailFragment() : BaseFragment(), AnalyticsScreenHandle {
    val TAG: String = "SocialPlaylistDetailFragment"

    /**
     * Assigned only in onCreateView, so any use before that or from a listener that outlives the
     * view reads whatever binding was last set; reading it before the first assignment throws.
     */
    lateinit var binding: FragmentSocialPlaylistDetailBinding
    /**
     * Assigned in onCreate only when arguments are present; onViewCreated, onConfigurationChanged
     * and every callback use it unconditionally.
     */
    lateinit var viewModel: SocialPlayListViewModel

    /**
     * Read from the "playlistId" argument. While it is null nothing is loaded, the skeleton is
     * never shown and the resume hooks skip their reload.
     */
    var playlistId: String? = null

    /**
     * hashCode() makes the key differ per instance, so when onAccess pushes another detail
     * fragment on top, each instance listens only for the editor it opened itself.
     */
    val editRequestKey = "SocialPlaylistDetailFragment_EditPlayList_${hashCode()}"

    /**
     * Created with the fragment, before any view exists; onViewCreated gives it the content view
     * before it is shown.
     */
    val skeletonOverlay = PlaylistSkeletonOverlay()

    /**
     * Non-null only while a progress dialog from showProgressDialog is held; that method checks it
     * so repeated resume hooks never stack a second dialog.
     */
    var loadingDialog: AccountDialogHolder? = null

    /**
     * Stays null when no activity is attached in onCreate; every use is null-safe. It lives until
     * onDestroy, longer than the view.
     */
    var impressionTracker: CardImpressionTracker? = null
    /**
     * Null until the first detail list builds the adapter in showDetailItems, and null again after
     * onDestroyView. Its presence is what tells the resume hooks that a first load has already
     * happened.
     */
    var impressionAdapter: SocialPlayListAdapter? = null


    /**
     * The first load is done by onViewCreated behind the skeleton; a later return to the page
     * reloads behind the progress dialog instead and turns impression tracking back on.
     */
    override fun onResume() {
        super.onResume()

        if (impressionAdapter != null) {
            val id = playlistId
            if (id != null) {
                showProgressDialog()
                loadPlaylist(id)
                updateImpressionTracking(true)
            }
        }
    }

    /**
     * Same reload as onResume, for a return to this page through its tab.
     */
    override fun onResumeFromTab() {
        super.onResumeFromTab()
        if (impressionAdapter != null) {
            val id = playlistId
            if (id != null) {
                showProgressDialog()
                loadPlaylist(id)
                updateImpressionTracking(true)
            }
        }
    }

    /**
     * Same reload as onResume, for when the page is shown again without a new view.
     */
    override fun onFragmentReShown() {
        super.onFragmentReShown()
        if (impressionAdapter != null) {
            val id = playlistId
            if (id != null) {
                showProgressDialog()
                loadPlaylist(id)
                updateImpressionTracking(true)
            }
        }
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The overlay is shown below only when there is a playlist id to load.
        val skeleton = skeletonOverlay
        // Must run before showOverlay further down, so the overlay has the root it covers.
        skeleton.setContentView(binding.root)

        // Each time the view is created, the MUTE state's name is written under the "volume" key,
        // but only when both the preferences and the editor are non-null; apply() writes
        // asynchronously.
        val state = VolumeMuteController.State.MUTE
        val preferences = VolumeStateStore.preferences
        if (preferences != null) {
            val editor = preferences.edit()
            if (editor != null) {
                editor.putString("volume", state.name)
                editor.apply()
            }
        }

        // Going through the back dispatcher lets any registered back callbacks handle the press,
        // just as the system back button would.
        binding.navigationBar.navBack.setOnThrottleClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // The snapped bar's buttons act on the playlist shown, as the description row's do.
        binding.imgPlaylistLike.setOnThrottleClickListener {
            // Passing the negation makes each tap flip the state: liked true asks for an unlike.
            // Before playlist info has loaded the tap does nothing.
            viewModel.playlistInfoData.value?.let { playlistCallbacks.onLikeToggled(it, !it.liked) }
        }

        binding.imgPlaylistSave.setOnThrottleClickListener {
            viewModel.playlistInfoData.value?.let {
                // The undo cache holds the values from before the toggle: saved false with
                // savedCount 3 gives toSave true and a cache of (id, false, 3).
                playlistCallbacks.onSaveToggled(it, !it.saved, SaveUnDoCache(it.id, it.saved, it.savedCount))
            }
        }

        binding.imgPlaylistShare.setOnThrottleClickListener {
            viewModel.playlistInfoData.value?.let { playlistCallbacks.onShare(it) }
        }

        binding.imgPlaylistEdit.setOnThrottleClickListener {
            // The edit button goes through onPlaylistClick, so it gets the same login check before
            // the editor opens.
            viewModel.playlistInfoData.value?.let { playlistCallbacks.onPlaylistClick(it.id) }
        }

        binding.imgAvatar.setOnThrottleClickListener {
            viewModel.playlistInfoData.value?.let { playlistCallbacks.onAccessProfile(it) }
        }

        // The observers are tied to viewLifecycleOwner, so they stop with the view rather than
        // with the fragment.
        viewModel.detailItemsData.observe(viewLifecycleOwner) { showDetailItems(it) }
        viewModel.playlistInfoData.observe(viewLifecycleOwner) { showPlaylistInfo(it) }

        // The flows have no replay: they are collected while the view is at least started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.errorFlow.collect { showError(it) } }
                // Each message is a string resource id that is resolved here before the snackbar
                // is built.
                launch { viewModel.messageFlow.collect { showSnackbar(getString(it)) } }
                // A drawer change replaces just that video row, in place.
                launch {
                    // Before the first list has built the adapter there is no row to replace, so
                    // the change is dropped.
                    viewModel.drawerChangeFlow.collect { (index, item, _) ->
                        impressionAdapter?.replaceItem(index, item, true)
                    }
                }
            }
        }

        val id = playlistId
        if (id != null) {
            skeleton.showOverlay()
            loadPlaylist(id)
        }
        // Called even without a playlist id; it does nothing when the tracker was never created.
        updateImpressionTracking(true)
    }

    /**
     * Every load goes through here: the first view creation, the resume hooks and the editor
     * result listener registered in onCreate.
     */
    fun loadPlaylist(playlistId: String) {
        viewModel.initializeLazy(playlistId)
    }

    fun openEditPlaylist(playlistId: String) {
        // The editor gets editRequestKey, so a result it sends under that key reaches the listener
        // registered in onCreate, which loads the playlist again.
        SocialNavigation.navigateToPlaylistEditor(
            activity,
            PersonalPlaylistEditorFragmentArg(playlistId, null),
            editRequestKey
        )
        // The edit is logged even when no navigation takes place.
        SocialProfileTrackingHelper.trackEditList(getScreenName())
    }

    /**
     * Save and like actions require login. The description row, the snapped bar and the playlist
     * cards all come here, so they share the same rules.
     */
    val playlistCallbacks = PlaylistCallbacks()

    inner class PlaylistCallbacks : PlaylistDescriptionClickListener, PlaylistClickListener {
        // The profile is opened from the author id alone, and only when a navigation context can
        // be created for the activity; the profile click is logged either way.
        override fun onAccessProfile(playlistUIModel: PlayListUIModel) {
            val args = NavigationToSocialProfileArg(SocialProfileUIModel(playlistUIModel.authorId))
            val navigator = NavigationContextFactory.createNavigationContext(activity)
            if (navigator != null) {
                val fragment = SocialProfileFragment()
                fragment.arguments = args.toBundle()
                navigator.pushFragment(fragment, null)
            }
            SocialProfileTrackingHelper.trackViewClick(
                getScreenName(),
                playlistUIModel.authorId,
                playlistUIModel.authorName
            )
        }

        // This opens the share card dialog for the playlist with auto share turned off. The Share
        // interaction is logged even when no activity is attached and no dialog is shown.
        override fun onShare(playlistUIModel: PlayListUIModel) {
            val fragmentActivity = activity
            if (fragmentActivity != null) {
                val fragment = SocialPersonalPlaylistShareCardFragment()
                val bundle = Bundle()
                bundle.putString("id", playlistUIModel.id)
                bundle.putParcelable("playlistCardUIModel", playlistUIModel.toSharedCardPlaylistUIModel())
                bundle.putBoolean("enableAutoShare", false)
                fragment.arguments = bundle
                fragment.show(fragmentActivity.supportFragmentManager, "SocialPersonalPlaylistShareCardFragment")
            }
            trackInteraction("Share", playlistUIModel)
        }

        // Login is checked before anything else. The Save interaction is logged only on save.
        override fun onSaveToggled(playlistUIModel: PlayListUIModel, toSave: Boolean, undo: SaveUnDoCache) {
            if (!LoginTool.isLogin) {
                showLoginPrompt()
                return
            }
            if (toSave) {
                // Only the save path passes the undo cache; unsaving sends just the id.
                viewModel.savePlaylist(playlistUIModel.id, undo)
                trackInteraction("Save", playlistUIModel)
            } else {
                viewModel.unSavePlaylist(playlistUIModel.id)
            }
        }

        // true likes the playlist and false unlikes it, behind the same login check as saving.
        // Only a like is logged.
        override fun onLikeToggled(playlistUIModel: PlayListUIModel, toLike: Boolean) {
            if (!LoginTool.isLogin) {
                showLoginPrompt()
                return
            }
            if (toLike) {
                viewModel.likePlaylist(playlistUIModel.id)
                trackInteraction("Like", playlistUIModel)
            } else {
                viewModel.unlikePlaylist(playlistUIModel.id)
            }
        }

        // Used both by the snapped bar's edit button and by the adapter; after the login check it
        // opens the editor for the given id.
        override fun onPlaylistClick(playlistId: String) {
            if (!LoginTool.isLogin) {
                showLoginPrompt()
                return
            }
            openEditPlaylist(playlistId)
        }

        // The app's own links open directly. Any other link first goes through a confirmation
        // dialog.
        override fun onUrlClick(url: String) {
            if (DeepLinkParser.isZenteviaHost(url)) {
                BrowseUtils.openUrl(activity, url)
                return
            }
            // requireActivity throws if no activity is attached when the link is tapped.
            AlertDialogUtils.showUrlWarningDialog(requireActivity()) { BrowseUtils.openUrl(activity, url) }
        }

        // This pushes a new detail fragment for the chosen playlist with the current account id.
        // It is pushed only when a navigator is found. The list view is logged in every case.
        override fun onAccess(playlistUIModel: PlayListUIModel) {
            val navigator = NavigationContextFactory.createNavigationContext(activity)
            if (navigator != null) {
                val fragment = SocialPlaylistDetailFragment()
                // The new instance reads "playlistId" in its own onCreate, so this bundle key must
                // match that lookup.
                fragment.arguments = bundleOf("playlistId" to playlistUIModel.id, "userId" to RecordTool.getUserAccountId())
                navigator.pushFragment(fragment, null)
            }
            SocialProfileTrackingHelper.trackViewList(
                getScreenName(),
                playlistUIModel.id,
                playlistUIModel.title,
                playlistUIModel.authorId,
                playlistUIModel.authorName
            )
        }
    }

    /**
     * Shared by the Share, Save and Like logging, so every list interaction carries this page's
     * screen name and the playlist's id, title and author.
     */
    fun trackInteraction(action: String, item: PlayListUIModel) {
        SocialProfileTrackingHelper.trackListInteraction(
            getScreenName(),
            action,
            item.id,
            item.title,
            item.authorId,
            item.authorName
        )
    }

    override fun onPause() {
        super.onPause()

        // Tracking is switched off so cards are not reported while the page is paused. It comes
        // back only through the resume hooks, which run only after a first list is shown.
        updateImpressionTracking(false)
        impressionAdapter?.handleResume()
    }

    /**
     * This matches onPause, for when the page is hidden without the fragment pausing.
     */
    override fun onFragmentHidden() {
        super.onFragmentHidden()

        updateImpressionTracking(false)
        impressionAdapter?.handleResume()
    }

    /**
     * Enabling forces a check, so cards on screen are checked again after each resume, refresh
     * or page selection. Disabling only switches the tracker off.
     */
    fun updateImpressionTracking(enabled: Boolean) {
        // With a null tracker both calls do nothing.
        impressionTracker?.setTracking(enabled)
        if (enabled) {
            impressionTracker?.scheduleImpressionCheck(true)
        }
    }

    override fun onStop() {
        super.onStop()
        // On a normal stop this runs after onPause has already called handleResume.
        impressionAdapter?.handleResume()
    }

    fun hasToolbar(): Boolean = true



    /**
     * A new bundle is built on each call, always with the content group "PlaylistPage".
     */
    override fun getScreenParams(): Bundle? {
            val bundle = Bundle()
            bundle.putString(EventParams.KEY_CONTENT_GROUP, "PlaylistPage")
            return bundle
        }
    /**
     * Every tracking call in this fragment reports under this one screen name.
     */
    override fun getScreenName(): String = "SocialProfileListDetail"

    override fun isScreenTrackable(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragmentActivity = activity
        if (fragmentActivity != null) {
            // Built with the activity, so a fragment created without an attached activity has no
            // tracker and logs no card impressions.
            val tracker = CardImpressionTracker(fragmentActivity)
            tracker.setTracking(true)
            // Each playlist card not yet reported is logged with its 1-based place in its row.
            tracker.listener = object : CardImpressionTracker.CardImpressionTrackerListener {
                override fun onImpressionsVisible(holders: List<ICardImpressionViewHolder>) {
                    holders.forEach { holder ->
                        if (holder.isImpressed() || holder !is BaseSocialPlaylistAdapter.VisibleViewHolder) return@forEach
                        // A visible holder that has no playlist bound yet is skipped and not
                        // marked.
                        val model = holder.playlist ?: return@forEach
                        // bindingAdapterPosition is 0-based, so the first card is logged as 1 and
                        // the third as 3.
                        SocialProfileTrackingHelper.trackCardImpression(
                            getScreenName(),
                            holder.bindingAdapterPosition + 1,
                            null,
                            model.id,
                            model.title,
                            model.authorId,
                            model.authorName
                        )
                        // Marking the holder makes isImpressed() true, so later checks skip this
                        // card.
                        holder.reportImpression()
                    }
                }
            }
            impressionTracker = tracker
        }

        val bundle = arguments
        if (bundle != null) {
            // A missing key leaves playlistId null, which disables every load below.
            val id = bundle.getString("playlistId")
            bundle.getString("userId")
            playlistId = id

            // viewModel is set only when arguments exist. Without arguments it stays
            // uninitialised, and its first use in onViewCreated throws.
            // The playlist repository gets the application context, which outlives the fragment.
            val factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // create() runs during get() below, still inside onCreate, where the context
                    // is attached.
                    val context = requireContext().applicationContext
                    return SocialPlayListViewModel(
                        SocialDetailPlaylistRepository(context, SocialProfileDataSourceImpl(context))
                    ) as T
                }
            }
            // Scoped to this fragment, so the same view model is returned across configuration
            // changes and the factory runs only when none exists yet.
            viewModel = ViewModelProvider(this, factory).get(
                SocialPlayListViewModel::class.java
            )
        }

        // The listener uses the same per-instance key passed to the editor: an edited playlist is
        // loaded again.
        parentFragmentManager.setFragmentResultListener(editRequestKey, this) { _, _ ->
            playlistId?.let { loadPlaylist(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up in turn, and id is set to the next view before its
        // lookup. When a lookup fails, id still names that view, so the exception reports the
        // first missing one: if snappedBar is absent, id is R.id.snappedBar when the checks fall
        // through.
        val view = inflater.inflate(R.layout.fragment_social_playlist_detail, container, false)
        var id = R.id.containerSnappedBarIcons
        val containerSnappedBarIcons = ViewBindings.findChildViewById<LinearLayout>(view, R.id.containerSnappedBarIcons)
        if (containerSnappedBarIcons != null) {
            id = R.id.gradient_overlay_poster
            val gradientOverlayPoster = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.gradient_overlay_poster)
            if (gradientOverlayPoster != null) {
                id = R.id.imgAvatar
                val imgAvatar = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.imgAvatar)
                if (imgAvatar != null) {
                    id = R.id.imgPlaylistEdit
                    val imgPlaylistEdit = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgPlaylistEdit)
                    if (imgPlaylistEdit != null) {
                        id = R.id.imgPlaylistLike
                        val imgPlaylistLike = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgPlaylistLike)
                        if (imgPlaylistLike != null) {
                            id = R.id.imgPlaylistSave
                            val imgPlaylistSave = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgPlaylistSave)
                            if (imgPlaylistSave != null) {
                                id = R.id.imgPlaylistShare
                                val imgPlaylistShare = ViewBindings.findChildViewById<FrameLayout>(view, R.id.imgPlaylistShare)
                                if (imgPlaylistShare != null) {
                                    id = R.id.lottieShareButtonAnimation
                                    val lottieShareButtonAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottieShareButtonAnimation)
                                    if (lottieShareButtonAnimation != null) {
                                        id = R.id.navigation_bar
                                        val navigationBarView = ViewBindings.findChildViewById<View>(view, R.id.navigation_bar)
                                        if (navigationBarView != null) {
                                            // The navigation bar is an included layout, so it gets
                                            // its own nested binding instead of a plain view.
                                            val navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBarView)
                                            id = R.id.playlist
                                            val playlist = ViewBindings.findChildViewById<RecyclerView>(view, R.id.playlist)
                                            if (playlist != null) {
                                                id = R.id.poster
                                                val poster = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.poster)
                                                if (poster != null) {
                                                    id = R.id.snappedBar
                                                    val snappedBar = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.snappedBar)
                                                    if (snappedBar != null) {
                                                        id = R.id.snappedBarShadow
                                                        val snappedBarShadow = ViewBindings.findChildViewById<TargetBackgroundShadowView>(view, R.id.snappedBarShadow)
                                                        if (snappedBarShadow != null) {
                                                            id = R.id.spotlight_line
                                                            val spotlightLine = ViewBindings.findChildViewById<View>(view, R.id.spotlight_line)
                                                            if (spotlightLine != null) {
                                                                id = R.id.status_bar
                                                                val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
                                                                if (statusBar != null) {
                                                                    id = R.id.textAuthorName
                                                                    val textAuthorName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textAuthorName)
                                                                    if (textAuthorName != null) {
                                                                        // The root must be a SlidingRelativeLayout, or this
                                                                        // cast throws.
                                                                        val root = view as SlidingRelativeLayout
                                                                        binding = FragmentSocialPlaylistDetailBinding(
                                                                            root, containerSnappedBarIcons, gradientOverlayPoster,
                                                                            imgAvatar, imgPlaylistEdit, imgPlaylistLike,
                                                                            imgPlaylistSave, imgPlaylistShare, lottieShareButtonAnimation,
                                                                            navigationBar, playlist, poster, snappedBar, snappedBarShadow,
                                                                            spotlightLine, statusBar, textAuthorName
                                                                        )
                                                                        return root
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
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The view model emits the detail items again; they come back through detailItemsData into
        // showDetailItems, which only swaps the data on the existing adapter.
        viewModel.refreshDetailItems()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The tracker is released here instead of in onDestroyView because it was created in
        // onCreate and belongs to the fragment.
        impressionTracker?.release()
        impressionTracker = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removing the scroll listener and the adapter leaves the old recycler view holding
        // neither.
        with(binding.playlist) {
            removeOnScrollListener(scrollAlphaListener)
            adapter = null
        }

        // After this, the next detail list arriving for a new view builds a fresh adapter in
        // showDetailItems, with a new highlight offset.
        impressionAdapter?.destroy()
        impressionAdapter = null
        // The listener was registered in onCreate, which does not run again when only the view is
        // created again.
        parentFragmentManager.clearFragmentResultListener(editRequestKey)
    }

    // Fades the poster as the header item scrolls out of view.
    val scrollAlphaListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            // The cast depends on showDetailItems having set a LinearLayoutManager; the listener
            // is added only after that.
            val layoutManager = rv.getLayoutManager() as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // -1 means no item is visible, so the alpha is left as it is.
            if (firstVisibleItemPosition != -1) {
                val firstVisibleChild = layoutManager.findViewByPosition(firstVisibleItemPosition)

                val adapter = rv.getAdapter()
                val viewType = adapter?.getItemViewType(firstVisibleItemPosition)

                // Only view type 0 changes the alpha; while any other type is first, the poster
                // keeps its last alpha.
                if (viewType != null && viewType == 0 && firstVisibleChild != null) {
                    val totalHeight = firstVisibleChild.height
                    // A header 400 px high whose top is at -100 gives 0.25 and an alpha of 0.75.
                    // At -500 the ratio is 1.25, clamped to 1, so the alpha is 0. A top of 0 keeps
                    // the alpha at 1.
                    val percentage =
                        (-layoutManager.getDecoratedTop(firstVisibleChild)).toFloat() / totalHeight
                    binding.poster.alpha = 1.0f - percentage.coerceIn(0f, 1f)
                }
            }
        }
    }

    /**
     * Passed to the adapter in showDetailItems as the handler for the video rows.
     */
    val itemActions = object : PlaylistVideoClickListener {

        // The poster plays the program: nothing happens for an item without an id, and the
        // payment control decides whether it can play or must be bought first.
        override fun onItemRemoved(item: GqlPlaylistItemOutput) {
            val fragmentActivity = activity ?: return
            val id = item.id ?: return
            // A new PaymentControl is built for each tap and gets the item's id, type and title.
            PaymentControl().execute(
                fragmentActivity,
                PaymentExecuteInfo(id, item.type, item.title, null),
                null
            )
            // "Play" is logged after the payment control is started; the playlist fields are null
            // when no playlist info has loaded.
            val playlist = viewModel.playlistInfoData.value
            SocialProfileTrackingHelper.trackWatchNowClick(
                getScreenName(),
                "Play",
                item.id,
                item.title,
                item.type,
                playlist?.id,
                playlist?.title,
                playlist?.authorId,
                playlist?.authorName
            )
        }

        // Without login the prompt opens and the checkable keeps its state. Otherwise the view is
        // updated before the add or remove starts.
        override fun onItemChecked(checkableView: Checkable, item: GqlPlaylistItemOutput, isAdd: Boolean) {
            if (!LoginTool.isLogin) {
                showLoginPrompt()
                return
            }
            // An item without an id is ignored after the login check, and the checkable keeps its
            // state.
            val itemId = item.id ?: return
            checkableView.isChecked = isAdd
            if (isAdd) {
                // The view model is called with true when adding and false when removing.
                viewModel.addToMyDrawer(itemId, true)
            } else {
                viewModel.removeFromMyDrawer(itemId, false)
            }
            // ClickMyList is logged for both on and off. The list and profile fields are null when
            // no playlist is shown.
            val playlist = viewModel.playlistInfoData.value
            SocialProfileTrackingHelper.trackClickMyList(
                getScreenName(),
                isAdd,
                item.id,
                item.title,
                item.type,
                playlist?.id,
                playlist?.title,
                playlist?.authorId,
                playlist?.authorName
            )
        }

        // The item page always opens. VIEW_ITEM is logged only while a playlist is shown.
        override fun onItemOpened(item: GqlPlaylistItemOutput) {
            // The item page is opened with the item's id, even before any playlist info has
            // loaded.
            ItemPageNavigation.launchItemPageById(activity, item.id, null, null)
            val playlist = viewModel.playlistInfoData.value ?: return
            SocialProfileTrackingHelper.trackViewItem(
                getScreenName(),
                item.id,
                item.title,
                item.type,
                playlist.id,
                playlist.title,
                playlist.authorId,
                playlist.authorName
            )
        }
    }

    /**
     * The first list builds the adapter and sets up the recycler view; later lists only swap the
     * data. The skeleton and the loading dialog go away once a list is shown.
     */
    fun showDetailItems(list: List<PlaylistDetailItem>) {
        // Null here means this is the first list since the view was created, or since
        // onDestroyView cleared the adapter.
        val adapter = impressionAdapter
        if (adapter == null) {
            val recyclerView = binding.playlist
            val rect = Rect()
            recyclerView.getGlobalVisibleRect(rect)
            // The highlight line sits at a fixed place on screen, measured from the list's top.
            val highlightOffset = resources.getDimensionPixelSize(R.dimen.highlight_line_position) - rect.top
            val newAdapter = SocialPlayListAdapter(
                RecordTool.getUserAccountId(),
                list,
                highlightOffset,
                playlistCallbacks,
                itemActions,
                playlistCallbacks
            )
            // Without a tracker the adapter is built with none, and no card impressions are
            // logged.
            impressionTracker?.let { newAdapter.setCardImpressionTracker(it) }
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = newAdapter
            // The scroll listener is added only once, together with the adapter, and removed in
            // onDestroyView.
            recyclerView.addOnScrollListener(scrollAlphaListener)
            impressionAdapter = newAdapter
        } else {
            adapter.updateData(list)
        }
        skeletonOverlay.fadeOutOverlay()
        // A reload from a resume hook shows the progress dialog, and it goes away here once the
        // new list is shown.
        dismissProgressDialog()
    }

    /**
     * The snapped bar shows the author and the like and save states; the owner also gets the
     * edit button. A playlist that may not be shown keeps the bar's author and buttons as they
     * were. The cover is the first program's key visual.
     */
    fun showPlaylistInfo(playlist: PlayListUIModel) {
        if (!PlaylistVisibilityKt.isVisible(playlist)) return
        binding.textAuthorName.text = playlist.authorName
        // An empty photo URL leaves the avatar image as it was, instead of showing the
        // placeholder.
        if (playlist.authorPhotoUrl.isNotEmpty()) {
            Glide.with(this).load(playlist.authorPhotoUrl).placeholder(R.drawable.ic_user_avatar)
                .into(binding.imgAvatar)
        }
        val userAccountId = RecordTool.getUserAccountId()
        // Without the emptiness check, a signed-out user with an empty account id would match a
        // playlist whose author id is also empty.
        val isOwner = userAccountId.isNotEmpty() && playlist.authorId == userAccountId
        binding.imgPlaylistEdit.visibility = if (isOwner) View.VISIBLE else View.GONE
        // isActivated carries the liked and saved states to the buttons' drawables, so the buttons
        // show the current state.
        binding.imgPlaylistLike.isActivated = playlist.liked
        binding.imgPlaylistSave.isActivated = playlist.saved
        // The chain gives null when there is no program list, the list is empty, or the first
        // program has no key visual; the load is still attempted.
        val photoUrl = playlist.programList?.firstOrNull()?.posters?.keyVisual?.photoUrl
        Glide.with(this).load(photoUrl).placeholder(R.drawable.ic_d4_landscape_poster_placeholder)
            .into(binding.poster)
    }

    /**
     * A playlist that does not exist is reported in a dialog; a refused save shows the limit.
     */
    fun showError(error: PlaylistDetailError) {
        // Every error clears both loading indicators, whichever one was shown.
        skeletonOverlay.fadeOutOverlay()
        dismissProgressDialog()
        when (error) {
            PlaylistDetailError.PLAYLIST_NOT_FOUND -> ActivityAlertDialogBuilder(requireActivity()).apply {
                setMessage(getString(R.string.playlist_removed_playlist))
                setPositiveButton(getString(R.string.playlist_got_it), null)
            }.show()

            // An unavailable playlist only clears the loading indicators.
            PlaylistDetailError.PLAYLIST_UNAVAILABLE -> {}
            // A save over the limit shows the follow-limit dialog, which receives the
            // possibly-null activity.
            PlaylistDetailError.SAVE_OVER_LIMIT -> AlertDialogUtils.showFollowLimitDialog(activity)
        }
    }

    fun showSnackbar(message: String) {
        val activity = activity ?: return
        // The snackbar is anchored to the activity's content view, not to this fragment's view.
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
    }

    fun dismissProgressDialog() {
        // The reference is cleared even when the dialog is no longer showing, so the next
        // showProgressDialog creates a new one.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
    }

    fun showProgressDialog() {
        val mActivity = activity
        if (mActivity != null && loadingDialog == null) {
            val dialog = AccountDialogHolder()
            // The dialog is stored only after it is shown; with no activity attached, no dialog is
            // created.
            DialogHelper.show(mActivity, dialog, true, 15000, false)
            loadingDialog = dialog
        }
    }

    fun showLoginPrompt() {
        // Every caller returns right after this, so the tapped action is not carried out after
        // signing in.
        SignInNavigation.navigateToSignIn(activity, null, SignInNavigation.SignInPurpose.LOGIN, null, null)
    }

    /**
     * Builds the skeleton view that onViewCreated shows over the content until the first list or
     * an error arrives.
     */
    inner class PlaylistSkeletonOverlay : OverlaySkeleton() {
        override fun createOverlayView(): View {
            // Inflated without a parent, so the root's own layout parameters are not applied here.
            val view = this@SocialPlaylistDetailFragment.layoutInflater
                .inflate(R.layout.skeleton_fragment_social_playlist_detail, null, false)
            var id = R.id.navigation_bar
            val navigationBar = ViewBindings.findChildViewById<View>(view, R.id.navigation_bar)
            if (navigationBar != null) {
                // The binding result is not kept; the call only needs the navigation bar to be
                // present.
                LayoutNavigationBarSimpleBinding.bind(navigationBar)
                id = R.id.playlist_action_button
                if (ViewBindings.findChildViewById<SkeletonView>(view, R.id.playlist_action_button) != null) {
                    id = R.id.playlist_item_1
                    if (ViewBindings.findChildViewById<SkeletonView>(view, R.id.playlist_item_1) != null) {
                        id = R.id.playlist_item_2
                        if (ViewBindings.findChildViewById<SkeletonView>(view, R.id.playlist_item_2) != null) {
                            id = R.id.playlist_item_3
                            if (ViewBindings.findChildViewById<SkeletonView>(view, R.id.playlist_item_3) != null) {
                                id = R.id.playlist_item_4
                                if (ViewBindings.findChildViewById<SkeletonView>(view, R.id.playlist_item_4) != null) {
                                    id = R.id.playlist_item_5
                                    if (ViewBindings.findChildViewById<SkeletonView>(view, R.id.playlist_item_5) != null) {
                                        id = R.id.playlist_item_6
                                        if (ViewBindings.findChildViewById<SkeletonView>(view, R.id.playlist_item_6) != null) {
                                            id = R.id.playlist_synopsis
                                            if (ViewBindings.findChildViewById<SkeletonView>(view, R.id.playlist_synopsis) != null) {
                                                id = R.id.playlist_title
                                                if (ViewBindings.findChildViewById<SkeletonView>(view, R.id.playlist_title) != null) {
                                                    id = R.id.playlist_user_name
                                                    if (ViewBindings.findChildViewById<SkeletonView>(view, R.id.playlist_user_name) != null) {
                                                        id = R.id.playlist_video_counts
                                                        if (ViewBindings.findChildViewById<SkeletonView>(view, R.id.playlist_video_counts) != null) {
                                                            id = R.id.status_bar
                                                            val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
                                                            if (statusBar != null) {
                                                                // The root must be a BreathSkeletonLayout, or this
                                                                // cast throws.
                                                                val layout = view as BreathSkeletonLayout
                                                                SkeletonFragmentSocialPlaylistDetailBinding.bind(layout)
                                                                return layout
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
            }
            // Reached only when a skeleton child is missing; as in onCreateView, id names the
            // first view whose lookup failed.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
