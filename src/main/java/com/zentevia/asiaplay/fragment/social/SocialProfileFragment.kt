/*
 * Shows one social profile page: a header with avatar, name and introduction, plus lists of
 * created and saved playlists, all driven by a SocialProfileViewModel scoped to the fragment.
 * onCreate reads the profile id from the arguments into the view model and registers result
 * listeners under keys unique to this instance. onCreateView builds the binding from required
 * child views. onStart and onResume show a loading dialog and launch separate coroutines for the
 * header and the playlists. Playlist actions arrive at handlePlaylistAction, which navigates,
 * opens dialogs or changes like and save state. Analytics use a screen name chosen by whether the
 * signed-in account owns the profile.
 */
package com.zentevia.asiaplay.fragment.social

import com.zentevia.asiaplay.utils.ScreenUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.BaseSocialPlaylistAdapter
import com.zentevia.asiaplay.adapter.CreatedPlaylistAdapter
import com.zentevia.asiaplay.adapter.SavedPlaylistAdapter
import com.zentevia.asiaplay.adapter.SocialMediaListAdapter
import com.zentevia.asiaplay.analytics.AnalyticsScreenHandle
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder
import com.zentevia.asiaplay.commonlib.skeletonscreen.BreathSkeletonLayout
import com.zentevia.asiaplay.commonlib.skeletonscreen.OverlaySkeleton
import com.zentevia.asiaplay.commonlib.skeletonscreen.SkeletonView
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout
import com.zentevia.asiaplay.databinding.FragmentSocialProfileBinding
import com.zentevia.asiaplay.databinding.LayoutNavigationBarSimpleBinding
import com.zentevia.asiaplay.databinding.SkeletonFragmentSocialProfileBinding
import com.zentevia.asiaplay.dialog.AccountDialogHolder
import com.zentevia.asiaplay.fragment.social.sharecard.SocialPersonalPlaylistShareCardFragment
import com.zentevia.asiaplay.fragment.social.sharecard.SocialProfileShareCardFragment
import com.zentevia.asiaplay.helper.social.SocialPlaylistSeeAllUIHelper
import com.zentevia.asiaplay.helper.social.SocialProfileTrackingHelper
import com.zentevia.asiaplay.helper.social.SocialProfileUIHelper
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.PlaylistVideoItem
import com.zentevia.asiaplay.model.social.SharedCardPlaylistUIModel
import com.zentevia.asiaplay.model.social.SocialProfileUIModel
import com.zentevia.asiaplay.model.social.toSharedCardPlaylistUIModel
import com.zentevia.asiaplay.navigation.NavigationContextFactory
import com.zentevia.asiaplay.navigation.PersonalPlaylistEditorFragmentArg
import com.zentevia.asiaplay.navigation.SocialNavigation
import com.zentevia.asiaplay.navigation.SocialPlaylistSeeAllArg
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.RoundedImageView
import com.zentevia.asiaplay.view.SlidingLinearLayout
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel
import com.zentevia.asiaplay.viewmodel.social.fetchPlaylists
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import unnamed.ActivityAlertDialogBuilder
import unnamed.DeleteListClickListener
import unnamed.DialogHelper
import unnamed.DismissClickListener
import com.zentevia.asiaplay.navigation.SignInNavigation
import unnamed.PlayListImpressionListener
import com.zentevia.asiaplay.navigation.NavigationToSocialProfileArg
import unnamed.SocialProfileLifecycleObserver
import unnamed.SocialProfileViewModelFactory
import unnamed.TextLineAnimator
import unnamed.getSocialProfile
import com.zentevia.asiaplay.navigation.toSocialProfileArg

/**
 * Screen name and screen params are worked out from the fragment arguments on each call, so they
 * follow the current signed-in account rather than a value cached at creation.
 */
