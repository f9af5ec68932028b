/*
 * Hosts a panel with a close button, a title bar and a list backed by ChannelChatRoomEpgAdapter,
 * using two view models taken from the host activity's store so their state is shared with the
 * activity. The view binding exists only between onCreateView and onDestroyView. onViewCreated
 * wires the close button, gives the list an adapter with no items, starts observeViewModel in the
 * view's lifecycle scope and sets the title bar from the player view model's orientation.
 */
package com.zentevia.asiaplay.fragment.livetv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.ChannelChatRoomEpgAdapter
import com.zentevia.asiaplay.databinding.FragmentChannelEpgBinding
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import kotlinx.coroutines.launch
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import unnamed.LiveTvDependencyProvider
import unnamed.observeViewModel
import unnamed.Orientation
import unnamed.LiveTvPlaybackViewModel
import unnamed.LiveTvPlayerViewModel

class ChannelEpgFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; read it through getBinding.
     */
    private var binding: FragmentChannelEpgBinding? = null

    /**
     * Scoped to the activity's store, so the activity and other fragments using it share one
     * instance; the factory runs only when none exists yet.
     */
    internal val channelViewModel by ViewModelLazy(
        LiveTvPlayerViewModel::class,
        { requireActivity().viewModelStore },
        { LiveTvPlayerViewModel.ViewModelFactory.createFactory(requireContext()) },
        { requireActivity().defaultViewModelCreationExtras }
    )

    /**
     * Also activity-scoped; its factory builds the instance through LiveTvDependencyProvider with
     * the application context.
     */
    internal val epgViewModel by ViewModelLazy(
        LiveTvPlaybackViewModel::class,
        { requireActivity().viewModelStore },
        { viewModelFactory { initializer { LiveTvDependencyProvider.INSTANCE.createProvider(requireContext().applicationContext) } } },
        { requireActivity().defaultViewModelCreationExtras }
    )

    internal lateinit var chatRoomEpgAdapter: ChannelChatRoomEpgAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing the panel leaves no section shown.
        getBinding().imgClosePanel.setOnThrottleClickListener { channelViewModel.setCurrentSection(null) }
        chatRoomEpgAdapter = ChannelChatRoomEpgAdapter().apply {
            epgItems = emptyList()
        }
        getBinding().recyclerView.adapter = chatRoomEpgAdapter

        // The coroutine is cancelled when the view is destroyed, so observing never outlives the
        // binding.
        viewLifecycleOwner.lifecycleScope.launch { observeViewModel() }

        // Applied once, for the orientation the shared view model holds when the view is created.
        updateEpgPanelVisibility(channelViewModel.orientation)
    }

    internal fun getBinding(): FragmentChannelEpgBinding {
        // Throws if called before onCreateView or after onDestroyView.
        return requireNotNull(binding)
    }

    internal fun updateEpgPanelVisibility(mode: Orientation) {
        when (mode) {
            Orientation.Portrait -> getBinding().titleBar.visibility = View.GONE
            Orientation.Landscape -> getBinding().titleBar.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChannelEpgBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached while the binding is still set; after the next line getBinding would throw.
        getBinding().recyclerView.adapter = null
        binding = null
    }

    companion object {
        const val INDEX_KEY = EventParams.KEY_INDEX

        const val EXTRA_CHANNEL_INDEX = "extra_channel_index"
    }
}
