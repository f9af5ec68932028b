/*
 * Shows a two-level picker inside the player: a main menu with subtitle and audio rows, and a list
 * of track options for the chosen category. The view is inflated and bound by hand in
 * onCreateView, then onViewCreated wires the clicks and starts loading once the root has been laid
 * out. Track lists and the current selection are read from the activity-scoped view model's
 * trackPickerState. Switching between the menu and the list always goes through a 200 ms alpha
 * fade. Any running fades are cancelled before the binding is dropped in onDestroyView.
 */
package com.zentevia.asiaplay.player

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.databinding.FragmentSubtitleAudioPickerBinding
import com.zentevia.asiaplay.player.adapter.TrackOptionAdapter
import com.zentevia.asiaplay.player.model.PickerMode
import com.zentevia.asiaplay.player.model.SubtitleAudioUiState
import com.zentevia.asiaplay.player.model.TrackOption
import com.zentevia.asiaplay.viewmodel.player.ShortDramaViewModel
import kotlinx.coroutines.launch
import unnamed.TitledFragment
import unnamed.TrackOptionItemDecoration

class SubtitleAudioPickerFragment : Fragment(), TitledFragment {

    /**
     * Scoped to the host activity, so the player screen and this picker share one picker state.
     */
    val viewModel: ShortDramaViewModel by activityViewModels()
    var _binding: FragmentSubtitleAudioPickerBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, because _binding is null then.
     */
    val binding: FragmentSubtitleAudioPickerBinding get() = _binding!!
    /**
     * Created in onViewCreated, so it must not be touched before then.
     */
    lateinit var trackOptionAdapter: TrackOptionAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_subtitle_audio_picker, container, false)

        // Looks up a required child of the inflated layout and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnBack = requireChild<ImageButton>(R.id.btnBack)
        val containerMainOptions = requireChild<LinearLayout>(R.id.containerMainOptions)
        // The arrows are looked up so a missing view fails here.
        val ivAudioArrow = requireChild<ImageView>(R.id.ivAudioArrow)
        val ivSubtitleArrow = requireChild<ImageView>(R.id.ivSubtitleArrow)
        val optionAudio = requireChild<ConstraintLayout>(R.id.optionAudio)
        val optionSubtitle = requireChild<ConstraintLayout>(R.id.optionSubtitle)
        val progressLoading = requireChild<ProgressBar>(R.id.progressLoading)
        val rootLayout = view as ConstraintLayout
        val rvOptionList = requireChild<RecyclerView>(R.id.rvOptionList)
        val tvAudioLabel = requireChild<TextView>(R.id.tvAudioLabel)
        val tvAudioValue = requireChild<TextView>(R.id.tvAudioValue)
        val tvCategoryLabel = requireChild<TextView>(R.id.tvCategoryLabel)
        val tvSubtitleLabel = requireChild<TextView>(R.id.tvSubtitleLabel)
        val tvSubtitleValue = requireChild<TextView>(R.id.tvSubtitleValue)

        // The root layout is passed twice: once as the binding root and once as its own named
        // child.
        _binding = FragmentSubtitleAudioPickerBinding(
            rootLayout, btnBack, containerMainOptions, ivAudioArrow, ivSubtitleArrow, optionAudio, optionSubtitle,
            progressLoading, rootLayout, rvOptionList, tvAudioLabel, tvAudioValue, tvCategoryLabel, tvSubtitleLabel, tvSubtitleValue
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A tap reports the option to the view model and then highlights that row locally, without
        // waiting for the state to change.
        trackOptionAdapter = TrackOptionAdapter { position: Int, option: TrackOption ->
            viewModel.selectTrack(option)
            trackOptionAdapter.selectOption(position)
        }
        binding.rvOptionList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = trackOptionAdapter
            // Removing the item animator lets selection changes redraw at once, with no change
            // animation.
            itemAnimator = null
        }

        binding.btnBack.setOnClickListener {
            binding.btnBack.isVisible = false
            binding.tvCategoryLabel.isVisible = false
            // Fades the list out and brings back the main menu; nothing runs after that.
            fadeOutThen(fromList = true) {}
        }

        binding.optionSubtitle.setOnClickListener {
            showTracks(viewModel.trackPickerState.value, isSubtitle = true)
        }

        binding.optionAudio.setOnClickListener {
            showTracks(viewModel.trackPickerState.value, isSubtitle = false)
        }

        binding.rvOptionList.addItemDecoration(TrackOptionItemDecoration())

        // The null check covers a layout callback that fires after onDestroyView has cleared the
        // binding.
        val startLoading = {
            if (_binding != null) {
                viewModel.loadSubtitleAudio()
                launchInitialLoad()
            }
        }

        // Loading starts at once only if the root is laid out with no pending layout; otherwise it
        // waits for the next layout pass, and the listener removes itself so loading runs once.
        if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
            startLoading()
        } else {
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    startLoading()
                }
            })
        }

    }

    /**
     * Returns null when no context is given.
     */
    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.portraitplayer_infotitle_subtitleaudio)
    }

    /**
     * Fades out whichever panel is showing, hides it, and shows the other at full alpha; `then`
     * runs only from the animation's end action.
     */
    fun fadeOutThen(fromList: Boolean, then: () -> Unit) {
        if (fromList) {
            binding.rvOptionList.animate()
                .alpha(0f).setDuration(200)
                .withEndAction {
                    binding.rvOptionList.isVisible = false
                    binding.containerMainOptions.alpha = 1f
                    binding.containerMainOptions.isVisible = true
                    then()
                }
                .start()
        } else {
            binding.containerMainOptions.animate()
                .alpha(0f).setDuration(200)
                .withEndAction {
                    binding.containerMainOptions.isVisible = false
                    binding.rvOptionList.alpha = 1f
                    binding.rvOptionList.isVisible = true
                    then()
                }
                .start()
        }
    }

    /**
     * When the list is already showing, the options are replaced in place; from the main menu, the
     * menu fades out first. Example: tapping Subtitle from the menu fades the menu for 200 ms,
     * then submits the subtitles.
     */
    fun showTracks(picker: SubtitleAudioUiState, isSubtitle: Boolean) {
        binding.btnBack.isVisible = true
        binding.tvCategoryLabel.isVisible = true
        binding.tvCategoryLabel.text = if (isSubtitle) binding.tvSubtitleLabel.text else binding.tvAudioLabel.text
        val options = if (isSubtitle) picker.subtitles else picker.audioTracks
        // The selected index from the state is later used as the adapter position to highlight.
        val activeId = if (isSubtitle) picker.selectedSubtitleIndex else picker.selectedAudioIndex
        val returnTab = picker.currentMode
        if (binding.rvOptionList.isVisible) {
            submitOptions(options, activeId, returnTab)
        } else {
            fadeOutThen(fromList = false) {
                submitOptions(options, activeId, returnTab)
            }
        }
    }

    /**
     * Clears the highlight first so the old row is not marked in the new list. A copy of the list
     * is submitted, and the active row is marked only once the adapter has applied the list.
     */
    fun submitOptions(options: List<TrackOption>, activeId: Int, returnTab: PickerMode) {
        trackOptionAdapter.selectOption(-1)
        trackOptionAdapter.submitList(options.toList()) {
            trackOptionAdapter.selectOption(activeId)
        }
    }

    fun launchInitialLoad() {
        viewLifecycleOwner.lifecycleScope.launch {
            val picker = viewModel.trackPickerState.value
            // Opens the subtitle list unless the state's current mode is AUDIO.
            showTracks(picker, picker.currentMode != PickerMode.AUDIO)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the fades stops their end actions, which read binding, from running after it
        // is set to null.
        _binding?.rvOptionList?.animate()?.cancel()
        _binding?.containerMainOptions?.animate()?.cancel()
        _binding = null
    }


}
