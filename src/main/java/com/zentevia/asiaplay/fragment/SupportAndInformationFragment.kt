/*
 * Shows a support and information menu whose rows each ask SupportAndInformationViewModel to fetch
 * page data for one WebCMS request type. The fragment does not navigate in the click handlers: it
 * collects the view model's state from onCreate and opens the page when an event arrives. Support
 * center events start NewZenteViaWebPageActivity, and every other type pushes a
 * MyAccountWebViewFragment. After each emission the state is cleared, so a handled request is not
 * acted on again. The view binding is held only between onCreateView and onDestroyView.
 */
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
import com.zentevia.asiaplay.databinding.FragmentSupportAndInformationBinding
import com.zentevia.asiaplay.navigation.NavigationUtils
import com.zentevia.asiaplay.viewmodel.SupportAndInformationViewModel
import kotlinx.coroutines.launch
import unnamed.BundleSource
import unnamed.CopyrightClickListener

class SupportAndInformationFragment : BaseFragment(), BundleSource {
    val viewModel :SupportAndInformationViewModel by viewModels()

    val isShowToolbar = true
    /**
     * Tags this screen's analytics with the content group "InfoPage", the same value getScreenName
     * returns.
     */
    override fun getScreenParams(): Bundle {
        return Bundle().apply {
            putString(EventParams.KEY_CONTENT_GROUP, "InfoPage")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection is tied to the fragment's own lifecycle, not to the view's. repeatOnLifecycle
        // cancels it when the fragment stops and starts it again on each return to STARTED, so a
        // page is never launched while the fragment is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                                // A null state means no request is pending, so only clearState
                                // runs.
                                it?.let { event ->

                                    val initializationData = event.initializationData
                                    val requestType = event.requestType
                                    when(requestType){
                                        // The support center opens as a separate activity. Its
                                        // title resource is optional here: a null id gives an
                                        // empty title.
                                        WebCMS.WebCMSRequireType.SUPPORT_CENTER ->{
                                            val url = initializationData.url
                                            val pageTitleResId = initializationData.pageTitleResId
                                            val customizedScreenName = initializationData.customizedScreenName
                                            val customizedContentGroup = initializationData.customizedBundle
                                            NewZenteViaWebPageActivity.WebPageLauncher.start(requireActivity(),
                                                url,
                                                pageTitleResId?.let { t -> requireContext().getString(t) } ?:"",
                                                customizedScreenName,

                                                customizedContentGroup)
                                        }
                                        else ->{
                                            // Every other request type, such as ABOUT, LEGAL or
                                            // PRIVACY, is shown as a web view fragment pushed onto
                                            // the current activity.
                                            val url = initializationData.url
                                            val pageTitleResId= initializationData.pageTitleResId
                                            val customizedScreenName= initializationData.customizedScreenName
                                            val customizedContentGroup= initializationData.customizedBundle

                                            // The page is configured only through these argument
                                            // keys, which turn off sharing and turn on the
                                            // navigation bar and edge-to-edge layout.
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
                                            myAccountWebViewFragment.arguments = args
                                            NavigationUtils.navigateToTarget( activity, myAccountWebViewFragment, PushTarget.Top)
                                        }
                                    }

                                }

                                // the request has been handled, clear it
                                viewModel.clearState()
                            }
            }

        }



    }

    override fun getScreenName(): String {
        return "InfoPage"
    }

    /**
     * Non-null only while the view exists, so the `!!` uses in onCreateView are always made after
     * the assignment.
     */
    var binding: FragmentSupportAndInformationBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSupportAndInformationBinding.bind(inflater.inflate(R.layout.fragment_support_and_information, container, false))

        // the call-us and FAQ options are not offered
        binding!!.itemCallUs.setVisibility(View.GONE)
        // itemFaq still gets a click listener below, but a hidden view cannot be tapped.
        binding!!.itemFaq.setVisibility(View.GONE)

        binding!!.navigationBar.navTitle.setText(R.string.Home_Footer_Serviceinformation)
        binding!!.navigationBar.container.setBackgroundResource(R.color.toolbar_color)
        binding!!.navigationBar.navBack.setOnClickListener {
            // The back arrow does whatever the host activity's back handling does, which may be
            // popping this fragment.
            activity?.onBackPressed()
        }
        binding!!.itemAbout.setOnClickListener{
            // Each row only starts a fetch; the result comes back through viewModel.state to the
            // collector set up in onCreate.
            viewModel.fetchSupportInfo(requireContext(), WebCMS.WebCMSRequireType.ABOUT)
        }

        binding!!.itemSupportCenter.setOnClickListener{
            viewModel.fetchSupportInfo(requireContext(), WebCMS.WebCMSRequireType.SUPPORT_CENTER)
        }
        binding!!.itemFaq.setOnClickListener{
            viewModel.fetchSupportInfo(requireContext(), WebCMS.WebCMSRequireType.FAQ)
        }
        binding!!.itemTerm.setOnClickListener{
            viewModel.fetchSupportInfo(requireContext(), WebCMS.WebCMSRequireType.LEGAL)
        }
        binding!!.itemPrivacyPolicy.setOnClickListener{
            viewModel.fetchSupportInfo(requireContext(), WebCMS.WebCMSRequireType.PRIVACY)
        }
        binding!!.copyRight.setOnClickListener(CopyrightClickListener(this))
        return binding!!.root
    }

    override  fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from keeping the destroyed view hierarchy
        // alive while it stays on the back stack.
        binding = null
    }
}
