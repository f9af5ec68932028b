/*
 * Shows a grid of one profile's created or saved playlists, built from the arguments the page is
 * opened with. onCreate reads those arguments, builds the view model and picks a UI helper by play
 * type. onCreateView then takes the title, the new-playlist button's visibility, the adapter and
 * the spacing from that helper, so the helper must exist before the view does. The view model's
 * item LiveData feeds the adapter and replaces the layout manager on each emission, and card
 * clicks go through handleItemClickAction into view-model calls, navigation and tracking. The
 * impression tracker and the fragment-result listener are set up in onCreate and released in
 * onDestroy.
 */
package com.zentevia.asiaplay.fragment.social

import com.zentevia.asiaplay.utils.ScreenUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.BaseSocialPlaylistAdapter
import com.zentevia.asiaplay.adapter.SavedPlaylistAdapter
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.commonlib.SpacingGridItemDecoration
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout
import com.zentevia.asiaplay.databinding.FragmentSeeAllSocialPlaylistBinding
import com.zentevia.asiaplay.databinding.LayoutNavigationBarSimpleBinding
import com.zentevia.asiaplay.helper.social.SeeAllLayoutManager
import com.zentevia.asiaplay.helper.social.SocialPlaylistSeeAllUIHelper
import com.zentevia.asiaplay.helper.social.SocialPlaylistSeeAllUIHelperCreated
import com.zentevia.asiaplay.helper.social.SocialPlaylistSeeAllUIHelperSaved
import com.zentevia.asiaplay.helper.social.SocialProfileTrackingHelper
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.SocialProfileUIModel
import com.zentevia.asiaplay.model.social.toSharedCardPlaylistUIModel
import com.zentevia.asiaplay.navigation.NavigationToPersonalPlaylistShareCardArg
import com.zentevia.asiaplay.navigation.NavigationToSocialProfileArg
import com.zentevia.asiaplay.navigation.PersonalPlaylistEditorFragmentArg
import com.zentevia.asiaplay.navigation.SocialNavigation
import com.zentevia.asiaplay.navigation.SocialPlaylistToPlayListDetailArg
import com.zentevia.asiaplay.navigation.toSocialPlaylistSeeAllArg
import com.zentevia.asiaplay.repository.SocialProfileRepository
import com.zentevia.asiaplay.repository.SocialProfileRepositoryInjector
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.utils.AlertDialogUtils
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingLinearLayout
import com.zentevia.asiaplay.viewmodel.social.SocialPlaylistSeeAllInfo
import com.zentevia.asiaplay.viewmodel.social.SocialPlaylistSeeAllViewModel
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel

import kotlinx.coroutines.launch

import com.zentevia.asiaplay.navigation.SignInNavigation
import unnamed.ActivityAlertDialogBuilder
import unnamed.BundleSource
import unnamed.DismissClickListener
import unnamed.PlaylistDialogClickListener
import unnamed.SocialPlaylistScrollListener
import unnamed.initObservers
import androidx.viewbinding.ViewBindings

class SocialPlaylistSeeAllFragment : BaseFragment(), BundleSource {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; updateLayoutManager dereferences it with !!.
     */
    var binding: FragmentSeeAllSocialPlaylistBinding? = null
    /**
     * Assigned only when the arguments parse in onCreate; onViewCreated checks isInitialized and
     * skips every observer when it was never set.
     */
    lateinit var viewModel: SocialPlaylistSeeAllViewModel

    /**
     * Read from the arguments in onCreate; onDestroy sends an empty result under this key when it
     * is present.
     */
    var requestFragmentKey: String? = null
    /**
     * hashCode makes the key differ per instance, so two open pages never receive each other's
     * editor results.
     */
    val resultRequestKey = "SocialPlaylistSeeAllFragment_CreatePlayList_${this.hashCode()}"

    /**
     * The concrete type comes from the helper's createAdapter, and the items observer branches on
     * it.
     */
    var recyclerAdapter: RecyclerView.Adapter<*>? = null
    var playlistHelper: SocialPlaylistSeeAllUIHelper? = null
    var impressionTracker: CardImpressionTracker? = null

