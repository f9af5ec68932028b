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
import kotlinx.coroutines.launch
import unnamed.BundleFactory
import unnamed.BundleSource
import unnamed.CardPagerAdapter
import unnamed.FragmentShareCardProfileBinding
import unnamed.LoadState
import unnamed.ProfileViewModelFactory
import unnamed.ShareCardContentBinding
import unnamed.ShareCardType
import unnamed.SocialProfileViewModel
import unnamed.ViewBindingUtils
import unnamed.toProfileInfo

class SocialProfileShareCardFragment : BaseBottomSheetDialogFragment(), BundleSource {
    private var loadingDialog: AccountDialogHolder? = null
    private lateinit var viewModel: SocialProfileViewModel
    private var binding: FragmentShareCardProfileBinding? = null
    override fun getScreenParams(): Bundle? {
        // An event bundle exists only when the arguments carry a user id. The content group
        // depends on whether the screen is the user's own editor share or a view of another
        // profile.
        arguments?.toProfileInfo()?.userId?.let { userId ->
            when (getScreenName()) {
                "SocialProfileViewShare" ->
                    return BundleFactory.create("profile_id", userId).apply {
                        putString(EventParams.KEY_CONTENT_GROUP, "SocialProfilePage")
                    }
                "SocialProfileEditorShare" ->
                    return BundleFactory.create("profile_id", userId).apply {
                        putString(EventParams.KEY_CONTENT_GROUP, "MyAccountPage")
                    }
                else ->
                    return null
            }
        }
        return null
    }

    override fun isFullHeight(): Boolean = true

