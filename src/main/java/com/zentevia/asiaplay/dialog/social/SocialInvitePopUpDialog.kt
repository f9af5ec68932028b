/*
 * Shows a dialog where a program can be commented on and turned into a shared playlist. onCreate
 * reads the author, avatar, program and poster values from the arguments, and onCreateView puts
 * them into the inflated views. The edit and create-share buttons pass the dialog and its binding
 * to click listeners. Results come back through two view-model flows, collected only while the
 * dialog is started: a playlist id opens the share-reminder fragment on the activity, and an error
 * code shows a toast. onResume then sizes the card and the window.
 */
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
import android.widget.Toast
import com.bumptech.glide.Glide
import com.zentevia.asiaplay.analytics.AnalyticsTrackManager
import com.zentevia.asiaplay.databinding.DialogReminderPlaylistCreationAfterWatchBinding
import com.zentevia.asiaplay.navigation.NavigationRemindShareNewPlaylistArg
import com.zentevia.asiaplay.repository.SocialProfileRepository
import com.zentevia.asiaplay.repository.SocialProfileRepositoryInjector
import com.zentevia.asiaplay.viewmodel.social.SocialInvitePopUpViewModel
import kotlinx.coroutines.launch
import unnamed.InsertPlaylistClickListener
import unnamed.SocialInvitePopUpClickListener

class SocialInvitePopUpDialog : BaseDialogFragment() {

    /**
     * These four values are replaced from the arguments in onCreate, and any missing key leaves an
     * empty string.
     */
    var authorName: String = ""
    var authorAvatarUrl: String = ""
    var programId: String = ""
    var programPosterUrl: String = ""

    /**
     * Set in onCreateView and cleared in onDestroyView, so code outside that span must use safe
     * calls, as onResume does.
     */
    var binding: DialogReminderPlaylistCreationAfterWatchBinding? = null

    /**
     * Assigned in onCreate, which runs before onViewCreated starts collecting its flows.
     */
    lateinit var viewModel: SocialInvitePopUpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        programId = arguments?.getString("programId") ?: ""
        authorName = arguments?.getString("authorName") ?: ""
        authorAvatarUrl = arguments?.getString("authorAvatarUrl") ?: ""
        programPosterUrl = arguments?.getString("programPosterUrl") ?: ""
        // ViewModelProvider reuses a stored instance, so the factory runs only when none exists.
        // The repository is the app's shared one, on the application context.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val repository = SocialProfileRepositoryInjector.getDependency(SocialProfileRepository::class.java)
                return SocialInvitePopUpViewModel(repository) as T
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
        binding.commentEdit.setMaxLength(300)

        // Glide ties each load to this fragment's lifecycle and shows the fallback drawable when
        // the URL fails to load, including when it is empty.
        Glide.with(this).load(authorAvatarUrl).error(R.drawable.ic_user_avatar).into(binding.authorAvatar)

        Glide.with(this).load(programPosterUrl).error(R.drawable.ic_d4_landscape_poster_placeholder)
            .into(binding.cover)

        binding.edit.setOnThrottleClickListener(
            action = InsertPlaylistClickListener(
                this@SocialInvitePopUpDialog,
                binding
            )
        )
        binding.createShare.setOnThrottleClickListener(
            action = SocialInvitePopUpClickListener(
                this@SocialInvitePopUpDialog,
                binding
            )
        )

        // Dismissing while allowing state loss avoids the exception a plain dismiss throws after
        // the host has saved its state.
        binding.closeButton.setOnThrottleClickListener(action = { dismissAllowingStateLoss() })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarts when the dialog is started again,
            // so values emitted while it is stopped are not handled by this block.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission, null or not, first dismisses the dialog. The share fragment is shown only
                // for a non-null id.
                viewModel.playlistIdFlow.collect { playlistId ->
                    dismissAllowingStateLoss()
                    if (playlistId != null) {
                        // Read after the dismissal is requested, and if it is null the share
                        // fragment is simply not shown.
                        val activity = activity
                        val eventParams =
                            NavigationRemindShareNewPlaylistArg(
                                playlistId,
                                "CreatingListCompleted",
                                "PlaylistPage",
                                true
                            )
                        if (activity != null) {
                            val fragment = RemindShareNewPlaylistFragment()
                            fragment.arguments = eventParams.toBundle()
                            // Shown on the activity's fragment manager instead of this dialog's
                            // child manager, so it does not depend on the dialog being dismissed.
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
                // Each error emission shows a toast and then dismisses the dialog.
                viewModel.errorCodeFlow.collect {
                    // requireContext is reached only while collection runs, which is while the
                    // fragment is at least started and attached.
                    Toast.makeText(requireContext(), R.string.system_error, Toast.LENGTH_SHORT).show()
                    dismissAllowingStateLoss()
                }
            }
        }

        // Analytics
        AnalyticsTrackManager.getInstance().trackScreenView(
            requireActivity(),
            "CommentPage",
            Bundle().apply {
                // Logged once per view creation, so recreating the view logs the screen again.
                putString(EventParams.KEY_CONTENT_GROUP, "PlaylistPage")
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Tablets use a fixed width. Otherwise the margin is taken off both sides of the window's
        // measured width, for example 1080 − 2×48 = 984 px.
        val width =
            if (ScreenUtils.isTabletDevice(requireContext())) requireContext().resources.getDimensionPixelSize(
                R.dimen.social_invite_popup_width_for_tablet
            )
            else requireActivity().window.decorView.measuredWidth - resources.getDimensionPixelSize(
                R.dimen.social_invite_popup_window_horizontal_margin
            ) * 2

        // Reassigning the edited params makes the container request a new layout with the new
        // width.
        binding?.container?.layoutParams?.apply {
            this.width = width
            binding?.container?.layoutParams = this
        }

        // The window is wider than the card by twice the close-radius dimension, for example 984 +
        // 2×16 = 1016 px. The height value −2 is WRAP_CONTENT.
        dialog?.window?.setLayout(
            width + resources.getDimensionPixelSize(R.dimen.social_invite_comment_close_radius) * 2,
            -2
        )


        // Clearing the window background leaves only what the layout itself draws.
        dialog?.window?.setBackgroundDrawable(null)
    }
}