    /** Whether the page has been resumed before: the first resume shows the list it was handed. */
    private var resumedBefore = false

    /**
     * When a card's image finishes loading, this asks the tracker for another impression pass, so
     * the check can count cards whose image has since loaded. With no tracker it does nothing.
     */
    val impressionCallback = object : ICardImpressionViewHolder.LoadImpressionImageCallBack {
        override fun onLoaded() {
            impressionTracker?.scheduleImpressionCheck(true)
        }
    }

    override fun isScreenTrackable(): Boolean = true

    /**
     * The order matters here: the tracker must exist before the helper is built, because the SAVED
     * helper receives it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no attached activity, no tracker is created, and impressionTracker stays null for
        // the page's whole life.
        activity?.let {
            impressionTracker = CardImpressionTracker(it).apply {
                setTracking(true)
                // Only playlist cards not yet reported are logged.
                listener = object : CardImpressionTracker.CardImpressionTrackerListener {
                    override fun onImpressionsVisible(holders: List<ICardImpressionViewHolder>) {
                        // Only VisibleViewHolder cards are considered; other holder types in the
                        // list are ignored.
                        holders.filterIsInstance<BaseSocialPlaylistAdapter.VisibleViewHolder>()
                            .filter { !it.isImpressed() }
                            .forEach { logPlaylistCardImpression(it, it.bindingAdapterPosition, it.playlist) }
                    }
                }
            }
        }

        // Play type must be the name of a PlaylistsType constant: a missing type becomes "", and
        // valueOf throws IllegalArgumentException on "" or any unknown name.
        val args = arguments?.toSocialPlaylistSeeAllArg()
        // Without arguments the factory is never built, and viewModel stays uninitialized.
        if (args != null) {
            val viewModelFactory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    SocialPlaylistSeeAllViewModel(
                        SocialProfileRepositoryInjector.getDependency(SocialProfileRepository::class.java),
                        SocialPlaylistSeeAllInfo(args.profileId, args.isOwner, args.playType)
                    ) as T
            }
            viewModel = ViewModelProvider(this, viewModelFactory)[SocialPlaylistSeeAllViewModel::class.java]
        }

        // Every value below falls back to a default when no arguments were given, so the helper
        // can still be built.
        val playlistArgs = args

        val userNameArgs = playlistArgs?.userName ?: ""
        val playType = playlistArgs?.playType
        val isOwnerType = playlistArgs?.isOwner ?: false

        // With no arguments the page falls back to the CREATED helper, for example a blank user
        // name and a non-owner.
        val defaultType = playType ?: SocialPlaylistSeeAllUIHelper.PlaylistsType.CREATED
        // The tablet flag goes to the helper, which uses it for the span count and spacing it
        // reports later.
        val isTabletDevice = ScreenUtils.isTabletDevice(requireContext())
        val tracker = impressionTracker

        // No else branch is needed because this when is exhaustive over PlaylistsType. A new
        // constant must get its own branch here.
        playlistHelper = when (defaultType) {
            SocialPlaylistSeeAllUIHelper.PlaylistsType.CREATED -> {
                SocialPlaylistSeeAllUIHelperCreated(
                    isTabletDevice, isOwnerType, userNameArgs, null, impressionCallback
                )
            }

            // Only the SAVED helper gets the impression tracker; the CREATED helper gets only
            // the image-loaded callback.
            SocialPlaylistSeeAllUIHelper.PlaylistsType.SAVED -> {
                SocialPlaylistSeeAllUIHelperSaved(
                    isTabletDevice, isOwnerType, userNameArgs, tracker, impressionCallback
                )
            }
        }

        val playlists = playlistArgs?.playlists
        // An empty list still reaches setItems after the back press is dispatched. With no list at
        // all, only the back press happens, and viewModel is not used here.
        if (playlistArgs != null && playlists != null) {
            if (playlists.isEmpty()) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            viewModel.setItems(playlists)
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // This is read from the raw arguments, not through toSocialPlaylistSeeAllArg.
        requestFragmentKey = arguments?.getString(ARG_REQUEST_FRAGMENT_KEY)

        // The listener only logs the key; the result bundle is ignored. It is keyed to
        // resultRequestKey, the key handed to the editor in the EDIT action.
        parentFragmentManager.setFragmentResultListener(resultRequestKey, this) { requestKey, _ ->
            CPLog.d(
                TAG,
                "Set Fragment Listener : $requestKey"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is assembled by hand: each child id is looked up in turn, and all of them
        // must be found before the binding is created.
        val view = inflater.inflate(R.layout.fragment_see_all_social_playlist, container, false)
        // Bind the required child views; the id of the first missing one is reported below.
        var missingId = R.id.navigation_bar
        val navigationBarView = ViewBindings.findChildViewById<View>(view, R.id.navigation_bar)
        if (navigationBarView != null) {
            val navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBarView)
            // missingId is moved forward before each lookup, so at the end it names the first view
            // not found. For example, if only status_bar is absent, the exception names
            // status_bar.
            missingId = R.id.see_all_created_playlist_cover_image
            val coverImage = ViewBindings.findChildViewById<View>(view, R.id.see_all_created_playlist_cover_image) as ImageView?
            if (coverImage != null) {
                missingId = R.id.see_all_playlist
                val seeAllPlaylist = ViewBindings.findChildViewById<View>(view, R.id.see_all_playlist) as RecyclerView?
                if (seeAllPlaylist != null) {
                    missingId = R.id.see_all_playlist_header
                    val seeAllPlaylistHeader =
                        ViewBindings.findChildViewById<View>(view, R.id.see_all_playlist_header) as LinearLayout?
                    if (seeAllPlaylistHeader != null) {
                        missingId = R.id.see_all_playlist_new_playlist_button
                        val newPlaylistButton = ViewBindings.findChildViewById<View>(
                            view,
                            R.id.see_all_playlist_new_playlist_button
                        ) as CheckedTextLayout?
                        if (newPlaylistButton != null) {
                            missingId = R.id.see_all_playlist_title
                            val seeAllPlaylistTitle =
                                ViewBindings.findChildViewById<View>(view, R.id.see_all_playlist_title) as CPTextView?
                            if (seeAllPlaylistTitle != null) {
                                missingId = R.id.status_bar
                                val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
                                if (statusBar != null) {
                                    // The root is cast to SlidingLinearLayout, so a layout with a
                                    // different root type throws ClassCastException here.
                                    binding = FragmentSeeAllSocialPlaylistBinding(
                                        view as SlidingLinearLayout,
                                        navigationBar,
                                        coverImage,
                                        seeAllPlaylist,
                                        seeAllPlaylistHeader,
                                        newPlaylistButton,
                                        seeAllPlaylistTitle,
                                        statusBar
                                    )
                                    val binding1 = binding!!

                                    navigationBar.navBack.setOnClickListener {
                                        requireActivity().onBackPressedDispatcher.onBackPressed()
                                    }

                                    // If no helper was created, the title, button, adapter,
                                    // decoration and scroll listener are all left unset, but the
                                    // view is still returned.
                                    playlistHelper?.let { helper ->
                                        binding1.seeAllPlaylistTitle.text = helper.getTitle(requireContext())
                                        binding1.seeAllPlaylistNewPlaylistButton.visibility =
                                            helper.getActionVisibility()
                                        // The adapter reports card actions through
                                        // handleItemClickAction, with the action type and the
                                        // card's model.
                                        recyclerAdapter = helper.createAdapter(::handleItemClickAction)

                                        with(binding1.seeAllPlaylist) {
                                            adapter = recyclerAdapter
                                            addItemDecoration(
                                                SpacingGridItemDecoration(
                                                    helper.getItemSpacing(requireContext())
                                                )
                                            )

                                            // The header overlays the list, so the list starts below it.
                                            binding1.seeAllPlaylistHeader.let { header ->
                                                header.measure(
                                                    View.MeasureSpec.UNSPECIFIED,
                                                    View.MeasureSpec.UNSPECIFIED
                                                )
                                                // The header is measured with no size limit; if it
                                                // measures zero, the list's padding is left as it
                                                // is.
                                                header.measuredHeight.takeIf { it > 0 }?.let { headerHeight ->
                                                    setPaddingRelative(
                                                        paddingStart,
                                                        headerHeight,
                                                        paddingEnd,
                                                        paddingBottom
                                                    )
                                                }
                                            }

                                            // With clipToPadding off, cards can scroll up under
                                            // the header instead of being cut off at the padding
                                            // edge.
                                            binding1.seeAllPlaylist.clipToPadding = false
                                            addOnScrollListener(
                                                SocialPlaylistScrollListener(this@SocialPlaylistSeeAllFragment)
                                            )
                                        }

                                        binding1.seeAllPlaylistNewPlaylistButton.setOnThrottleClickListener {
                                            // A logged-out member is sent to sign-in instead of
                                            // having the request made.
                                            if (!LoginTool.isLogin) {
                                                navigateToLogin()
                                            } else {
                                                // The answer (the editor, or the limit notice)
                                                // comes through initObservers.
                                                viewModel.processCreateNewRequest()
                                            }
                                        }
                                    }
                                    return binding1.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a required view is missing. The message gives the full
        // resource name of that id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * All arguments but the purpose are null; this is the one entry point the like, save and
     * create actions use when no one is logged in.
     */
    fun navigateToLogin() {
        SignInNavigation.navigateToSignIn(
            activity,
            null,
            SignInNavigation.SignInPurpose.LOGIN,
            null,
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a view model there is nothing to observe, so the page shows no items.
        if (!::viewModel.isInitialized) return

        // SavedPlaylistAdapter is tested first and gets setPlaylistItems; other
        // BaseSocialPlaylistAdapter types get submitList, and any other adapter type gets no
        // items.
        viewModel.itemsLD.observe(viewLifecycleOwner) { items ->
            when (val adapter = recyclerAdapter) {
                is SavedPlaylistAdapter -> adapter.setPlaylistItems(items)
                is BaseSocialPlaylistAdapter -> adapter.submitList(items)
            }
            // A new layout manager is built on every emission, using the helper's span count at
            // that moment.
            updateLayoutManager()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            initObservers()
        }
        // A save refused because the member already follows the most playlists allowed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The emitted value is not read: every emission shows the follow-limit dialog.
            viewModel.itemSaveResult.collect {
                AlertDialogUtils.showFollowLimitDialog(activity)
            }
        }
    }

