package com.zentevia.asiaplay.fragment

import com.zentevia.asiaplay.navigation.PushTarget
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.WebCMS
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.NewZenteViaWebPageActivity
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import kotlinx.coroutines.launch
import unnamed.BundleSource
import unnamed.PushNotificationParser
import unnamed.SupportAndInformationBinding
import unnamed.SupportAndInformationViewModel

class SupportAndInformationFragment : BaseFragment(), BundleSource {
    val viewModel :SupportAndInformationViewModel by viewModels()

    override val isShowToolbar = true
    /**
     * The content group matches the screen name, both "InfoPage".
     */
    override fun getScreenParams(): Bundle {
        return Bundle().apply {
            putString(EventParams.KEY_CONTENT_GROUP, "InfoPage")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED and restarts on each
            // start, so a page opens only while this screen is visible. Launched in onCreate, one
            // collector serves the fragment through view recreation.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null values are skipped, but the clear after the block runs for every emission,
                // null ones included.
                viewModel.e.collect {
                                it?.let { event ->

                                    val initializationData = event.initializationData
                                    val requestType = event.requestType
                                    // SUPPORT_CENTER opens a separate web page activity; every
                                    // other request type pushes a MyAccountWebViewFragment on top
                                    // of this screen, with sharing off.
                                    when(requestType){
                                        WebCMS.WebCMSRequireType.SUPPORT_CENTER ->{
                                            val url = initializationData.url
                                            val pageTitleResId = initializationData.pageTitleResId
                                            val customizedScreenName = initializationData.customizedScreenName
                                            val customizedContentGroup = initializationData.customizedBundle
                                            // A null title resource gives an empty title here.
                                            NewZenteViaWebPageActivity.WebPageLauncher.start(requireActivity(),
                                                url,
                                                pageTitleResId?.let { t -> requireContext().getString(t) } ?:"",
                                                customizedScreenName,

                                                customizedContentGroup)
                                        }
                                        else ->{
                                            val url = initializationData.url
                                            val pageTitleResId= initializationData.pageTitleResId
                                            val customizedScreenName= initializationData.customizedScreenName
                                            val customizedContentGroup= initializationData.customizedBundle

                                            val args = Bundle()
                                            args.putString("target_url", url)
                                            args.putString("page_title", requireContext().getString(pageTitleResId))
                                            args.putBoolean("isCanShare", false)
                                            args.putBoolean("ARG_HAS_NAV", true)
                                            args.putBoolean("isEdgedToEdged", true)
                                            args.putString("customizedScreenName", customizedScreenName)
                                            args.putBundle("customizedContentGroup", customizedContentGroup)
                                            val myAccountWebViewFragment =
                                                MyAccountWebViewFragment()
                                            myAccountWebViewFragment.M0(args)
                                            PushNotificationParser.invokeOnFragment( activity, myAccountWebViewFragment, PushTarget.Top)
                                        }
                                    }

                                }

                                // the request has been handled, clear it
                                viewModel.d.value = null
                            }
            }

        }



    }

    override fun getScreenName(): String {
        return "InfoPage"
    }

    var binding: SupportAndInformationBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding lives only from here until onDestroyView, which sets it to null so the
        // fragment does not keep a destroyed view hierarchy.
        binding = SupportAndInformationBinding.inflate(inflater,container,false)

        // the call-us and FAQ options are not offered
        binding!!.itemCallUs.setVisibility(View.GONE)
        // With the FAQ row GONE, its click listener below cannot fire.
        binding!!.itemFaq.setVisibility(View.GONE)

        binding!!.navigationBar.titleView.setText(R.string.Home_Footer_Serviceinformation)
        binding!!.navigationBar.contentView.setBackgroundResource(R.color.toolbar_color)
        binding!!.navigationBar.backIcon.setOnClickListener {
            onNavigationIconTapped()
        }
        binding!!.itemAbout.setOnClickListener{
            // Every row passes the same baseInitializationData; only the request type decides
            // which page opens.
            viewModel.load(WebCMS.WebCMSRequireType.ABOUT,baseInitializationData)
        }

        binding!!.itemSupportCenter.setOnClickListener{
            viewModel.load(WebCMS.WebCMSRequireType.SUPPORT_CENTER,baseInitializationData)
        }
        binding!!.itemFaq.setOnClickListener{
            viewModel.load(WebCMS.WebCMSRequireType.FAQ,baseInitializationData)
        }
        binding!!.itemTerm.setOnClickListener{
            viewModel.load(WebCMS.WebCMSRequireType.LEGAL,baseInitializationData)
        }
        binding!!.itemPrivacyPolicy.setOnClickListener{
            viewModel.load(WebCMS.WebCMSRequireType.PRIVACY,baseInitializationData)
        }
        binding!!.copyRight.setOnClickListener{
            DialogManager.showInfoDialog(
                context,
                BaseControlUtils.richTextToSpan(
                    requireContext().getString(R.string.copy_right_content),
                    null,
                    null
                ),
                null,
                requireContext().getString(R.string.COMMON_OKAY),
                null,
                0,
                requireContext().getDimensionPixelSize(R.dimen.copy_right_dialog_confirm_button_margin_top),
                null,
                null
            )
        }
        return binding!!.root
    }

    override  fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
