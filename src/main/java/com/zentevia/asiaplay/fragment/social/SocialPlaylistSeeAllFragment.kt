package com.zentevia.asiaplay.fragment.social

import com.zentevia.asiaplay.utils.ScreenUtils
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.commonlib.SpacingGridItemDecoration
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.throttle.clickWithThreshold
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.PlaylistVideoItem
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingLinearLayout
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel

import kotlinx.coroutines.launch

import com.zentevia.asiaplay.navigation.SignInNavigation
import unnamed.BundleSource
import unnamed.FragmentUtils
import unnamed.ImpressionCardAdapter
import unnamed.ImpressionListener
import unnamed.ListConfig
import unnamed.NavigationBarBinding
import unnamed.PlaylistSeeAllConfig
import unnamed.PlaylistSeeAllRoute
import unnamed.PlaylistSeeAllTrackedConfig
import unnamed.ScreenTrackable
import unnamed.SeeAllPlaylistBinding
import unnamed.SeeAllViewModel
import unnamed.SocialPlaylistScrollListener
import unnamed.SocialProfileTracker
import unnamed.SocialViewModelFactory
import unnamed.StringHelper
import androidx.viewbinding.ViewBindings

/**
 * This screen shows a user's created or followed playlists, passed in through arguments. It closes
 * itself when there are none.
 */
class SocialPlaylistSeeAllFragment : BaseFragment(), ScreenTrackable, BundleSource {

    var binding: SeeAllPlaylistBinding? = null
    lateinit var viewModel: SeeAllViewModel

    var requestFragmentKey: String? = null
    /**
     * The hash code makes the key differ between fragment instances, so a create-playlist result
     * reaches only the instance that asked for it.
     */
    val resultRequestKey = StringHelper.concat(
        this.hashCode(),
        "SocialPlaylistSeeAllFragment_CreatePlayList_"
    )

    var recyclerAdapter: RecyclerView.Adapter<*>? = null
    var playlistHelper: ListConfig? = null
    var impressionTracker: CardImpressionTracker? = null

    /**
     * When a card's image finishes loading, impression visibility is checked again, so cards are
     * counted once they are actually shown.
     */
    val impressionCallback = object : ICardImpressionViewHolder.LoadImpressionImageCallBack {
        override fun onLoaded() {
            impressionTracker?.scheduleImpressionCheck(true)
        }
    }

    override fun isScreenTrackable(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            impressionTracker = CardImpressionTracker(it).apply {
                scheduleImpressionCheckEnabled(true)
                listener = ImpressionListener(this@SocialPlaylistSeeAllFragment)
            }
        }

        // Play type must be the name of a SaveState constant: a missing type becomes "", and
        // valueOf throws IllegalArgumentException on "" or any unknown name.
        val args = arguments?.let {
            PlaylistSeeAllRoute.PlaylistArgs(
                isOwner = it.getBoolean(ARG_IS_OWNER),
                profileId = it.getString(ARG_PROFILE_ID) ?: "",
                userName = it.getString(ARG_USER_NAME) ?: "",
                playType = ListConfig.SaveState.valueOf(
                    it.getString(ARG_PLAY_TYPE) ?: ""
                ),
                playlists = if (Build.VERSION.SDK_INT >= 33) it.getParcelableArrayList(
                    ARG_PLAYLISTS,
                    PlaylistVideoItem::class.java
                ) else it.getParcelableArrayList<PlaylistVideoItem>(ARG_PLAYLISTS)
            )
        }
        // viewModel is assigned only when arguments exist. Code below touches it only under the
        // same condition, so a fragment without arguments never reads the uninitialised lateinit.
        if (args != null) {
            val viewModelFactory = SocialViewModelFactory(this, args)
            viewModel = ViewModelProvider(this, viewModelFactory)[SeeAllViewModel::class.java]
        }

        val playlistArgs = arguments?.let {
            val isOwner = it.getBoolean(ARG_IS_OWNER)
            val profileId = it.getString(ARG_PROFILE_ID) ?: ""
            val name = it.getString(ARG_USER_NAME) ?: ""
            val saveState = it.getString(ARG_PLAY_TYPE) ?: ""
            val playlist = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableArrayList(
                    ARG_PLAYLISTS,
                    PlaylistVideoItem::class.java
                )
            } else {
                it.getParcelableArrayList<PlaylistVideoItem>(ARG_PLAYLISTS)
            }

