package com.zentevia.asiaplay.fragment.livetv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.view.CPTextView
import kotlinx.coroutines.launch
import unnamed.ChannelEpgBinding
import unnamed.ChannelEpgClickCallback
import unnamed.ChannelEpgGraphProvider
import unnamed.ChannelEpgObserveCoroutine
import unnamed.ChannelViewModelFactoryProducer
import unnamed.ChatRoomEpgAdapter
import unnamed.DisplayMode
import unnamed.LiveTvPlaybackViewModel
import unnamed.LiveTvPlayerViewModel
import androidx.viewbinding.ViewBindings

/**
 * Panel listing the channel guide with a close button. The title bar is shown only in landscape.
 */
class ChannelEpgFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private var binding: ChannelEpgBinding? = null

    /**
     * Both view models come from the activity's store, so this fragment shares its instances with
     * the activity and other fragments that use the same store.
     */
    private val channelViewModel by ViewModelLazy(
        LiveTvPlayerViewModel::class,
        { requireActivity().viewModelStore },
        ChannelViewModelFactoryProducer(this),
        { requireActivity().defaultViewModelCreationExtras }
    )

    private val epgViewModel by ViewModelLazy(
        LiveTvPlaybackViewModel::class,
        { requireActivity().viewModelStore },
        ChannelEpgGraphProvider(this),
        { requireActivity().defaultViewModelCreationExtras }
    )

    private lateinit var chatRoomEpgAdapter: ChatRoomEpgAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().imgClosePanel.setOnThrottleClickListener(clickCallback = ChannelEpgClickCallback(this, 0))
        chatRoomEpgAdapter = ChatRoomEpgAdapter().apply {
            items = emptyList()
        }
        getBinding().recyclerView.adapter = chatRoomEpgAdapter

        // Tied to the view lifecycle, so collection stops when the view is destroyed, before
        // onDestroyView clears the binding.
        viewLifecycleOwner.lifecycleScope.launch(block = ChannelEpgObserveCoroutine(this, null))

        // Applies the current orientation once; later changes need another
        // updateEpgPanelVisibility call.
        updateEpgPanelVisibility(channelViewModel.orientation)
    }

    private fun getBinding(): ChannelEpgBinding {
        // Throws IllegalArgumentException when called before onCreateView or after onDestroyView.
        return requireNotNull(binding)
    }

    internal fun updateEpgPanelVisibility(mode: DisplayMode) {
        when (mode) {
            DisplayMode.Portrait -> getBinding().titleBar.visibility = View.GONE
            DisplayMode.Landscape -> getBinding().titleBar.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_channel_epg, container, false)
        // Bind the child views; the first one missing from the layout is reported
        var missingId = R.id.emptyText
        binding = run {
            val emptyText = ViewBindings.findChildViewById<View>(view, R.id.emptyText) as CPTextView? ?: return@run null
            missingId = R.id.imgClosePanel
            val imgClosePanel = ViewBindings.findChildViewById<View>(view, R.id.imgClosePanel) as ImageView? ?: return@run null
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView? ?: return@run null
            missingId = R.id.textTitle
            // textTitle must exist in the layout but is not kept in the binding.
            if ((ViewBindings.findChildViewById<View>(view, R.id.textTitle) as TextView?) == null) return@run null
            missingId = R.id.titleBar
            val titleBar = ViewBindings.findChildViewById<View>(view, R.id.titleBar) as LinearLayout? ?: return@run null
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            ChannelEpgBinding(view as ConstraintLayout, emptyText, imgClosePanel, recyclerView, titleBar)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter field outlives the view, so detaching it keeps the adapter from holding on
        // to the old RecyclerView.
        getBinding().recyclerView.adapter = null
        binding = null
    }

    companion object {
        const val INDEX_KEY = EventParams.KEY_INDEX
    }
}