    /**
     * The cards' actions, as on the profile page, but on this page's own list: likes, saves and
     * deletions change the cards here. Like and save need a login; a null model does nothing.
     */
    private fun handleItemClickAction(
        actionType: SocialProfileViewModel.PlayListActionType,
        data: PlayListUIModel?,
    ) {
        // A null model returns before any navigation, dialog or tracking.
        data ?: return
        val id = data.id
        when (actionType) {
            // Both types open the detail page the same way, passing the current account id, and
            // then track a view of the list.
            SocialProfileViewModel.PlayListActionType.ACCESS, SocialProfileViewModel.PlayListActionType.OPEN -> {
                SocialNavigation.navigateToPlaylistDetail(
                    activity, SocialPlaylistToPlayListDetailArg(id, RecordTool.getUserAccountId())
                )
                SocialProfileTrackingHelper.trackViewList(getScreenName(), id, data.title, data.authorId, data.authorName)
            }

            SocialProfileViewModel.PlayListActionType.ACCESS_PROFILE -> {
                SocialNavigation.navigateToSocialProfile(
                    activity, NavigationToSocialProfileArg(SocialProfileUIModel(data.authorId))
                )
                SocialProfileTrackingHelper.trackViewClick(getScreenName(), data.authorId, data.authorName)
            }

            SocialProfileViewModel.PlayListActionType.EDIT -> {
                // The editor is given resultRequestKey, which is the key the listener registered
                // in onCreate.
                SocialNavigation.navigateToPlaylistEditor(
                    activity, PersonalPlaylistEditorFragmentArg(id, null), resultRequestKey
                )
                SocialProfileTrackingHelper.trackEditList(getScreenName())
            }

            // Only asks for confirmation here; PlaylistDialogClickListener deletes.
            SocialProfileViewModel.PlayListActionType.DELETE -> {
                ActivityAlertDialogBuilder(requireActivity()).apply {
                    setMessage(getString(R.string.playlist_confirm_delete))
                    setPositiveButton(getString(R.string.playlist_confirm), PlaylistDialogClickListener(this@SocialPlaylistSeeAllFragment, data))
                    setNegativeButton(getString(R.string.playlist_cancel), null)
                }.show()
            }

            // When logged out, nothing happens: there is no login prompt and no dialog.
            SocialProfileViewModel.PlayListActionType.DELETE_SAVED -> {
                if (LoginTool.isLogin) {
                    ActivityAlertDialogBuilder(requireActivity()).apply {
                        setMessage(getString(R.string.playlist_confirm_delete))
                        // Confirming calls unsaveHiddenPlaylist with the id, unlike UN_SAVED,
                        // which calls unsavePersonalPlaylist.
                        setPositiveButton(getString(R.string.playlist_confirm)) { _, _ -> viewModel.unsaveHiddenPlaylist(id) }
                        setNegativeButton(getString(R.string.playlist_cancel), null)
                    }.show()
                }
            }

            SocialProfileViewModel.PlayListActionType.LIKE,
            SocialProfileViewModel.PlayListActionType.UN_LIKE,
            SocialProfileViewModel.PlayListActionType.SAVE,
            SocialProfileViewModel.PlayListActionType.UN_SAVED -> {
                if (!LoginTool.isLogin) {
                    navigateToLogin()
                    return
                }
                // The outer branch admits only four types, so the else here is reached only for
                // UN_SAVED.
                when (actionType) {
                    SocialProfileViewModel.PlayListActionType.LIKE -> viewModel.likePersonalPlaylist(id)
                    SocialProfileViewModel.PlayListActionType.UN_LIKE -> viewModel.unlikePersonalPlaylist(id)
                    SocialProfileViewModel.PlayListActionType.SAVE -> viewModel.savePersonalPlaylist(id)
                    else -> viewModel.unsavePersonalPlaylist(id)
                }
                // Only positive actions are tracked: a like is tracked as "Like" and a save as
                // "Save", while unlike and unsave send no event.
                if (actionType == SocialProfileViewModel.PlayListActionType.LIKE || actionType == SocialProfileViewModel.PlayListActionType.SAVE) {
                    val interaction = if (actionType == SocialProfileViewModel.PlayListActionType.LIKE) "Like" else "Save"
                    SocialProfileTrackingHelper.trackListInteraction(getScreenName(), interaction, id, data.title, data.authorId, data.authorName)
                }
            }

            SocialProfileViewModel.PlayListActionType.SHARE -> {
                // The share card is given the playlist converted by toSharedCardPlaylistUIModel,
                // with false as its third argument.
                SocialNavigation.navigateToPlaylistShareCard(
                    activity, NavigationToPersonalPlaylistShareCardArg(id, data.toSharedCardPlaylistUIModel(), false)
                )
                SocialProfileTrackingHelper.trackListInteraction(getScreenName(), "Share", id, data.title, data.authorId, data.authorName)
            }

            // Hidden items only show an explanation with a single dismiss button; they offer no
            // navigation.
            SocialProfileViewModel.PlayListActionType.CLICK_HIDDEN_ITEM -> {
                ActivityAlertDialogBuilder(requireActivity()).apply {
                    setMessage(getString(R.string.playlist_hidden_due_to_inappropriate_content))
                    setPositiveButton(getString(R.string.playlist_understood), DismissClickListener())
                }.show()
            }
        }
    }