            PlaylistSeeAllRoute.PlaylistArgs(isOwner, profileId, name, ListConfig.SaveState.valueOf(saveState), playlist)
        }

        val userNameArgs = playlistArgs?.userName ?: ""
        val playType = playlistArgs?.playType
        val isOwnerType = playlistArgs?.isOwner ?: false

        val defaultType = playType ?: ListConfig.SaveState.CREATED
        val isTabletDevice = ScreenUtils.isTabletDevice(requireContext())
        val tracker = impressionTracker

        // No else branch is needed because this when is exhaustive over SaveState. A new SaveState
        // constant must get its own branch here.
        playlistHelper = when (defaultType) {
            ListConfig.SaveState.CREATED -> {
                PlaylistSeeAllConfig().apply {
                    isTablet = isTabletDevice
                    isOwner = isOwnerType
                    userName = userNameArgs
                    impressionCallback = this@SocialPlaylistSeeAllFragment.impressionCallback
                }
            }

            ListConfig.SaveState.FAVORITE -> {
                PlaylistSeeAllTrackedConfig().apply {
                    isTablet = isTabletDevice
                    isOwner = isOwnerType
                    userName = userNameArgs
                    // Only the FAVORITE config gets the impression tracker; the CREATED config
                    // gets only the image-loaded callback.
                    cardImpressionTracker = tracker
                    impressionCallback = this@SocialPlaylistSeeAllFragment.impressionCallback
                }
            }
        }

        val playlists = playlistArgs?.playlists
        if (playlistArgs != null && playlists != null) {
            // Going back does not return early. The empty list is still handed to the view model,
            // and the view is still built.
            if (playlists.isEmpty()) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            viewModel.playlists.value = playlists
        } else {
            // Without arguments or a playlist list there is nothing to show, so the page closes at
            // once.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        requestFragmentKey = arguments?.getString(ARG_REQUEST_FRAGMENT_KEY)

        // This listener only logs the key. The list is not reloaded here.
        FragmentUtils.setResultListener(this, resultRequestKey) { requestKey, _ ->
            CPLog.d(
                this@SocialPlaylistSeeAllFragment,
                "Set Fragment Listener : $requestKey"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_see_all_social_playlist, container, false)
        // Bind the required child views; the id of the first missing one is reported below.
        var missingId = R.id.navigation_bar
        val navigationBarView = ViewBindings.findChildViewById<View>(view, R.id.navigation_bar)
        if (navigationBarView != null) {
            val navigationBar = NavigationBarBinding.bind(navigationBarView)
            missingId = R.id.see_all_created_playlist_cover_image
            if ((ViewBindings.findChildViewById<View>(view, R.id.see_all_created_playlist_cover_image) as ImageView?) != null) {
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
                                    // The layout root must be a SlidingLinearLayout, or this cast
                                    // throws ClassCastException.
                                    binding = SeeAllPlaylistBinding(
                                        view as SlidingLinearLayout,
                                        navigationBar,
                                        seeAllPlaylist,
                                        seeAllPlaylistHeader,
                                        newPlaylistButton,
                                        seeAllPlaylistTitle,
                                        statusBar
                                    )
                                    val binding1 = binding!!

                                    navigationBar.backButton.setOnClickListener {
                                        requireActivity().onBackPressedDispatcher.onBackPressed()
                                    }

                                    playlistHelper?.let { helper ->
                                        binding1.seeAllPlaylistTitle.text = helper.getTitle(requireContext())
                                        binding1.seeAllPlaylistNewPlaylistButton.visibility =
                                            helper.getNewPlaylistButtonVisibility()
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
                                                // If the header measures zero height, the list keeps
                                                // its own top padding.
                                                header.measuredHeight.takeIf { it > 0 }?.let { headerHeight ->
                                                    setPaddingRelative(
                                                        paddingStart,
                                                        headerHeight,
                                                        paddingEnd,
                                                        paddingBottom
                                                    )
                                                }
                                            }

                                            binding1.seeAllPlaylistHeader.clipToPadding = false
                                            addOnScrollListener(
                                                SocialPlaylistScrollListener(this@SocialPlaylistSeeAllFragment)
                                            )
                                        }

                                        // The click is throttled. Guests are sent to login instead
                                        // of the create-playlist page.
                                        binding1.seeAllPlaylistNewPlaylistButton.clickWithThreshold {
                                            if (!viewModel.isLogin()) {
                                                navigateToLogin()
                                            } else {
                                                // Passing resultRequestKey routes the
                                                // created-playlist result back to the listener
                                                // registered in onCreate.
                                                getNavigator().navigateToCreatePlaylistFragment(
                                                    resultRequestKey,
                                                    null
                                                )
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
        // This is reached only when a required child is absent. It fails fast with that child's
        // resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun navigateToLogin() {
        SignInNavigation.navigateToSignIn(
            activity,
            null,
            SignInNavigation.SignInPurpose.LOGIN
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is bound to viewLifecycleOwner, so updateLayoutManager runs only while
        // binding is set.
        viewModel.playlistUiModels.observe(viewLifecycleOwner) {
            updateLayoutManager()
        }

        lifecycleScope.launch {
            viewModel.loginRequired.collect {
                navigateToLogin()
            }
        }
        lifecycleScope.launch {
            viewModel.closePage.collect {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    private fun handleItemClickAction(
        actionType: SocialProfileViewModel.PlayListActionType,
        data: PlayListUIModel,
    ) {
        viewModel.handlePlayListAction(actionType, data)
    }

    fun logPlaylistCardImpression(
        cardRef: ImpressionCardAdapter.CardViewHolderRef,
        position: Int,
        model: PlayListUIModel?,
    ) {
        // -1 means the card has no adapter position
        if (position != -1 && model != null) {
            // Logged positions are 1-based. For example, adapter position 0 is reported as 1.
            SocialProfileTracker.logCardImpression(
                getPlaylistListKey(),
                position + 1,
                null,
                model.id,
                model.title,
                model.authorId,
                model.authorName
            )
            // consume is called only after a log, so cards with no position or model are left for
            // a later check.
            cardRef.consume()
        }
    }

    override fun onLoginStateChanged() {
        super.onLoginStateChanged()
        // Login changes can alter what this list shows, so the view model reloads.
        viewModel.refresh()
    }

    override fun onProfileUpdated() {
        super.onProfileUpdated()
        viewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop the view references when the view goes; the fragment itself can outlive its view.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release the tracker before clearing it. Callbacks that still fire see null and do
        // nothing.
        impressionTracker?.release()
        impressionTracker = null

        // The requester gets an empty result when this page is destroyed, which tells it the page
        // has closed.
        requestFragmentKey?.also {
            parentFragmentManager.setFragmentResult(it, Bundle())
        }
        // The result listener is registered under resultRequestKey in onCreate and removed here.
        FragmentUtils.clearResultListener(this, resultRequestKey)
    }

    /**
     * The key is built from arguments alone. CREATED maps to "CreatingList" and any other type to
     * "FollowingList". Owners get the "Editor" prefix and others the "View" prefix. For example,
     * an owner with FAVORITE gives "SocialProfileEditorFollowingList". The result is null without
     * arguments, and an invalid play type throws as in onCreate.
     */
    override fun getPlaylistListKey(): String? {
        return arguments?.let {
            val isOwner = it.getBoolean(ARG_IS_OWNER)
            val profileId = it.getString(ARG_PROFILE_ID) ?: ""
            val name = it.getString(ARG_USER_NAME) ?: ""
            val saveState = it.getString(ARG_PLAY_TYPE) ?: ""
            val playlist = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableArrayList(
                    ARG_PLAYLISTS,
                    PlaylistVideoItem::class.java
                )
            } else {
                it.getParcelableArrayList<PlaylistVideoItem>(ARG_PLAYLISTS)
            }

            val playlistArgs =
                PlaylistSeeAllRoute.PlaylistArgs(isOwner, profileId, name, ListConfig.SaveState.valueOf(saveState), playlist)

            val playType = playlistArgs.playType

            CPLog.d(this@SocialPlaylistSeeAllFragment, "playType=$playType")
            when (playType) {
                ListConfig.SaveState.CREATED -> {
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
        // Visitor keys are grouped under SocialProfilePage and owner keys under MyAccountPage. No
        // key means no analytics bundle.
        return when (getPlaylistListKey()) {
            "SocialProfileViewCreatingList",
                "SocialProfileViewFollowingList" -> {
                Bundle().apply {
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

    fun updateLayoutManager() {
        // Callers must run this only while the view exists, because binding is null after
        // onDestroyView.
        val currentBinding = binding!!
        // If playlistHelper is null, the list gets no layout manager.
        currentBinding.seeAllPlaylist.layoutManager =
            playlistHelper?.getLayoutManager(
                playlistHelper?.getSpanCount() ?: 2,
                requireContext()
            )
    }

    /**
     * This returns "" when the profile id key is absent and null when there are no arguments. It
     * still parses the play type, so an invalid one throws here too.
     */
    fun getProfileId(): String? {
        return arguments?.let {
            val isOwner = it.getBoolean(ARG_IS_OWNER)
            val profileId = it.getString(ARG_PROFILE_ID) ?: ""
            val name = it.getString(ARG_USER_NAME) ?: ""
            val saveState = it.getString(ARG_PLAY_TYPE) ?: ""
            val playlist = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableArrayList(
                    ARG_PLAYLISTS,
                    PlaylistVideoItem::class.java
                )
            } else {
                it.getParcelableArrayList<PlaylistVideoItem>(ARG_PLAYLISTS)
            }

            val playlistArgs =
                PlaylistSeeAllRoute.PlaylistArgs(isOwner, profileId, name, ListConfig.SaveState.valueOf(saveState), playlist)

            playlistArgs.profileId
        }
    }

    companion object {
        private const val ARG_REQUEST_FRAGMENT_KEY = "requestFragmentKey"
        private const val ARG_IS_OWNER = "isOwner"
        private const val ARG_PROFILE_ID = "profileId"
        private const val ARG_USER_NAME = "userName"
        private const val ARG_PLAY_TYPE = "playType"
        private const val ARG_PLAYLISTS = "playlists"
    }

}