class SocialProfileFragment : BaseFragment(), AnalyticsScreenHandle {
    /**
     * These adapters and helpers start as null, and each use in this class goes through ?., so a
     * call made before one is assigned does nothing instead of throwing.
     */
    var savedPlaylistAdapter: SavedPlaylistAdapter? = null
    var createdPlaylistAdapter: CreatedPlaylistAdapter? = null
    var profileHelper: SocialProfileUIHelper? = null
    var profileAdapter: SocialMediaListAdapter? = null
    var collapseTextHelper: TextLineAnimator? = null
    var expandTextHelper: TextLineAnimator? = null
    /**
     * At most one loading dialog is held, because showLoadingDialog dismisses the previous one
     * before storing a new one.
     */
    var loadingDialog: AccountDialogHolder? = null
    /**
     * Built in onCreate only when an activity is attached, then released and set back to null in
     * onDestroy; impressionCallback and trackCardImpression rely on ?. after that point.
     */
    var impressionTracker: CardImpressionTracker? = null

    //region view binding
    var binding: FragmentSocialProfileBinding? = null

    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException, so
     * every loader and action below needs onCreate to have run first.
     */
    lateinit var viewModel: SocialProfileViewModel

    /**
     * Builds the loading placeholder from its own layout. Each findRequiredView call makes a
     * missing child fail at once with its resource name, and each cast fails if a child has an
     * unexpected type.
     */
    val skeletonOverlay = object : OverlaySkeleton() {
        override fun createOverlayView(): View {
            // The layout is inflated with no parent and not attached, so the overlay owner decides
            // where the returned view goes.
            val view = this@SocialProfileFragment.layoutInflater
                .inflate(R.layout.skeleton_fragment_social_profile, null, false)
            LayoutNavigationBarSimpleBinding.bind(findRequiredView(view, R.id.navigation_bar))
            findRequiredView(view, R.id.social_profile_avatar) as SkeletonView
            findRequiredView(view, R.id.social_profile_avatar_frame) as ImageView
            findRequiredView(view, R.id.social_profile_button_container) as LinearLayout
            findRequiredView(view, R.id.social_profile_cover_image) as SkeletonView
            val coverImageDivider = findRequiredView(view, R.id.social_profile_cover_image_divider)
            findRequiredView(view, R.id.social_profile_created_playlist_container_1) as LinearLayout
            findRequiredView(view, R.id.social_profile_created_playlist_container_2) as LinearLayout
            findRequiredView(view, R.id.social_profile_created_playlist_see_all) as SkeletonView
            findRequiredView(view, R.id.social_profile_divider_container) as SkeletonView
            findRequiredView(view, R.id.social_profile_introduction) as SkeletonView
            findRequiredView(view, R.id.social_profile_label) as SkeletonView
            findRequiredView(view, R.id.social_profile_media_icons) as SkeletonView
            findRequiredView(view, R.id.social_profile_new_playlist_button) as SkeletonView
            findRequiredView(view, R.id.social_profile_saved_playlist_see_all) as SkeletonView
            findRequiredView(view, R.id.social_profile_user_name) as SkeletonView
            val statusBar = findRequiredView(view, R.id.status_bar)
            // The skeleton layout's root element must be a BreathSkeletonLayout, or this cast
            // throws ClassCastException.
            val layout = view as BreathSkeletonLayout
            SkeletonFragmentSocialProfileBinding.bind(layout)
            return layout
        }
    }

    /**
     * Each key adds this instance's hashCode to a fixed prefix, for example
     * "SocialProfileFragment_CreatePlayList_" plus 12345. Two profile pages that share the parent
     * fragment manager, such as one pushed from ACCESS_PROFILE, therefore never receive each
     * other's results.
     */
    val createPlaylistRequestKey =
        "$PREFIX_CREATE_PLAYLIST_RESULT${hashCode()}"
    val editProfileRequestKey =
        "$PREFIX_EDIT_PROFILE_RESULT${hashCode()}"
    val accessSeeAllRequestKey =
        "$PREFIX_ACCESS_SEE_ALL_RESULT${hashCode()}"

    /**
     * Always true; the page is always laid out with a navigation bar.
     */
    fun hasToolbar(): Boolean {
        return true
    }

