package com.zentevia.asiaplay.fragment.social

import android.content.Context
import android.content.res.Configuration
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItemOutput
import com.zentevia.asiaplay.commonlib.analytics.Event
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker
import com.zentevia.asiaplay.commonlib.skeletonscreen.BreathSkeletonLayout
import com.zentevia.asiaplay.commonlib.skeletonscreen.OverlaySkeleton
import com.zentevia.asiaplay.commonlib.skeletonscreen.SkeletonView
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.dialog.AccountDialogHolder
import com.zentevia.asiaplay.fragment.social.sharecard.SocialPersonalPlaylistShareCardFragment
import com.zentevia.asiaplay.model.PaymentExecuteInfo
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.SocialProfileUIModel
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.utils.AlertDialogUtils
import com.zentevia.asiaplay.view.RoundedImageView
import com.zentevia.asiaplay.view.SlidingRelativeLayout
import com.zentevia.asiaplay.widget.TargetBackgroundShadowView
import com.zentevia.asiaplayplayerkit.uicontroller.VolumeMuteController
import kotlinx.coroutines.launch
import unnamed.ActivityHost
import com.zentevia.asiaplay.navigation.SignInNavigation
import unnamed.AddToMyListJob
import unnamed.AnalyticsEvent
import unnamed.AnalyticsPage
import unnamed.AuthorAvatarClickAction
import unnamed.BundleSource
import unnamed.BundleUtils
import unnamed.DialogHelper
import unnamed.EditPlaylistResultListener
import unnamed.FragmentHostProvider
import unnamed.FragmentUtils
import unnamed.ItemPageHelper
import unnamed.LikePlaylistJob
import unnamed.LinkChecker
import unnamed.LoadPlaylistJob
import unnamed.NavigationBarBinding
import com.zentevia.asiaplay.helper.PaymentControl
import unnamed.PaymentResultHandler
import unnamed.PlayListActionListener
import unnamed.PlaylistDetailAdapter
import unnamed.PlaylistDetailObserver
import unnamed.PlaylistDisplayAutoScrollReportDelegate
import unnamed.PlaylistEditArgs
import unnamed.PlaylistEditClickAction
import unnamed.PlaylistEditLauncher
import unnamed.PlaylistImpressionListener
import unnamed.PlaylistLikeClickAction
import unnamed.PlaylistLinkHandler
import unnamed.PlaylistParams
import unnamed.PlaylistSaveClickAction
import unnamed.PlaylistShareClickAction
import unnamed.ProgramMapper
import unnamed.ProgramRouteArgs
import unnamed.RemoveFromMyListJob
import unnamed.SavePlaylistContinuation
import unnamed.SharedCardCallbacks
import unnamed.SharedCardMapper
import unnamed.SkeletonFragmentSocialPlaylistDetailBinding
import unnamed.SocialPlayListInitCoroutine
import com.zentevia.asiaplay.viewmodel.social.SocialPlayListViewModel
import unnamed.SocialPlaylistCallback
import unnamed.SocialPlaylistDetailBinding
import unnamed.SocialPlaylistObserverCoroutine
import unnamed.SocialPlaylistStateCoroutine
import unnamed.SocialPlaylistViewModelFactory
import com.zentevia.asiaplay.navigation.NavigationToSocialProfileArg
import unnamed.SocialProfileTracker
import unnamed.UnlikePlaylistJob
import unnamed.UnsavePlaylistCoroutine
import unnamed.VideoCardActionListener
import unnamed.VolumeStateStore

class SocialPlaylistDetailFragment() : BaseFragment(), AnalyticsPage, BundleSource, ActivityHost {
    val TAG: String = "SocialPlaylistDetailFragment"

    lateinit var binding: SocialPlaylistDetailBinding
    lateinit var viewModel: SocialPlayListViewModel

    var playlistId: String? = null

    /**
     * The hash code makes the key unique per instance, so when cardActions stacks another
     * SocialPlaylistDetailFragment, an edit result reaches only the fragment that opened the
     * editor.
     */
    val editRequestKey = "SocialPlaylistDetailFragment_EditPlayList_${hashCode()}"

    val skeletonOverlay = PlaylistSkeletonOverlay()

    var loadingDialog: AccountDialogHolder? = null

