/*
 * Shows a bottom sheet pager of share cards for one user profile, where the viewer can download or
 * share the card on screen, or copy a link to it. onCreateView binds the layout by hand, builds
 * the pager and wires the buttons. onViewCreated observes the view model, rebuilds the pager and
 * seeds the card from the navigation arguments before asking for a fresh profile. Each profile the
 * view model posts goes to the card adapter, and the downloading flag turns all three action
 * buttons on or off together. The pager offers three card styles for the signed-in user's own
 * profile and one for anyone else's.
 */
package com.zentevia.asiaplay.fragment.social.sharecard

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseBottomSheetDialogFragment
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.dialog.AccountDialogHolder
import com.zentevia.asiaplay.helper.SocialHelper
import com.zentevia.asiaplay.model.social.SharedCardProfileUIModel
import com.zentevia.asiaplay.tool.RecordTool
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.databinding.FragmentShareCardProfileBinding
import com.zentevia.asiaplay.datasource.impl.SocialProfileDataSourceImpl
import com.zentevia.asiaplay.navigation.toUserShareCardArg
import com.zentevia.asiaplay.repository.ShareCardRepository
import com.zentevia.asiaplay.utils.SocialShareHelper
import com.zentevia.asiaplay.viewmodel.social.ShareCardDownloadState
import com.zentevia.asiaplay.viewmodel.social.SocialProfileSharedCardViewModel
import kotlinx.coroutines.launch
import unnamed.BundleSource

class SocialProfileShareCardFragment : BaseBottomSheetDialogFragment(), BundleSource {
    /**
     * Dismissed and cleared when a download completes or fails, and again when the view is
     * destroyed.
     */
    private var loadingDialog: AccountDialogHolder? = null
    private lateinit var viewModel: SocialProfileSharedCardViewModel
    /**
     * Set only after every required view is found in onCreateView and cleared in onDestroyView;
     * the methods below that use binding!! must run only while the view exists.
     */
    private var binding: FragmentShareCardProfileBinding? = null
    override fun getScreenParams(): Bundle? {
        // Builds the analytics bundle from getScreenName: the viewer's own profile maps to the
        // account page group, any other profile to the social profile page group, and a missing id
        // or argument gives null.
        arguments?.toUserShareCardArg()?.id?.let { userId ->
            when (getScreenName()) {
                "SocialProfileViewShare" ->
                    return bundleOf("profile_id" to userId).apply {
                        putString(EventParams.KEY_CONTENT_GROUP, "SocialProfilePage")
                    }
                "SocialProfileEditorShare" ->
                    return bundleOf("profile_id" to userId).apply {
                        putString(EventParams.KEY_CONTENT_GROUP, "MyAccountPage")
                    }
                else ->
                    return null
            }
        }
        return null
    }

    fun isFullHeight(): Boolean = true