    /**
     * The observer is bound to the view lifecycle, so each recreated view gets a fresh observer
     * that follows only that view's events.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewLifecycleOwner.lifecycle.addObserver(
            SocialProfileLifecycleObserver(this)
        )
    }

    /**
     * The order matters: the view model must exist before the arguments are written into it. The
     * result listeners are registered even when the page is backing out because of missing
     * arguments.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without an attached activity no tracker is created, and impression checks later become
        // no-ops.
        activity?.also { context ->
            impressionTracker = CardImpressionTracker(context).apply {
                setTracking(true)
                listener = PlayListImpressionListener(this@SocialProfileFragment)
            }
        }
        // The provider is scoped to this fragment, so the same view model instance survives
        // configuration changes; the factory receives the fragment itself.
        viewModel = ViewModelProvider(
            this,
            SocialProfileViewModelFactory(this)
        ).get(SocialProfileViewModel::class.java)

        // Missing arguments and a null profile id both dispatch a back press. onCreate still runs
        // to the end in both cases, so viewModel stays assigned and later calls do not crash.
        arguments?.also { bundle ->
            val profileId = bundle.toSocialProfileArg().profile.id
            if (profileId != null) {
                // This is true only when the stored account id string equals the profile id
                // exactly. For example, account "42" on profile "42" is true and on profile "7" is
                // false.
                val isMyAccount = RecordTool.getUserAccountId() == profileId
                // The loaders read viewModel.profileId, not this source, and return early while it
                // has no value.
                viewModel.profileIdSource.value = profileId
                viewModel.isMyAccount.value = isMyAccount
            } else {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        } ?: requireActivity().onBackPressedDispatcher.onBackPressed()

        // Registered in onCreate, so results delivered while the view is being rebuilt are still
        // caught.
        // A new or edited playlist reloads the lists, an edited profile reloads the header; the
        // see-all page needs nothing here, since the page reloads everything when it resumes.
        parentFragmentManager.setFragmentResultListener(createPlaylistRequestKey, this) { _, _ ->
            loadPlaylists()
        }
        parentFragmentManager.setFragmentResultListener(editProfileRequestKey, this) { _, _ ->
            loadProfileHeader()
        }
        parentFragmentManager.setFragmentResultListener(accessSeeAllRequestKey, this) { _, _ -> }
    }

    /**
     * Every child is looked up with findRequiredView, so a layout missing any id throws at once,
     * naming that id. The binding is then built by hand from the found views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            inflater.inflate(com.zentevia.asiaplay.R.layout.fragment_social_profile, container, false)
        val createdPlaylistArrow = findRequiredView(rootView, R.id.created_playlist_arrow)
        val dividerGuideline = findRequiredView(rootView, R.id.divider_guideline) as Guideline
        // The navigation bar is an included layout, so it gets its own binding, which is passed
        // into the page binding.
        val navigationBar = LayoutNavigationBarSimpleBinding.bind(findRequiredView(rootView, R.id.navigation_bar))
        val savedPlaylistArrow = findRequiredView(rootView, R.id.saved_playlist_arrow)
        val avatar = findRequiredView(rootView, R.id.social_profile_avatar) as RoundedImageView
        val avatarFrame = findRequiredView(rootView, R.id.social_profile_avatar_frame) as ImageView
        val buttonContainer =
            findRequiredView(rootView, R.id.social_profile_button_container) as ConstraintLayout
        val coverImage = findRequiredView(rootView, R.id.social_profile_cover_image) as ImageView
        val createdPlaylist =
            findRequiredView(rootView, R.id.social_profile_created_playlist) as RecyclerView
        val createdPlaylistContainer =
            findRequiredView(rootView, R.id.social_profile_created_playlist_container) as LinearLayout
        val createdPlaylistSeeAll =
            findRequiredView(rootView, R.id.social_profile_created_playlist_see_all) as ConstraintLayout
        val createdPlaylistText =
            findRequiredView(rootView, R.id.social_profile_created_playlist_text) as CPTextView
        val createdPlaylistUserName =
            findRequiredView(rootView, R.id.social_profile_created_playlist_user_name) as CPTextView
        val dividerContainer =
            findRequiredView(rootView, R.id.social_profile_divider_container) as ConstraintLayout
        val editProfileButton =
            findRequiredView(rootView, R.id.social_profile_edit_profile_button) as CPTextView
        val emptySofaContainer =
            findRequiredView(rootView, R.id.social_profile_empty_sofa_container) as LinearLayout
        val emptySofaMsg = findRequiredView(rootView, R.id.social_profile_empty_sofa_msg) as CPTextView
        val greyDivider = findRequiredView(rootView, R.id.social_profile_grey_divider)
        val introduction = findRequiredView(rootView, R.id.social_profile_introduction) as CPTextView
        val label = findRequiredView(rootView, R.id.social_profile_label) as CPTextView
        val mediaIcons = findRequiredView(rootView, R.id.social_profile_media_icons) as RecyclerView
        val newPlaylistButton =
            findRequiredView(rootView, R.id.social_profile_new_playlist_button) as CheckedTextLayout
        val orangeDivider = findRequiredView(rootView, R.id.social_profile_orange_divider)
        val savedPlaylist = findRequiredView(rootView, R.id.social_profile_saved_playlist) as RecyclerView
        val savedPlaylistContainer =
            findRequiredView(rootView, R.id.social_profile_saved_playlist_container) as LinearLayout
        val savedPlaylistDescription =
            findRequiredView(rootView, R.id.social_profile_saved_playlist_description) as CPTextView
        val savedPlaylistSeeAll =
            findRequiredView(rootView, R.id.social_profile_saved_playlist_see_all) as ConstraintLayout
        val savedPlaylistText =
            findRequiredView(rootView, R.id.social_profile_saved_playlist_text) as CPTextView
        val savedPlaylistUserName =
            findRequiredView(rootView, R.id.social_profile_saved_playlist_user_name) as CPTextView
        val shareMyProfileButton =
            findRequiredView(rootView, R.id.social_profile_share_my_profile_button) as CPTextView
        val shareProfileButton =
            findRequiredView(rootView, R.id.social_profile_share_profile_button) as CPTextView
        val userName = findRequiredView(rootView, R.id.social_profile_user_name) as CPTextView
        val statusBar = findRequiredView(rootView, R.id.status_bar)
        // The layout's root must be a SlidingLinearLayout, or this cast throws.
        val root = rootView as SlidingLinearLayout
        // Arguments are positional and must follow the constructor's parameter order. Several
        // share a type (CPTextView, ConstraintLayout, RecyclerView), so swapping two of them still
        // compiles but wires the wrong views. The binding stays set until onDestroyView.
        binding = FragmentSocialProfileBinding(
            root,
            createdPlaylistArrow, dividerGuideline, navigationBar, savedPlaylistArrow, avatar,
            avatarFrame, buttonContainer, coverImage, createdPlaylist,
            createdPlaylistContainer, createdPlaylistSeeAll, createdPlaylistText,
            createdPlaylistUserName, dividerContainer, editProfileButton, emptySofaContainer, emptySofaMsg,
            greyDivider, introduction, label, mediaIcons, newPlaylistButton, orangeDivider,
            savedPlaylist, savedPlaylistContainer, savedPlaylistDescription, savedPlaylistSeeAll,
            savedPlaylistText, savedPlaylistUserName, shareMyProfileButton, shareProfileButton,
            userName, statusBar
        )
        return root
    }

    // Looks up a required child view and fails with the resource name when it is missing.
    fun findRequiredView(root: View, id: Int): View {
        // findChildViewById returns null when no view with that id is found; the elvis turns that
        // into the exception carrying the resource name.
        return ViewBindings.findChildViewById(root, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )
    }

    /**
     * Releases the impression tracker and clears the three result keys registered in onCreate, so
     * the parent fragment manager no longer holds listeners for this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        impressionTracker?.release()
        impressionTracker = null

        parentFragmentManager.clearFragmentResultListener(createPlaylistRequestKey)
        parentFragmentManager.clearFragmentResultListener(editProfileRequestKey)
        parentFragmentManager.clearFragmentResultListener(accessSeeAllRequestKey)
    }

    /**
     * After this the binding is null, so setIntroductionExpanded, which uses binding!!, may only
     * run between onCreateView and onDestroyView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Only the superclass behaviour runs; hiding or showing the page triggers no reload here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Coming back to the foreground passes through both onStart and onResume, and each of them
     * runs a full refresh.
     */
    override fun onResume() {
        super.onResume()
        refreshIfAttached()
    }