    override fun getScreenName(): String? {
        // The user's own account id gives the editor screen name and any other id gives the view
        // screen name. With no user id there is no screen name, and buildEventBundle then returns
        // null as well.
        arguments?.toProfileInfo()?.userId?.let { userId ->
            return if (RecordTool.getUserAccountId() == userId)
                "SocialProfileEditorShare"
            else
                "SocialProfileViewShare"
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            ProfileViewModelFactory(this)
        )[SocialProfileViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_share_card_profile, container, false)
        // Id of the view currently being looked up, reported if it is missing from the layout
        var missingId = R.id.bottom_area
        // Lookups are nested in layout order. missingId is moved forward before each one, so the
        // exception names the first view not found.
        if (ViewBindingUtils.findChildViewById<ConstraintLayout>(view, R.id.bottom_area) != null) {
            missingId = R.id.button_close
            val buttonClose = ViewBindingUtils.findChildViewById<View>(view, R.id.button_close)
            if (buttonClose != null) {
                missingId = R.id.button_copy_link
                val buttonCopyLink = ViewBindingUtils.findChildViewById<TextView>(view, R.id.button_copy_link)
                if (buttonCopyLink != null) {
                    missingId = R.id.button_download
                    val buttonDownload = ViewBindingUtils.findChildViewById<TextView>(view, R.id.button_download)
                    if (buttonDownload != null) {
                        missingId = R.id.button_share
                        val buttonShare = ViewBindingUtils.findChildViewById<TextView>(view, R.id.button_share)
                        if (buttonShare != null) {
                            missingId = R.id.guideline_top
                            if (ViewBindingUtils.findChildViewById<Guideline>(view, R.id.guideline_top) != null) {
                                missingId = R.id.viewPager
                                val viewPager = ViewBindingUtils.findChildViewById<ViewPager2>(view, R.id.viewPager)
                                if (viewPager != null) {
                                    // The inflated root itself must be a ConstraintLayout, or this
                                    // cast throws.
                                    FragmentShareCardProfileBinding(
                                        view as ConstraintLayout,
                                        buttonClose,
                                        buttonCopyLink,
                                        buttonDownload,
                                        buttonShare,
                                        viewPager
                                    ).apply {
                                        // Assigned before setupPager, which reads binding with a
                                        // non-null assertion.
                                        binding = this
                                        setupPager()
                                        buttonDownload.setOnThrottleClickListener {
                                            // Download does nothing until the view model holds a
                                            // share bitmap. Without a loaded profile, the share
                                            // url is an empty string.
                                            viewModel.shareBitmap.value?.let {
                                                val shareUrl = viewModel.profileLiveData.value?.shareUrl ?: ""
                                                CPLog.d("saveImageMedia, ${it.byteCount}, $shareUrl")
                                                // The flag is read before it is set, so every save
                                                // after the first in this view model passes true.
                                                SocialHelper.instance.saveImageMedia(requireActivity(), it, shareUrl, viewModel.isClickDownload)
                                                viewModel.isClickDownload = true
                                            }
                                        }
                                        buttonShare.setOnThrottleClickListener {
                                            viewModel.shareBitmap.value?.let {
                                                val shareUrl = viewModel.profileLiveData.value?.shareUrl ?: ""
                                                CPLog.d("shareImageMedia, ${it.byteCount}, $shareUrl")
                                                SocialHelper.instance.shareImageToOtherApp(requireActivity(), it, shareUrl)
                                            }
                                        }

                                        buttonCopyLink.setOnThrottleClickListener {
                                            viewModel.profileLiveData.value?.shareUrl?.let { copyLink ->
                                                SocialHelper.instance.copyLinkToClipboard(copyLink)
                                            }
                                        }

                                        buttonClose.setOnThrottleClickListener { view ->
                                            CPLog.d("cpTag: setOnClickListener: $view")
                                            dismiss()
                                        }
                                        // Only a complete set of views returns. Any missing view
                                        // falls through to the exception below.
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name is resolved only on failure, so the message carries a readable name
        // rather than the raw integer id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.profileData.observe(viewLifecycleOwner, Observer {
            CPLog.i("cpTag: profileData=$it")
        })

        viewModel.shareEnabledData.observe(viewLifecycleOwner, Observer {
            // Share, download and copy link are always enabled or disabled together.
            binding?.apply {
                buttonShare.isEnabled = it
                buttonDownload.isEnabled = it
                buttonCopyLink.isEnabled = it
            }
        })

        viewModel.loadStateData.observe(viewLifecycleOwner, Observer {
            when (it) {
                LoadState.TODO, LoadState.PROGRESS -> CPLog.d("cpTag: loadState=$it")
                // Completed and error both end loading, so the dialog is dismissed and dropped in
                // either case.
                LoadState.COMPLETED, LoadState.ERROR -> {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }
                else -> Unit
            }
        })
        lifecycleScope.launch {
            viewModel.shareCardInitFlow.collect {
                CPLog.v("shareCardInitFlow: $it")
            }
        }
        // Each call installs a new adapter and adds another page change callback to the pager.
        setupPager()

        arguments?.toProfileInfo()?.let {
            val userId = it.userId
            val name = it.name
            val intro = it.description
            val image = it.avatarUrl
            // The profile info must have a user id. A null id throws here, before any profile data
            // is posted.
            viewModel.errorLiveData.postValue(userId!!)
            // Seeds the card from the arguments, with a share url built from the user id, before
            // the update launched below.
            viewModel.profileLiveData.postValue(
                SharedCardProfileUIModel(
                    userId,
                    name,
                    intro,
                    image,
                    viewModel.buildSocialProfileUrl(userId)
                )
            )
            // This runs in the view model scope, so it is not cancelled when this view is
            // destroyed.
            viewModel.viewModelScope.launch {
                viewModel.updateProfileCardByUserId(userId)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.dismiss()
        loadingDialog = null
        // Methods that assert a non-null binding must not run after this point.
        binding = null
    }

    fun getProfileUiModel(): SharedCardProfileUIModel? {
        // Reads profileData, which is separate from the profileLiveData seeded in onViewCreated.
        return viewModel.profileData.value
    }

    /**
     * Returns null when the adapter is not a CardPagerAdapter or the current page has no bound
     * view holder.
     */
    fun captureShareCardBitmap(resources: Resources): Bitmap? {
        var bitmap: Bitmap? = null
        binding!!.viewPager.apply {
            // 1. 取得當前 Adapter
            val adapter = adapter as? CardPagerAdapter ?: return@apply

            // 2. 拿到當前顯示的 ItemView 對應的 ViewHolder
            val currentIndex = currentItem
            val viewHolder =
                adapter.recyclerView?.findViewHolderForAdapterPosition(currentIndex) as? CardPagerAdapter.CardViewHolder

            // 3. 取出 ViewHolder 的 View，進行截圖
            viewHolder?.let {
                val card = it.binding.root
                // The current card must be laid out, because createBitmap rejects a zero width or
                // height.
                bitmap = Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap!!)
                card.draw(canvas)
            }
        }
        return bitmap?.let {
            // Scaled without filtering to the output size from integer resources. The aspect ratio
            // changes if the card's ratio differs from that size.
            Bitmap.createScaledBitmap(
                it,
                resources.getInteger(R.integer.share_card_output_width),
                resources.getInteger(R.integer.share_card_output_height),
                false
            )
        }
    }

    fun setupPager() {
        binding!!.viewPager.run {

            val args = arguments
            val id = args?.let { it.toProfileInfo().userId }
            val isMyProfile = id != null && id == RecordTool.getUserAccountId()

            // Only the user's own profile gets three card styles. Other profiles get a single
            // portrait card.
            adapter = if (isMyProfile)
                CardPagerAdapter(
                    listOf(
                        ShareCardType.PORTRAIT,
                        ShareCardType.FORMAL,
                        ShareCardType.AVATAR
                    )
                )
            else
                CardPagerAdapter(
                    listOf(ShareCardType.PORTRAIT)
                )
            binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    CPLog.d("#createBitmapFromView [onPageScrolled] $position, $positionOffset, $positionOffsetPixels")
                }

                // The selected card hides its bottom layout and every other card shows it. Pages
                // without a bound view holder are skipped.
                override fun onPageSelected(currentItem: Int) {
                    CPLog.d("#createBitmapFromView [onPageSelected] $currentItem")
                    val cardPagerAdapter = binding!!.viewPager.adapter as? CardPagerAdapter ?: return
                    for (i in 0 until cardPagerAdapter.itemCount) {
                        val viewHolder =
                            cardPagerAdapter.recyclerView?.findViewHolderForAdapterPosition(i) as? CardPagerAdapter.CardViewHolder
                        if (viewHolder != null) {
                            (viewHolder.binding.content as ShareCardContentBinding).bottomLayout.visibility =
                                if (i != currentItem) View.VISIBLE else View.GONE
                        }
                    }
                }
            })
            val interval = this@SocialProfileShareCardFragment.resources
                .getDimensionPixelSize(R.dimen.cp_share_card_pager_interval)
            val cardWidth = this@SocialProfileShareCardFragment.resources
                .getDimensionPixelSize(R.dimen.cp_share_card_card_width)
            // Width falls back from the measured width, to the dimension resource, to the screen
            // width, skipping any value of zero.
            val pagerWidth = binding!!.viewPager.measuredWidth
                .takeIf { it > 0 }
                ?: this@SocialProfileShareCardFragment.resources.getDimensionPixelSize(R.dimen.cp_share_card_pager_width)
                    .takeIf { it > 0 }
                ?: this@SocialProfileShareCardFragment.resources.displayMetrics.widthPixels
            // For example, a 1080 px pager with an 800 px card gives 140 px per side, which
            // centres the card between its neighbours.
            val sidePadding = (pagerWidth - cardWidth) / 2
            // With at most three cards, every card stays bound. This lets page selection and
            // capture find their view holders.
            binding!!.viewPager.offscreenPageLimit = 3
            binding!!.viewPager.setPageTransformer(MarginPageTransformer(interval))
            // ViewPager2 hosts its pages in an internal RecyclerView child
            val recyclerView = binding!!.viewPager.run {
                val count = childCount
                var recyclerView: RecyclerView? = null
                for (i in 0 until count) {
                    // A null child at an index below childCount throws rather than being skipped.
                    when (val child = getChildAt(i) ?: throw IndexOutOfBoundsException()) {
                        is RecyclerView -> {
                            recyclerView = child
                            break
                        }
                    }
                }
                recyclerView
            }
            recyclerView?.apply {
                setPadding(sidePadding, 0, sidePadding, 0)
                // Turning clipping off lets neighbouring cards draw into the side padding.
                clipToPadding = false
                clipChildren = false
            }
            val lifecycleOwner = viewLifecycleOwner
            val onPagerSettled = { viewModel.updateShareCardState(true) }
            // Posted to run after the current layout pass. The lifecycle check skips the update if
            // the view was destroyed before the post runs.
            binding!!.viewPager.post {
                if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    onPagerSettled()
                }
            }
        }

    }
}