    var impressionTracker: CardImpressionTracker? = null
    var observerHandle: PlaylistDisplayAutoScrollReportDelegate? = null
    var impressionAdapter: PlaylistDetailAdapter? = null


    override fun onResume() {
        super.onResume()

        // Reloading is gated on impressionAdapter. While it is null nothing reloads here, and the
        // only load is the one in onViewCreated under the skeleton overlay. Later reloads show the
        // progress dialog instead.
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
     * This is the same gated reload as in onResume.
     */
    override fun onRefreshRequested(force: Boolean) {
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
     * This is the same gated reload as in onResume.
     */
    override fun onPageSelected() {
        super.onPageSelected()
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

        // autoShow is off so the overlay appears only when there is a playlist id to load.
        val skeleton = skeletonOverlay
        skeleton.autoShow = false
        skeleton.setContentView(binding.root)

        // The stored volume state is forced to MUTE each time the view is created. If the
        // preferences or the editor is null, nothing is written.
        val state = VolumeMuteController.State.MUTE
        val preferences = VolumeStateStore.preferences
        if (preferences != null) {
            val editor = preferences.edit()
            if (editor != null) {
                editor.putString("volume", state.name)
                editor.apply()
            }
        }

        binding.imgPlaylistLike.setOnThrottleClickListener {
            PlaylistLikeClickAction(this, 4).invoke(it)
        }

        binding.imgPlaylistSave.setOnThrottleClickListener {
            PlaylistSaveClickAction(this, 4).invoke(it)
        }

        binding.imgPlaylistShare.setOnThrottleClickListener {
            PlaylistShareClickAction(this, 3).invoke(it)
        }

        binding.imgPlaylistEdit.setOnThrottleClickListener {
            PlaylistEditClickAction(this, 4).invoke(it)
        }

        binding.imgAvatar.setOnThrottleClickListener {
            AuthorAvatarClickAction(this, 3).invoke(it)
        }

        // The observer is tied to viewLifecycleOwner, so it stops with the view rather than with
        // the fragment.
        viewModel.detailItemsLiveData.observe(viewLifecycleOwner, Observer(PlaylistDetailObserver(this, 0)))


        // These coroutines run on the fragment's lifecycleScope rather than the view's.
        lifecycleScope.launch(
            block = SocialPlayListInitCoroutine(
                this@SocialPlaylistDetailFragment,
                null
            )
        )


        lifecycleScope.launch(
            block = SocialPlaylistObserverCoroutine(
                this@SocialPlaylistDetailFragment,
                null
            )
        )

        lifecycleScope.launch(
            block = SocialPlaylistStateCoroutine(
                this@SocialPlaylistDetailFragment,
                null
            )
        )

        // Without an id nothing loads and the skeleton stays hidden, but impression tracking is
        // still enabled.
        val id = playlistId
        if (id != null) {
            skeleton.showOverlay()
            loadPlaylist(id)
        }
        updateImpressionTracking(true)
    }

    /**
     * The job runs on the ViewModel's scope, so destroying the view does not cancel it. Results
     * reach the screen through the ViewModel's live data.
     */
    fun loadPlaylist(playlistId: String) {
        viewModel.viewModelScope.launch(
            block = LoadPlaylistJob(viewModel, playlistId, null)
        )
    }

    /**
     * The editor returns its result under editRequestKey to the listener registered in onCreate,
     * which onDestroyView removes.
     */
    fun openEditPlaylist(playlistId: String) {
        PlaylistEditLauncher.open(
            activity,
            PlaylistEditArgs(playlistId, null),
            editRequestKey
        )
        val event = AnalyticsEvent()
        event.setScreenName("SocialProfileListDetail")
        SocialProfileTracker.logEvent("SocialProfileEditList", event)
    }

    /**
     * Save and like actions require login. The shared card callbacks and playlistCallbacks forward
     * here, so all three share the same rules.
     */
    val playlistActions = object : PlayListActionListener {
        // If no navigator is found, the profile is not opened, but the click is still logged.
        override fun onItemOpen(item: PlayListUIModel) {
            val fragmentActivity = activity
            val args = NavigationToSocialProfileArg(SocialProfileUIModel(item.authorId))
            val navigator = FragmentHostProvider.findNavigator(fragmentActivity)
            if (navigator != null) {
                val fragment = SocialProfileFragment()
                fragment.arguments = args.toBundle()
                navigator.pushFragment.invoke(fragment, null)
            }
            SocialProfileTracker.logProfileViewClick(
                "SocialProfileListDetail",
                item.authorId,
                item.authorName
            )
        }

        // This opens the share card dialog for the item with auto share turned off. The Share
        // interaction is logged even when no activity is attached and no dialog is shown.
        override fun onItemRemove(item: PlayListUIModel) {
            val fragmentActivity = activity
            val playlistId = item.id
            val playlistCardUIModel = SharedCardMapper.toSocialPlaylistQRCardUiModel(item)
            if (fragmentActivity != null) {
                val fragment = SocialPersonalPlaylistShareCardFragment()
                val bundle = Bundle()
                bundle.putString("id", playlistId)
                bundle.putParcelable("playlistCardUIModel", playlistCardUIModel)
                bundle.putBoolean("enableAutoShare", false)
                fragment.arguments = bundle
                fragment.Y0(fragmentActivity.supportFragmentManager, "SocialPersonalPlaylistShareCardFragment")
            }
            SocialProfileTracker.logListInteraction(
                "SocialProfileListDetail",
                "Share",
                item.id,
                item.title,
                item.authorId,
                item.authorName
            )
        }

        // Login is checked before anything else. When saved is false the playlist is unsaved, and
        // when true it is saved. Either job runs only once detail items are loaded. The Save
        // interaction is logged only on save, and only while a playlist is selected.
        override fun onItemSaved(
            item: PlayListUIModel,
            saved: Boolean,
            params: PlaylistParams
        ) {
            val playlistId = item.id
            if (!LoginTool.isLogin()) {
                showLoginPrompt()
                return
            }
            when (saved) {
                false -> {
                    if (viewModel.detailItems.value != null) {
                        viewModel.viewModelScope.launch(
                            block = UnsavePlaylistCoroutine(viewModel, playlistId, null)
                        )
                    }
                }
                true -> {
                    if (viewModel.detailItems.value != null) {
                        viewModel.viewModelScope.launch(
                            block = SavePlaylistContinuation(viewModel, playlistId, params, null)
                        )
                    }
                    if (viewModel.selectedPlaylistLiveData.value != null) {
                        SocialProfileTracker.logListInteraction(
                            "SocialProfileListDetail",
                            "Save",
                            item.id,
                            item.title,
                            item.authorId,
                            item.authorName
                        )
                    }
                }
            }
        }

        // visible true likes the playlist and false unlikes it, behind the same login and
        // loaded-items checks as saving. Only a like is logged.
        override fun onItemVisibilityChanged(
            item: PlayListUIModel,
            visible: Boolean
        ) {
            val playlistId = item.id
            if (!LoginTool.isLogin()) {
                showLoginPrompt()
                return
            }
            when (visible) {
                false -> {
                    if (viewModel.detailItems.value != null) {
                        viewModel.viewModelScope.launch(
                            block = UnlikePlaylistJob(viewModel, playlistId, null)
                        )
                    }
                }
                true -> {
                    if (viewModel.detailItems.value != null) {
                        viewModel.viewModelScope.launch(
                            block = LikePlaylistJob(viewModel, playlistId, null)
                        )
                    }
                    if (viewModel.selectedPlaylistLiveData.value != null) {
                        SocialProfileTracker.logListInteraction(
                            "SocialProfileListDetail",
                            "Like",
                            item.id,
                            item.title,
                            item.authorId,
                            item.authorName
                        )
                    }
                }
            }
        }
    }

    val playlistCallbacks = object : SocialPlaylistCallback {
        override fun onEditPlaylist(playlistId: String) {
            if (!LoginTool.isLogin()) {
                showLoginPrompt()
                return
            }
            openEditPlaylist(playlistId)
        }

        // Links that LinkChecker accepts go straight to the handler. Any other link, including
        // null, first goes through a confirmation dialog that carries the same handler.
        override fun onLinkClick(link: String?) {
            val handler = PlaylistLinkHandler(this@SocialPlaylistDetailFragment)
            if (LinkChecker.canHandleDirectly(link)) {
                handler.handle(link)
                return
            }
            AlertDialogUtils.showUrlWarningDialog(requireActivity()) { handler.handle(link) }
        }

        override fun onItemOpen(item: PlayListUIModel) {
            playlistActions.onItemOpen(item)
        }

        override fun onItemRemove(item: PlayListUIModel) {
            playlistActions.onItemRemove(item)
        }

        override fun onItemSaved(
            item: PlayListUIModel,
            saved: Boolean,
            params: PlaylistParams
        ) {
            playlistActions.onItemSaved(item, saved, params)
        }

        override fun onItemVisibilityChanged(
            item: PlayListUIModel,
            visible: Boolean
        ) {
            playlistActions.onItemVisibilityChanged(item, visible)
        }
    }

    /**
     * Tracking stops and player holders are reset whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()

        updateImpressionTracking(false)
        impressionAdapter?.resetPlayerHolders()
    }

    /**
     * This matches onPause, for when the page is swiped away without the fragment pausing.
     */
    override fun onPageUnselected() {
        super.onPageUnselected()

        updateImpressionTracking(false)
        impressionAdapter?.resetPlayerHolders()
    }

    /**
     * Enabling clears the delegate's recorded impression keys before forcing a check, so cards
     * still on screen are reported again after each resume, refresh or page selection. Disabling
     * only switches the tracker off and keeps the keys.
     */
    fun updateImpressionTracking(enabled: Boolean) {
        impressionTracker?.setEnabled(enabled)
        if (enabled) {
            val adapter = impressionAdapter
            if (adapter != null) {
                val delegate = adapter.delegate
                delegate.impressionKeys.clear()
                val tracker2 = delegate.tracker
                tracker2?.checkImpressions(true)
            }
        }
    }

    /**
     * Player holders are reset again on stop.
     */
    override fun onStop() {
        super.onStop()
        impressionAdapter?.resetPlayerHolders()
    }

    override fun hasToolbar(): Boolean = true



    /**
     * A new bundle is built on each read, so callers may change it freely.
     */
    override fun getScreenParams(): Bundle? {
            val bundle = Bundle()
            bundle.putString(EventParams.KEY_CONTENT_GROUP, "PlaylistPage")
            return bundle
        }
    override fun getScreenName(): String = "SocialProfileListDetail"

    /**
     * The impression tracker is created only when an activity is attached. It starts enabled and
     * reports to PlaylistImpressionListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragmentActivity = activity
        if (fragmentActivity != null) {
            val tracker = CardImpressionTracker(fragmentActivity)
            tracker.setEnabled(true)
            tracker.impressionListener = PlaylistImpressionListener(this@SocialPlaylistDetailFragment)
            impressionTracker = tracker
        }

        val bundle = arguments
        if (bundle != null) {
            val id = bundle.getString("playlistId")
            // This value is read but not kept. Only playlistId is stored.
            bundle.getString("userId")
            playlistId = id

            // viewModel is set only when arguments exist. Without arguments it stays
            // uninitialised, and its first use in onViewCreated throws.
            val factory = SocialPlaylistViewModelFactory(this@SocialPlaylistDetailFragment)
            viewModel = ViewModelProvider(this, factory).get(
                SocialPlayListViewModel::class.java
            )
        }

        // The listener uses the same per-instance key passed to the editor.
        FragmentUtils.setResultListener(
            this,
            editRequestKey,
            EditPlaylistResultListener(this@SocialPlaylistDetailFragment)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_social_playlist_detail, container, false)
        // id always holds the view being checked, so a missing required view is named in the
        // exception. Some views are only checked for presence and are not kept in the binding.
        var id = R.id.containerSnappedBarIcons
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.containerSnappedBarIcons) != null) {
            id = R.id.gradient_overlay_poster
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.gradient_overlay_poster) != null) {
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
                                    if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottieShareButtonAnimation) != null) {
                                        id = R.id.navigation_bar
                                        val navigationBarView = ViewBindings.findChildViewById<View>(view, R.id.navigation_bar)
                                        if (navigationBarView != null) {
                                            val navigationBar = NavigationBarBinding.bind(navigationBarView)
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
                                                                        // The layout root must be a SlidingRelativeLayout;
                                                                        // any other root fails this cast.
                                                                        val root = view as SlidingRelativeLayout
                                                                        binding = SocialPlaylistDetailBinding(
                                                                            root,
                                                                            imgAvatar, imgPlaylistEdit, imgPlaylistLike,
                                                                            imgPlaylistSave, imgPlaylistShare, navigationBar,
                                                                            playlist, poster, snappedBar, snappedBarShadow,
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Detail items are rebuilt so the list matches the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.refreshDetailItems()
    }

    override fun getAppContext(): Context? = activity?.applicationContext

    override fun onDestroy() {
        super.onDestroy()
        val adapter = impressionAdapter
        if (adapter != null) {
            // The tracker is detached from the adapter's delegate before it is released, so the
            // adapter cannot reach a released tracker.
            adapter.delegate.tracker = null
        }
        impressionTracker?.release()
        impressionTracker = null
    }

    /**
     * observerHandle is cleared, the list's adapter is detached and player holders are released,
     * so a recreated view starts without the old list's state.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        val handle = observerHandle
        if (handle != null) {
            handle.recyclerView.i0(handle.scrollListener)
        }
        observerHandle = null

        with(binding.playlist) {
            i0(scrollAlphaListener)
            adapter = null
        }

        impressionAdapter?.releasePlayerHolders()
        FragmentUtils.clearResultListener(this, editRequestKey)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    val cardActions = object : SharedCardCallbacks {
        // This pushes a new detail fragment for the changed playlist with the current account id.
        // It is pushed only when a navigator is found and the id is not null. The list view is
        // logged in every case.
        override fun onPlayListChanged(
            item: PlayListUIModel
        ) {
            val fragmentActivity = activity
            val id = item.id
            val userId = RecordTool.getUserAccountId()
            val navigator = FragmentHostProvider.findNavigator(fragmentActivity)
            if (navigator != null) {
                val bundle = BundleUtils.create("playlistId", id, "userId", userId)
                val fragment = SocialPlaylistDetailFragment()
                fragment.arguments = bundle
                if (id != null) {
                    navigator.pushFragment.invoke(fragment, null)
                }
            }
            SocialProfileTracker.logProfileListView(
                "SocialProfileListDetail",
                item.id,
                item.title,
                item.authorId,
                item.authorName
            )
        }

        override fun onItemOpen(item: PlayListUIModel) {
            playlistActions.onItemOpen(item)
        }

        override fun onItemRemove(item: PlayListUIModel) {
            playlistActions.onItemRemove(item)
        }

        override fun onItemSaved(
            item: PlayListUIModel,
            saved: Boolean,
            params: PlaylistParams
        ) {
            playlistActions.onItemSaved(item, saved, params)
        }

        override fun onItemVisibilityChanged(
            item: PlayListUIModel,
            isCheckBox: Boolean
        ) {
            playlistActions.onItemVisibilityChanged(item, isCheckBox)
        }
    }

    // Fades the poster as the header item scrolls out of view.
    val scrollAlphaListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = rv.getLayoutManager() as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.e1()
            // A position of -1 is skipped, leaving the poster alpha unchanged.
            if (firstVisibleItemPosition != -1) {
                val firstVisibleChild = layoutManager.D(firstVisibleItemPosition)

                val adapter = rv.getAdapter()
                val viewType = adapter?.getItemViewType(firstVisibleItemPosition)

                // Only view type 0 fades the poster. percentage is the negated offset over the
                // child height, clamped to 0..1. For example, an offset of -100 on a 400-pixel
                // child gives 0.25, so the poster alpha becomes 0.75.
                if (viewType != null && viewType == 0 && firstVisibleChild != null) {
                    val totalHeight = firstVisibleChild.height
                    val percentage =
                        (-RecyclerView.LayoutManager.S(firstVisibleChild)).toFloat() / totalHeight
                    binding.poster.alpha = 1.0f - percentage.coerceIn(0f, 1f)
                }
            }
        }
    }

    val itemActions = object : VideoCardActionListener {

        // Nothing happens for an item without an id. The payment flow shows its own result, and a
        // non-null result is observed only for the life of the view.
        override fun onItemClick(gqlPlaylistOutput: GqlPlaylistItemOutput) {
            gqlPlaylistOutput.id?.let {
                val paymentControl = PaymentControl()
                paymentControl.sourceTag = null
                paymentControl.showPaymentResult = true
                paymentControl.executeOptions.extra = null
                val paymentInfo = PaymentExecuteInfo(
                    gqlPlaylistOutput.id,
                    gqlPlaylistOutput.type,
                    gqlPlaylistOutput.title,
                    null
                )
                val result = paymentControl.startPaymentWithResult(
                    this@SocialPlaylistDetailFragment,
                    paymentInfo
                )
                if (result != null) {
                    result.observe(
                        viewLifecycleOwner,
                        Observer(PaymentResultHandler(this@SocialPlaylistDetailFragment, gqlPlaylistOutput))
                    )
                }
            }
        }

        // A null item is ignored. Without login the prompt opens and the checkable keeps its
        // state. Otherwise the view is updated before the add or remove job starts. That job runs
        // only once detail items are loaded.
        override fun onItemCheckChanged(
            checkableView: Checkable,
            item: GqlPlaylistItemOutput?,
            checked: Boolean
        ) {
            if (item == null) return
            if (!LoginTool.isLogin()) {
                showLoginPrompt()
                return
            }
            checkableView.isChecked = checked
            when (checked) {
                false -> {
                    val itemId = "${item.id}"
                    if (viewModel.detailItems.value != null) {
                        viewModel.viewModelScope.launch(
                            block = RemoveFromMyListJob(viewModel, itemId, null)
                        )
                    }
                }
                true -> {
                    val itemId = "${item.id}"
                    if (viewModel.detailItems.value != null) {
                        viewModel.viewModelScope.launch(
                            block = AddToMyListJob(viewModel, itemId, null)
                        )
                    }
                }
            }
            // ClickMyList is logged for both on and off. The list and profile fields are null when
            // no playlist is selected.
            val item2 = viewModel.selectedPlaylistLiveData.value
            val event = AnalyticsEvent()
            event.setScreenName("SocialProfileListDetail")
            event.setSwitchOn(checked)
            event.setItemId(item.id)
            event.setItemName(item.title)
            event.setItemType(item.type)
            event.setListId(item2?.id)
            event.setListName(item2?.title)
            event.setProfileId(item2?.authorId)
            event.setProfileName(item2?.authorName)
            SocialProfileTracker.logEvent("ClickMyList", event)
        }

        // The item page always opens. VIEW_ITEM is logged only while a playlist is selected, with
        // the type mapped for tracking.
        override fun onItemLongClick(item: GqlPlaylistItemOutput?) {
            if (item == null) return

            val fragmentActivity = activity
            val id = item.id
            val type = item.type

            ItemPageHelper.launchPageWithArgs(
                fragmentActivity,
                ProgramRouteArgs(id, type, null),
                null,
                true,
                null
            )

            val item2 = viewModel.selectedPlaylistLiveData.value
            if (item2 != null) {
                val event = AnalyticsEvent()
                event.setItemId(item.id)
                event.setItemName(item.title)
                event.setItemType(ProgramMapper.toTrackingType(item.type))
                event.setScreenName("SocialProfileListDetail")
                event.setListId(item2.id)
                event.setListName(item2.title)
                event.setProfileId(item2.authorId)
                event.setProfileName(item2.authorName)
                SocialProfileTracker.logEvent(Event.VIEW_ITEM, event)
            }
        }
    }

    fun showProgressDialog() {
        val mActivity = activity
        // Dialog creation is skipped while loadingDialog is set, so repeated reloads do not stack
        // dialogs.
        if (mActivity != null && loadingDialog == null) {
            val dialog = AccountDialogHolder()
            DialogHelper.show(mActivity, dialog, true, 15000, false)
            loadingDialog = dialog
        }
    }

    /**
     * This opens the login screen. Callers return right after it, so the original action is not
     * retried.
     */
    fun showLoginPrompt() {
        SignInNavigation.navigateToSignIn(
            activity,
            null,
            SignInNavigation.SignInPurpose.LOGIN
        )
    }

    /**
     * The skeleton layout gets the same required-view check as onCreateView. Its root must be a
     * BreathSkeletonLayout.
     */
    inner class PlaylistSkeletonOverlay : OverlaySkeleton() {
        override fun createOverlayView(): View {
            // The view is inflated without a parent. The overlay attaches it to the content view
            // set in onViewCreated.
            val view = this@SocialPlaylistDetailFragment.layoutInflater
                .inflate(R.layout.skeleton_fragment_social_playlist_detail, null, false)
            var id = R.id.navigation_bar
            val navigationBar = ViewBindings.findChildViewById<View>(view, R.id.navigation_bar)
            if (navigationBar != null) {
                NavigationBarBinding.bind(navigationBar)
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
                                                                val layout = view as BreathSkeletonLayout
                                                                SkeletonFragmentSocialPlaylistDetailBinding(layout, statusBar)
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
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