    override fun onStart() {
        super.onStart()
        refreshIfAttached()
    }

    /**
     * The page reloads whatever the hidden flag is, and unlike refreshIfAttached it does not check
     * isAdded first.
     */
    override fun onTabVisibilityChanged(hidden: Boolean) {
        showLoadingDialog()
        loadProfileHeader()
        loadPlaylists()
    }

    /**
     * Does nothing while the fragment is not added. Otherwise it shows the dialog first and then
     * starts the header and playlist loads as two coroutines whose finishing order is not fixed.
     */
    fun refreshIfAttached() {
        if (!isAdded) return
        showLoadingDialog()
        loadProfileHeader()
        loadPlaylists()
    }

    /**
     * isActivated reflects the expanded state on the view itself. Expanding animates toward 5
     * lines and then removes the line cap; collapsing animates toward 3 lines and then caps at 3,
     * so a 10-line introduction ends showing 3.
     */
    fun setIntroductionExpanded(expanded: Boolean) {
        binding!!.socialProfileIntroduction.isActivated = expanded
        if (expanded) {
            expandTextHelper?.animateTo(binding!!.socialProfileIntroduction, MAX_LINE_OF_EXPANDED_INTRODUCTION)
            binding!!.socialProfileIntroduction.maxLines = Int.MAX_VALUE
        } else {
            collapseTextHelper?.animateTo(binding!!.socialProfileIntroduction, MAX_LINE_OF_INTRODUCTION)
            binding!!.socialProfileIntroduction.maxLines = MAX_LINE_OF_INTRODUCTION
        }
    }