    override fun getScreenName(): String? {
        // Compares the argument's user id with the signed-in account id, so the same screen
        // reports as the editor share for one's own profile and as the view share for anyone
        // else's.
        arguments?.toUserShareCardArg()?.id?.let { userId ->
            return if (RecordTool.getUserAccountId() == userId)
                "SocialProfileEditorShare"
            else
                "SocialProfileViewShare"
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // ViewModelProvider calls the factory only when no view model is stored for this fragment
        // yet, so an existing instance is reused.
        super.onCreate(savedInstanceState)
        // The repository reads through the social data source on the application context.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val dataSource = SocialProfileDataSourceImpl(requireContext().applicationContext)
                @Suppress("UNCHECKED_CAST")
                return SocialProfileSharedCardViewModel(ShareCardRepository(dataSource)) as T
            }
        })[SocialProfileSharedCardViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_share_card_profile, container, false)
        // Id of the view currently being looked up, reported if it is missing from the layout
        var missingId = R.id.bottom_area
        val bottomArea = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottom_area)
        if (bottomArea != null) {
            missingId = R.id.button_close
            val buttonClose = ViewBindings.findChildViewById<View>(view, R.id.button_close)
            if (buttonClose != null) {
                missingId = R.id.button_copy_link
                val buttonCopyLink = ViewBindings.findChildViewById<TextView>(view, R.id.button_copy_link)
                if (buttonCopyLink != null) {
                    missingId = R.id.button_download
                    val buttonDownload = ViewBindings.findChildViewById<TextView>(view, R.id.button_download)
                    if (buttonDownload != null) {
                        missingId = R.id.button_share
                        val buttonShare = ViewBindings.findChildViewById<TextView>(view, R.id.button_share)
                        if (buttonShare != null) {
                            missingId = R.id.guideline_top
                            val guidelineTop = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_top)
                            if (guidelineTop != null) {
                                missingId = R.id.viewPager
                                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                                if (viewPager != null) {
                                    // Reached only when all seven views exist; otherwise control
                                    // falls through to the exception at the end.
                                    FragmentShareCardProfileBinding(
                                        view as ConstraintLayout,
                                        bottomArea,
                                        buttonClose,
                                        buttonCopyLink,
                                        buttonDownload,
                                        buttonShare,
                                        guidelineTop,
                                        viewPager
                                    ).apply {
                                        binding = this
                                        // Needs binding to be set first, because setupPager reads
                                        // the view pager through binding!!.
                                        setupPager()
                                        buttonDownload.setOnThrottleClickListener {
                                            // Download does nothing until the shown card can be
                                            // drawn.
                                            captureShareCardBitmap(resources)?.let {
                                                // Runs only when a bitmap was captured; the view
                                                // model then saves that bitmap.
                                                CPLog.d("saveImageMedia, ${it.byteCount}, ${viewModel.getShareUrl()}")
                                                viewModel.downloadShareCard(requireContext(), it)
                                            }
                                        }
                                        buttonShare.setOnThrottleClickListener {
                                            // Writes the captured card to the cache and shares the
                                            // returned uri with the share url and profile name; if
                                            // the cache write gives no uri, nothing is shared.
                                            captureShareCardBitmap(resources)?.let {
                                                // Without a loaded profile, the share url is an
                                                // empty string.
                                                val shareUrl = viewModel.getShareUrl() ?: ""
                                                CPLog.d("shareImageMedia, ${it.byteCount}, $shareUrl")
                                                val activity = requireActivity()
                                                SocialHelper.saveBitmapToCache(activity, it)?.let { uri ->
                                                    SocialShareHelper.shareFiles(activity, shareUrl, getProfileUiModel()?.name ?: "", listOf(uri))
                                                }
                                            }
                                        }

                                        buttonCopyLink.setOnThrottleClickListener {
                                            // Copies nothing when the share url is null or empty;
                                            // the clip label is the profile name, or empty before
                                            // a profile is loaded.
                                            viewModel.getShareUrl()?.takeIf { it.isNotEmpty() }?.let { copyLink ->
                                                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                                clipboard.setPrimaryClip(ClipData.newPlainText(getProfileUiModel()?.name ?: "", copyLink))
                                            }
                                        }

                                        buttonClose.setOnThrottleClickListener {
                                            CPLog.d("cpTag: setOnClickListener: $this")
                                            dismiss()
                                        }
                                        // Returns from onCreateView inside apply, so the throw
                                        // below runs only for a missing view.
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id into its resource name so the error is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is looked up on every update, so profiles reach whichever adapter the latest
        // setupPager call installed; a different adapter type is skipped.
        viewModel.profileCardData.observe(viewLifecycleOwner, Observer {
            CPLog.i("cpTag: profileData=$it")
            // Every card page shows this profile.
            (binding?.viewPager?.adapter as? SocialProfileShareCardPageAdapter)?.updateProfile(it)
        })

        viewModel.downloadingData.observe(viewLifecycleOwner, Observer {
            // Share, download and copy link are always enabled or disabled together, and stay
            // off while a card is being saved.
            binding?.apply {
                buttonShare.isEnabled = !it
                buttonDownload.isEnabled = !it
                buttonCopyLink.isEnabled = !it
            }
        })

        // Only a finished or failed download closes the loading dialog; waiting and in-progress
        // states are just logged.
        viewModel.downloadStateData.observe(viewLifecycleOwner, Observer {
            when (it) {
                ShareCardDownloadState.TODO, ShareCardDownloadState.PROGRESS -> CPLog.d("cpTag: loadState=$it")
                ShareCardDownloadState.COMPLETED, ShareCardDownloadState.ERROR -> {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }
                else -> Unit
            }
        })
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed;
        // errors are only logged.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sharedErrorFlow.collect {
                CPLog.v("shareCardInitFlow: $it")
            }
        }
        // Builds the pager again and replaces the adapter set in onCreateView, before any profile
        // is observed or requested.
        setupPager()

        arguments?.toUserShareCardArg()?.let {
            val userId = it.id
            val name = it.name
            val intro = it.description
            val image = it.photoUrl
            // The profile info must have a user id. A null id throws here, before any profile data
            // is posted.
            // Seeds the card from the arguments, with a share url built from the user id, before
            // the update launched below.
            viewModel.showProfileCard(userId!!, name, intro, image)
            viewModel.updateProfileCard(userId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.dismiss()
        loadingDialog = null
        // Dropping the binding here makes binding!! calls after this point throw.
        binding = null
    }

    /**
     * Null until the view model has posted a profile.
     */
    fun getProfileUiModel(): SharedCardProfileUIModel? {
        return viewModel.profileCardData.value
    }

    /**
     * Returns null when the adapter is not the card pager's or the current page has no bound
     * view holder.
     */
    fun captureShareCardBitmap(resources: Resources): Bitmap? {
        var bitmap: Bitmap? = null
        // Throws if the view has been destroyed; if the adapter is not the card adapter,
        // return@apply leaves bitmap null.
        binding!!.viewPager.apply {
            // 1. 取得當前 Adapter
            val adapter = adapter as? SocialProfileShareCardPageAdapter ?: return@apply

            // 2. 取出當前顯示的卡片，進行截圖 (the card must be laid out, because createBitmap
            // rejects a zero width or height)
            bitmap = adapter.captureCard(currentItem)
        }
        // Scales the capture to the fixed output size from integer resources without filtering,
        // whatever the captured card's own size.
        return bitmap?.let {
            Bitmap.createScaledBitmap(
                it,
                resources.getInteger(R.integer.share_card_output_width),
                resources.getInteger(R.integer.share_card_output_height),
                false
            )
        }
    }

    fun setupPager() {
        // Must run while binding is set; every call installs a new adapter and registers another
        // page callback on the same pager.
        binding!!.viewPager.run {

            val args = arguments
            val id = args?.let { it.toUserShareCardArg().id }
            // False when there are no arguments or no id, so a missing id gets the single portrait
            // card.
            val isMyProfile = id != null && id == RecordTool.getUserAccountId()

            adapter = if (isMyProfile)
                SocialProfileShareCardPageAdapter(
                    listOf(
                        ShareCardStyle.PORTRAIT,
                        ShareCardStyle.FORMAL,
                        ShareCardStyle.AVATAR
                    )
                )
            else
                SocialProfileShareCardPageAdapter(
                    listOf(ShareCardStyle.PORTRAIT)
                )
            // Scroll events are only logged; selection is forwarded to the adapter.
            binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    CPLog.d("#createBitmapFromView [onPageScrolled] $position, $positionOffset, $positionOffsetPixels")
                }

                override fun onPageSelected(currentItem: Int) {
                    CPLog.d("#createBitmapFromView [onPageSelected] $currentItem")
                    // Reads the adapter at event time, so a later replacement adapter still
                    // receives the selection.
                    val cardPagerAdapter = binding!!.viewPager.adapter as? SocialProfileShareCardPageAdapter ?: return
                    cardPagerAdapter.updateInfoVisibility(currentItem)
                }
            })
            val interval = this@SocialProfileShareCardFragment.resources
                .getDimensionPixelSize(R.dimen.cp_share_card_pager_interval)
            val cardWidth = this@SocialProfileShareCardFragment.resources
                .getDimensionPixelSize(R.dimen.cp_share_card_card_width)
            // Before the first layout pass measuredWidth is 0, so the width falls back to the
            // pager width dimension, and if that is 0 as well, to the screen width.
            val pagerWidth = binding!!.viewPager.measuredWidth
                .takeIf { it > 0 }
                ?: this@SocialProfileShareCardFragment.resources.getDimensionPixelSize(R.dimen.cp_share_card_pager_width)
                    .takeIf { it > 0 }
                ?: this@SocialProfileShareCardFragment.resources.displayMetrics.widthPixels
            // Centres a card in the pager; for example a 1080 px pager with an 800 px card gives
            // 140 px of padding on each side.
            val sidePadding = (pagerWidth - cardWidth) / 2
            // With at most three card styles, every page stays bound, so captureCard can find the
            // view holder of whichever page is current.
            binding!!.viewPager.offscreenPageLimit = 3
            // Adds interval pixels of space between neighbouring pages while they scroll.
            binding!!.viewPager.setPageTransformer(MarginPageTransformer(interval))
            // ViewPager2 hosts its pages in an internal RecyclerView child
            val recyclerView = binding!!.viewPager.run {
                val count = childCount
                var recyclerView: RecyclerView? = null
                for (i in 0 until count) {
                    // A null child here throws instead of being skipped; the loop stops at the
                    // first RecyclerView.
                    when (val child = getChildAt(i) ?: throw IndexOutOfBoundsException()) {
                        is RecyclerView -> {
                            recyclerView = child
                            break
                        }
                    }
                }
                recyclerView
            }
            // With clipping turned off, neighbouring cards are drawn into the side padding, so
            // they stay partly visible beside the centred card.
            recyclerView?.apply {
                setPadding(sidePadding, 0, sidePadding, 0)
                clipToPadding = false
                clipChildren = false
            }
        }

    }
}