    /**
     * The position is taken from the holder's bindingAdapterPosition in the tracker listener.
     */
    fun logPlaylistCardImpression(
        cardRef: BaseSocialPlaylistAdapter.VisibleViewHolder,
        position: Int,
        model: PlayListUIModel?,
    ) {
        // -1 means the card has no adapter position
        if (position != -1 && model != null) {
            // The tracked position is one-based: the card at adapter position 0 is reported as 1.
            SocialProfileTrackingHelper.trackCardImpression(
                getScreenName(),
                position + 1,
                null,
                model.id,
                model.title,
                model.authorId,
                model.authorName
            )
            // The card is reported only after tracking succeeds in being called, and the listener
            // skips holders whose isImpressed is already true.
            cardRef.reportImpression()
        }
    }

    override fun onResume() {
        super.onResume()
        // Login and profile changes made elsewhere can alter what this list shows, so the view
        // model reloads whenever the page comes back, as the profile page does. The first resume
        // shows the list it was handed: a reload then could land after a delete and bring it back.
        if (arguments != null && resumedBefore) viewModel.refresh()
        // This is set after the check, so the first resume never reloads and every later resume
        // does, provided arguments exist.
        resumedBefore = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point, updateLayoutManager would fail on binding!!.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The tracker is released here, not in onDestroyView, matching its creation in onCreate.
        impressionTracker?.release()
        impressionTracker = null

        requestFragmentKey?.also {
            // An empty Bundle is sent, so the listener on that key learns only that this page went
            // away.
            parentFragmentManager.setFragmentResult(it, Bundle())
        }
        // Removes the listener registered in onCreate under this instance's key.
        parentFragmentManager.clearFragmentResultListener(resultRequestKey)
    }