    /**
     * The snackbar is anchored to the activity's content view and is skipped without error when
     * the fragment is detached.
     */
    fun showSnackbar(message: String) {
        val activity = this.activity

        if (activity != null) {
            Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * The activity may be null here; it is passed through to sign-in navigation unchanged.
     */
    fun showLoginPrompt() {
        SignInNavigation.navigateToSignIn(activity, null, SignInNavigation.SignInPurpose.LOGIN, null, null)
    }

    /**
     * A valid URL is loaded directly. Anything else is loaded through runOnUiThread on the
     * hosting activity.
     */
    fun loadAvatar(url: String) {
        if (URLUtil.isValidUrl(url)) {
            profileHelper?.loadAvatar(url)
        } else {
            requireActivity().runOnUiThread { profileHelper?.loadAvatar(url) }
        }
    }

    /**
     * A null model does nothing. model.id may itself be null, and each branch below handles that
     * differently.
     */
    fun handlePlaylistAction(
        action: SocialProfileViewModel.PlayListActionType,
        model: PlayListUIModel?
    ) {
        if (model == null) return
        val id = model.id
        when (action) {
            // Builds the detail page with playlistId and the signed-in userId, but pushes it only
            // when a navigation context exists and the id is non-null. The view-list event is
            // tracked in every case.
            SocialProfileViewModel.PlayListActionType.ACCESS, SocialProfileViewModel.PlayListActionType.OPEN -> {
                val context = this.activity
                val userId = RecordTool.getUserAccountId()
                val nc = NavigationContextFactory.createNavigationContext(context)
                if (nc != null) {
                    val bundle = bundleOf("playlistId" to id, "userId" to userId)
                    val detailFragment: Fragment = SocialPlaylistDetailFragment()
                    detailFragment.arguments = bundle
                    if (id != null) {
                        nc.pushFragment(detailFragment, null)
                    }
                }
                SocialProfileTrackingHelper.trackViewList(
                    getScreenName(),
                    model.id,
                    model.title,
                    model.authorId,
                    model.authorName
                )
            }

            // Pushes a new instance of this fragment carrying the author's id, which runs its own
            // onCreate checks and gets its own result keys.
            SocialProfileViewModel.PlayListActionType.ACCESS_PROFILE -> {
                val context = this.activity
                val args = NavigationToSocialProfileArg(SocialProfileUIModel(model.authorId))
                val nc = NavigationContextFactory.createNavigationContext(context)
                if (nc != null) {
                    val profileFragment: Fragment = SocialProfileFragment()
                    profileFragment.arguments = args.toBundle()
                    nc.pushFragment(profileFragment, null)
                }
                SocialProfileTrackingHelper.trackViewClick(
                    getScreenName(),
                    model.authorId,
                    model.authorName
                )
            }

            // The editor reports back on createPlaylistRequestKey, and the listener from onCreate
            // then reloads the playlists.
            SocialProfileViewModel.PlayListActionType.EDIT -> {
                SocialNavigation.navigateToPlaylistEditor(
                    activity, PersonalPlaylistEditorFragmentArg(id, null), createPlaylistRequestKey
                )
                SocialProfileTrackingHelper.trackEditList(getScreenName())
            }

            // Nothing is deleted until the positive button is pressed; DeleteListClickListener
            // receives this fragment and the model.
            SocialProfileViewModel.PlayListActionType.DELETE -> {
                ActivityAlertDialogBuilder(requireActivity()).apply {
                    setMessage(getString(R.string.playlist_confirm_delete))
                    setPositiveButton(
                        getString(R.string.playlist_confirm),
                        DeleteListClickListener(this@SocialProfileFragment, model)
                    )
                    setNegativeButton(getString(R.string.playlist_cancel), null)
                }.show()
            }

            // Anonymous users get the sign-in prompt instead. The snackbar appears right after the
            // view-model call and does not wait for its outcome.
            SocialProfileViewModel.PlayListActionType.LIKE -> {
                if (LoginTool.isLogin) {
                    viewModel.setPlaylistLiked(model.id, true)
                    val msg = getString(R.string.playlist_marked_as_liked)
                    showSnackbar(msg)
                    SocialProfileTrackingHelper.trackListInteraction(
                        getScreenName(),
                        "Like",
                        model.id,
                        model.title,
                        model.authorId,
                        model.authorName
                    )
                } else {
                    showLoginPrompt()
                }
            }

            // Unlike LIKE, this branch records no analytics event.
            SocialProfileViewModel.PlayListActionType.UN_LIKE -> {
                if (LoginTool.isLogin) {
                    viewModel.setPlaylistLiked(id, false)
                    val msg = resources.getString(R.string.playlist_marked_as_unliked)
                    showSnackbar(msg)
                } else {
                    showLoginPrompt()
                }
            }

            // Mirrors LIKE using the saved flag, tracked as "Save".
            SocialProfileViewModel.PlayListActionType.SAVE -> {
                if (LoginTool.isLogin) {
                    viewModel.setPlaylistSaved(id, true)
                    val msg = getString(R.string.playlist_followed)
                    showSnackbar(msg)
                    SocialProfileTrackingHelper.trackListInteraction(
                        getScreenName(),
                        "Save",
                        model.id,
                        model.title,
                        model.authorId,
                        model.authorName
                    )
                } else {
                    showLoginPrompt()
                }
            }

            // Mirrors UN_LIKE using the saved flag, with no analytics event.
            SocialProfileViewModel.PlayListActionType.UN_SAVED -> {
                if (LoginTool.isLogin) {
                    viewModel.setPlaylistSaved(id, false)
                    val msg = getString(R.string.playlist_unfollowed)
                    showSnackbar(msg)
                } else {
                    showLoginPrompt()
                }
            }

            // The share card opens with auto-share turned off. The "Share" event is tracked even
            // when no activity is attached and no card is shown.
            SocialProfileViewModel.PlayListActionType.SHARE -> {
                val activity = this.activity
                val sharedCard: SharedCardPlaylistUIModel = model.toSharedCardPlaylistUIModel()

                if (activity != null) {
                    val shareCardFragment = SocialPersonalPlaylistShareCardFragment()
                    val bundle = Bundle()
                    bundle.putString("id", id)
                    bundle.putParcelable("playlistCardUIModel", sharedCard)
                    bundle.putBoolean("enableAutoShare", false)
                    shareCardFragment.arguments = bundle
                    shareCardFragment.show(
                        activity.supportFragmentManager,
                        "SocialPersonalPlaylistShareCardFragment"
                    )
                }
                SocialProfileTrackingHelper.trackListInteraction(
                    getScreenName(),
                    "Share",
                    model.id,
                    model.title,
                    model.authorId,
                    model.authorName
                )
            }

            // Only an information dialog is shown; the hidden playlist stays closed.
            SocialProfileViewModel.PlayListActionType.CLICK_HIDDEN_ITEM -> {
                ActivityAlertDialogBuilder(requireActivity()).apply {
                    setMessage(getString(R.string.playlist_hidden_due_to_inappropriate_content))
                    setPositiveButton(getString(R.string.playlist_understood), DismissClickListener())
                }.show()
            }

            // Asks for confirmation and then clears the saved flag, as UN_SAVED does but without a
            // snackbar. When the user is not signed in, nothing happens and no sign-in prompt is
            // shown.
            SocialProfileViewModel.PlayListActionType.DELETE_SAVED -> {
                if (LoginTool.isLogin) {
                    ActivityAlertDialogBuilder(requireActivity()).apply {
                        setMessage(getString(R.string.playlist_confirm_delete))
                        setPositiveButton(
                            getString(R.string.playlist_confirm),
                        ) { _, _ -> viewModel.setPlaylistSaved(id, false) }
                        setNegativeButton(getString(R.string.playlist_cancel), null)
                    }.show()
                }
            }
        }
    }

    /**
     * A section's see-all opens that section's playlists on their own page. Nothing opens while
     * the list is empty or still holds the empty placeholder card. The viewer owns the profile
     * only when the signed-in account id (an empty one counts as none) is the profile's id.
     */
    fun openPlaylistSeeAll(type: SocialPlaylistSeeAllUIHelper.PlaylistsType) {
        val items = when (type) {
            SocialPlaylistSeeAllUIHelper.PlaylistsType.CREATED -> viewModel.createdPlaylistItems.value
            SocialPlaylistSeeAllUIHelper.PlaylistsType.SAVED -> viewModel.savedPlaylistItems.value
        }
        // For example, a list holding only the empty placeholder card, or a null list before
        // loading, returns here without opening anything.
        if (items.isNullOrEmpty() || items.any { it is PlaylistVideoItem.EmptyItem }) return
        val userAccountId = RecordTool.getUserAccountId().takeIf { it.isNotEmpty() }
        val ownerId = viewModel.profileId.value ?: ""
        val isOwner = userAccountId != null && userAccountId == ownerId
        val ownerName = viewModel.profile.value?.name ?: ""
        // The see-all page reports back on accessSeeAllRequestKey, whose listener does nothing;
        // the reload comes from this page's onResume instead.
        SocialNavigation.navigateToPlaylistSeeAll(
            activity, SocialPlaylistSeeAllArg(isOwner, ownerId, ownerName, type, items), accessSeeAllRequestKey
        )
    }

    /**
     * Returns early when detached. Otherwise it dismisses any current dialog and stores a new one,
     * so repeated refreshes never leave two dialogs held.
     */
    fun showLoadingDialog() {
        if (activity == null) return
        loadingDialog?.dismiss()
        loadingDialog = AccountDialogHolder().also { dialog ->
            val activity = this.activity
            if (activity != null) {
                DialogHelper.show(activity, dialog, true, 15000, false)
            }
        }
    }

    /**
     * This returns without fetching until a profile id is set.
     */
    fun loadPlaylists() {
        // The launch uses viewModelScope, so the fetch outlives this view and is cancelled only
        // when the view model is cleared.
        val profileId =
            viewModel.profileId.value as String? ?: return /*avoid the value is null*/
        viewModel.viewModelScope.launch { viewModel.fetchPlaylists(profileId) }
    }

    /**
     * Each time a card image finishes loading, the tracker is asked to recheck visibility; this
     * does nothing once the tracker has been released.
     */
    val impressionCallback = object : ICardImpressionViewHolder.LoadImpressionImageCallBack {
        override fun onLoaded() {
            impressionTracker?.scheduleImpressionCheck(true)
        }
    }

    /**
     * Position -1 means the holder has no adapter position and is skipped. Reported positions are
     * 1-based, so the card at adapter position 0 is sent as 1. The holder records its own
     * impression after the event is tracked.
     */
    fun trackCardImpression(
        holder: BaseSocialPlaylistAdapter.VisibleViewHolder,
        position: Int,
        model: PlayListUIModel?
    ) {
        if (position == -1 || model == null) return
        SocialProfileTrackingHelper.trackCardImpression(
            getScreenName(),
            position + 1,
            null,
            model.id,
            model.title,
            model.authorId,
            model.authorName
        )
        holder.reportImpression()
    }

    /**
     * Ownership is worked out again on every load, so signing in or out between loads updates
     * isMyAccount. When profileId has no value the method returns before touching the view model.
     */
    fun loadProfileHeader() {
        val isMyAccount = (viewModel.profileId.value as String?)?.let { id ->
            RecordTool.getUserAccountId() == id
        } ?: false
        val pageId = viewModel.profileId.value as String? ?: return
        viewModel.isMyAccount.value = isMyAccount
        viewModel.viewModelScope.launch { viewModel.getSocialProfile(pageId) }
    }

    /**
     * The share card is shown only when an activity is attached, but the share-profile event is
     * tracked in every case.
     */
    fun shareProfile(profile: SocialProfileUIModel) {
        val activity = this.activity
        val id = profile.id
        val name = profile.name
        val description = profile.introduction
        val photoUrl = profile.avatarUrl

        if (activity != null) {
            val shareCardFragment = SocialProfileShareCardFragment()
            val bundle = bundleOf("id" to id, "name" to name)
            bundle.putString("description", description)
            bundle.putString("photoUrl", photoUrl)
            shareCardFragment.arguments = bundle
            shareCardFragment.show(activity.supportFragmentManager, "SocialProfileShareCardFragment")
        }
        SocialProfileTrackingHelper.trackShareProfile(getScreenName(), id, profile.name)
    }

    /**
     * The content group follows getScreenName(). Your own profile gives "MyAccountPage" and someone
     * else's gives "SocialProfileView"'s group "SocialProfilePage". The result is null when the id
     * is missing or the page name matches neither.
     */
    override fun isScreenTrackable(): Boolean = true

    /**
     * Both known screen names give a bundle with profile_id set to the profile's id, plus their
     * content group. A missing bundle or id gives null.
     */
    override fun getScreenParams(): Bundle? {
        return arguments?.let { bundle ->
            val id = bundle.toSocialProfileArg().profile?.id ?: return null
            when (getScreenName()) {
                "SocialProfileEditor" -> {
                    return bundleOf(
                        "profile_id" to id
                    ).apply {
                        putString(EventParams.KEY_CONTENT_GROUP, "MyAccountPage")
                    }
                }

                "SocialProfileView" -> {
                    return bundleOf(
                        "profile_id" to id
                    ).apply {
                        putString(
                            EventParams.KEY_CONTENT_GROUP,
                            "SocialProfilePage"
                        )
                    }
                }
            }
            null
        }
    }

    /**
     * Returns null when there are no arguments or no profile id. Otherwise, account "42" viewing
     * profile "42" gives "SocialProfileEditor", and viewing profile "7" gives "SocialProfileView".
     */
    override fun getScreenName(): String? {
        return arguments?.let { bundle ->
            val id = bundle.toSocialProfileArg().profile.id ?: return null
            val isMyAccount = RecordTool.getUserAccountId() == id
            return if (isMyAccount) {
                "SocialProfileEditor"
            } else {
                "SocialProfileView"
            }
        }
    }

    companion object {
        private const val TAG = "SocialProfileFragment"

        /**
         * Line caps used by setIntroductionExpanded: 3 when collapsed, and 5 as the animation
         * target when expanded.
         */
        private const val MAX_LINE_OF_INTRODUCTION: Int = 3
        private const val MAX_LINE_OF_EXPANDED_INTRODUCTION: Int = 5

        /**
         * Prefixes for the per-instance result keys; each is joined with the instance's hashCode.
         */
        private const val PREFIX_CREATE_PLAYLIST_RESULT = "SocialProfileFragment_CreatePlayList_"
        private const val PREFIX_EDIT_PROFILE_RESULT = "SocialProfileFragment_EditProfile_"
        private const val PREFIX_ACCESS_SEE_ALL_RESULT =
            "SocialProfileFragment_AccessSeeAll_"

    }
}
