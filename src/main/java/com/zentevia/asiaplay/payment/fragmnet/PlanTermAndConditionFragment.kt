/*
 * Shows a titled, numbered list of plan terms inside a parent PaymentDialogFragment. newInstance
 * packs the title and terms into the arguments Bundle, and onCreate reads them back under the same
 * keys. onCreateView inflates the layout and caches its views in nullable fields.
 * onActivityCreated then fills those views, so it depends on onCreateView having run first. Both
 * the navigation-bar back button and handleBackPressed hand control back to the parent dialog
 * rather than popping the stack themselves.
 */
package com.zentevia.asiaplay.payment.fragmnet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.base.OnFragmentBackPressedListener
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.databinding.FragmentPlanTermAndConditionBinding
import com.zentevia.asiaplay.databinding.ItemTermsAndConditionsBinding
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.widget.CPNestedScrollView

class PlanTermAndConditionFragment : BaseFragment(), OnFragmentBackPressedListener {

    private val tag = PlanTermAndConditionFragment::class.simpleName
    private var navigationBar: View? = null
    private var backButton: View? = null
    private var titleView: TextView? = null
    private var scrollView: CPNestedScrollView? = null
    private var termsContainer: LinearLayout? = null
    private var titleText: TextView? = null
    private var termAndConditionTitle: String? = null
    /**
     * Replaced in onCreate by the argument value, which is null if the key is absent; initViews
     * then skips adding items.
     */
    private var termsAndConditions: List<String>? = ArrayList<String>()

    companion object {
        fun newInstance(
            termAndConditionTitle: String,
            termsAndConditions: List<String>,
        ): PlanTermAndConditionFragment {
            val fragment = PlanTermAndConditionFragment()
            val bundle = Bundle()
            // These keys must match the ones read in onCreate; the list is copied because
            // putStringArrayList takes an ArrayList.
            bundle.putString("termAndConditionTitle", termAndConditionTitle)
            bundle.putStringArrayList("termsAndConditions", ArrayList(termsAndConditions))
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Any exception while filling views is only logged, so the screen can be left partly filled
     * instead of crashing.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            initViews()
        } catch (e: Exception) {
            CPLog.e(tag, e.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        termAndConditionTitle = arguments?.getString("termAndConditionTitle")
        termsAndConditions = arguments?.getStringArrayList("termsAndConditions")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without the container; the fragment manager attaches the returned root.
        val binding = FragmentPlanTermAndConditionBinding.inflate(inflater)
        navigationBar = binding.navigationBar.root
        backButton = binding.navigationBar.navBack
        titleView = binding.navigationBar.navTitle
        scrollView = binding.termAndConditionDetailScrollView
        termsContainer = binding.termAndConditionDetailsContainer
        titleText = binding.termAndConditionDetailsTitle
        return binding.root
    }

    private fun initNavigationBar() {
        navigationBar?.setBackgroundResource(R.color.navigation_bar_background_gray)
        titleView?.text = resources.getString(R.string.payment_plan_details)
        backButton?.setOnClickListener { navigateBack() }
    }

    private fun initViews() {
        initNavigationBar()
        titleText?.text = termAndConditionTitle
        termsAndConditions?.let { addTermItems(it) }
    }

    /**
     * Asks the parent to pop its stack through this fragment, with the inclusive flag true, and
     * reports the back press as consumed; if there is no parent, nothing is popped but true is
     * still returned.
     */
    override fun handleBackPressed(): Boolean {
        (parentFragment as PaymentDialogFragment?)?.popFragmentTo(
            PlanTermAndConditionFragment::class.java,
            true
        )
        return true
    }

    /**
     * Does nothing once either the parent or this fragment is destroyed according to
     * PageLifeUtils; otherwise the parent decides how to go back.
     */
    private fun navigateBack() {
        if (PageLifeUtils.isFragmentDestroyed(parentFragment)) {
            return
        }
        if (PageLifeUtils.isFragmentDestroyed(this@PlanTermAndConditionFragment)) {
            return
        }
        val dialogFragment = parentFragment as PaymentDialogFragment
        dialogFragment.handleBack()
    }

    /**
     * Empty strings are skipped, but index still advances, so numbers keep list positions: ["a",
     * "", "c"] shows "1." and "3.". Each row attaches itself to termsContainer.
     */
    private fun addTermItems(termsAndConditions: List<String>) {
        try {
            termsAndConditions.forEachIndexed { index, term ->
                if (term.isNotEmpty()) {
                    val binding = ItemTermsAndConditionsBinding.inflate(
                        LayoutInflater.from(context),
                        termsContainer,
                        true,
                    )
                    binding.conditionNumber.text = "${index + 1}."
                    binding.conditionText.text = term
                }
            }
        } catch (e: Exception) {
            CPLog.e(tag, e.toString())
        }
    }
}