    /**
     * The key is built from arguments alone. CREATED maps to "CreatingList" and any other type to
     * "FollowingList". Owners get the "Editor" prefix and others the "View" prefix. For example,
     * an owner with SAVED gives "SocialProfileEditorFollowingList". The result is null without
     * arguments, and an invalid play type throws as in onCreate.
     */
    override fun getScreenName(): String? {
        // Arguments are parsed again on every call; nothing is cached from onCreate.
        return arguments?.let {
            val playlistArgs = it.toSocialPlaylistSeeAllArg()
            val isOwner = playlistArgs.isOwner
            val playType = playlistArgs.playType

            CPLog.d(TAG, "playType=$playType")
            when (playType) {
                SocialPlaylistSeeAllUIHelper.PlaylistsType.CREATED -> {
                    if (isOwner)
                        "SocialProfileEditorCreatingList"
                    else
                        "SocialProfileViewCreatingList"
                }
                else -> {
                    if (isOwner)
                        "SocialProfileEditorFollowingList"
                    else
                        "SocialProfileViewFollowingList"
                }
            }
        }
    }

    override fun getScreenParams(): Bundle? {
        // The two view names map to the "SocialProfilePage" content group and the two editor names
        // to "MyAccountPage". For example, a non-owner on CREATED gives
        // "SocialProfileViewCreatingList" with the "SocialProfilePage" group. A null screen name
        // gives null params.
        return when (getScreenName()) {
            "SocialProfileViewCreatingList",
                "SocialProfileViewFollowingList" -> {
                Bundle().apply {
                    // getProfileId parses the arguments once more, separately from getScreenName.
                    putString("profile_id", getProfileId())
                    putString(EventParams.KEY_CONTENT_GROUP, "SocialProfilePage")
                }
            }
            "SocialProfileEditorCreatingList",
                "SocialProfileEditorFollowingList" -> {
                Bundle().apply {
                    putString("profile_id", getProfileId())
                    putString(EventParams.KEY_CONTENT_GROUP, "MyAccountPage")
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Uses binding!!, so this must only run while the view exists. With no helper, the layout
     * manager is set to null.
     */
    fun updateLayoutManager() {
        val currentBinding = binding!!
        currentBinding.seeAllPlaylist.layoutManager =
            playlistHelper?.let {
                SeeAllLayoutManager(requireContext(), it.getMaxSpanCount(), RecyclerView.VERTICAL)
            }
    }

    /**
     * Returns null when the page has no arguments; otherwise returns the parsed profileId as it
     * is.
     */
    fun getProfileId(): String? {
        return arguments?.let {
            val playlistArgs = it.toSocialPlaylistSeeAllArg()

            playlistArgs.profileId
        }
    }

    companion object {
        private const val TAG = "SocialPlaylistSeeAllFragment"
        /**
         * This is the argument key read into requestFragmentKey in onCreate.
         */
        private const val ARG_REQUEST_FRAGMENT_KEY = "requestFragmentKey"
    }

}
