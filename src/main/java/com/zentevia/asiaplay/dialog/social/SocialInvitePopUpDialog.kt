package com.zentevia.asiaplay.dialog.social

import com.zentevia.asiaplay.utils.ScreenUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseDialogFragment
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.fragment.social.sharecard.RemindShareNewPlaylistFragment
import kotlinx.coroutines.launch
import unnamed.AppLifecycleDispatcher
import unnamed.AuthorAvatarLoadListener
import unnamed.DialogReminderPlaylistCreationAfterWatchBinding
import unnamed.GenericFeatureContentPoolContract
import unnamed.ImageLoadRequest
import unnamed.InsertPlaylistClickListener
import unnamed.PlaylistEventParams
import unnamed.PlaylistRepository
import unnamed.SocialInvitePopUpClickListener
import unnamed.SocialInvitePopUpViewModel
import unnamed.ToastHelper

class SocialInvitePopUpDialog : BaseDialogFragment() {

    var authorName: String = ""
    var authorAvatarUrl: String = ""
    var programId: String = ""
    var programPosterUrl: String = ""

    var binding: DialogReminderPlaylistCreationAfterWatchBinding? = null

    lateinit var viewModel: SocialInvitePopUpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to empty strings.
        programId = arguments?.getString("programId") ?: ""
        authorName = arguments?.getString("authorName") ?: ""
        authorAvatarUrl = arguments?.getString("authorAvatarUrl") ?: ""
        programPosterUrl = arguments?.getString("programPosterUrl") ?: ""
        // ViewModelProvider reuses a stored instance, so the factory runs only when none exists.
        // The repository gets the application context.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val applicationContext = requireContext().applicationContext
                val repository = PlaylistRepository(applicationContext)
                val featureContentPoolContract = GenericFeatureContentPoolContract(repository)
                return SocialInvitePopUpViewModel(featureContentPoolContract) as T
            }
        })[SocialInvitePopUpViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding =
            DialogReminderPlaylistCreationAfterWatchBinding.inflate(
                inflater,
                container,
                false
            )
        this.binding = binding
        binding.authorName.text = authorName
        // Comments are capped at 300 characters.
        binding.commentEdit.setMaxLength(300)

        val avatarContext = requireContext()
        ImageLoadRequest(null).apply {
            context = avatarContext
            url = authorAvatarUrl
            errorDrawableRes = R.drawable.ic_user_avatar
            listener = AuthorAvatarLoadListener(this@SocialInvitePopUpDialog, avatarContext)
        }.load()

        val posterContext = requireContext()
        ImageLoadRequest(null).apply {
            context = posterContext
            url = programPosterUrl
            imageView(binding.cover)
            errorDrawableRes = R.drawable.ic_d4_landscape_poster_placeholder
        }.loadIntoImageView()

        binding.edit.setOnThrottleClickListener(
            listener = InsertPlaylistClickListener(
                this@SocialInvitePopUpDialog,
                binding
            )
        )
        binding.createShare.setOnThrottleClickListener(
            listener = SocialInvitePopUpClickListener(
                this@SocialInvitePopUpDialog,
                binding
            )
        )

        binding.closeButton.setOnThrottleClickListener(listener = { dismissAllowingStateLoss() })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts when the dialog is started again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission, null or not, first calls S0(). The share fragment is shown only
                // for a non-null id.
                viewModel.createdPlaylist.collect { playlistId ->
                    dismissAllowingStateLoss()
                    if (playlistId != null) {
                        val activity = activity
                        val eventParams =
                            PlaylistEventParams(
                                playlistId,
                                "CreatingListCompleted",
                                "PlaylistPage",
                                true
                            )
                        // It is shown on the activity's fragment manager, so it does not depend on
                        // this dialog staying open. It is skipped when the fragment is detached.
                        if (activity != null) {
                            val fragment = RemindShareNewPlaylistFragment()
                            fragment.arguments = eventParams.toBundle()
                            fragment.show(
                                activity.supportFragmentManager,
                                "RemindShareNewPlaylistFragment"
                            )
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each error emission shows a toast and then calls S0().
                viewModel.error.collect {
                    ToastHelper.show(R.string.system_error, this@SocialInvitePopUpDialog)
                    dismissAllowingStateLoss()
                }
            }
        }

        // Analytics
        AppLifecycleDispatcher.getInstance().dispatch(
            requireActivity(),
            Bundle().apply {
                putString(EventParams.KEY_CONTENT_GROUP, "PlaylistPage")
            },
            "CommentPage"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared with the view, so later calls in onResume go through safe calls.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Tablets use a fixed width. Otherwise the width is the decor width minus the margin on
        // both sides; for example, 1080 - 2 * 40 = 1000 px.
        val width =
            if (ScreenUtils.isTabletDevice(requireContext())) requireContext().resources.getDimensionPixelSize(
                R.dimen.social_invite_popup_width_for_tablet
            )
            else requireActivity().window.decorView.measuredWidth - resources.getDimensionPixelSize(
                R.dimen.social_invite_popup_window_horizontal_margin
            ) * 2

        binding?.closeButton?.layoutParams?.apply {
            this.width = width
            // Assigning the params back makes the view request a new layout with the new width.
            binding?.closeButton?.layoutParams = this
        }

        // The window is wider than the content by the close radius on each side, so the close
        // control can overhang the edge. For example, a width of 600 px and a radius of 20 px give
        // a 640 px window. The -2 is WRAP_CONTENT for the height.
        dialog?.window?.setLayout(
            width + resources.getDimensionPixelSize(R.dimen.social_invite_comment_close_radius) * 2,
            -2
        )


        // With no window background, only the layout's own drawing is visible around the content.
        dialog?.window?.setBackgroundDrawable(null)
    }
}
