package com.zentevia.asiaplay.fragment.payment.plancard2025

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.type.PricePlanTubeStyle
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingConstraintLayout
import com.zentevia.asiaplay.widget.CPNestedScrollView
import com.zentevia.asiaplay.base.OnFragmentBackPressedListener
import unnamed.NavigationBarBinding
import unnamed.TermsAndConditionsItemBinding
import unnamed.TermsDetailClickListener
import unnamed.ViewLookup

/**
 * Shows a title and a numbered list of terms. Back navigation is handed to the parent
 * PaymentDialogFragment.
 */
class PlanTubeTermAndConditionDetailFragment : BaseFragment(), OnFragmentBackPressedListener {
    private val tag = PlanTubeTermAndConditionDetailFragment::class.simpleName

    private var rootLayout: ConstraintLayout? = null
    private var backButton: LinearLayout? = null
    private var navigationTitle: CPTextView? = null
    private var detailsTitle: CPTextView? = null
    private var termsContainer: TableLayout? = null

    private var termAndConditionTitle: String? = null
    /**
     * onCreate replaces this default, and the result is null when the argument is absent. The
     * ?.let in populateViews then adds no rows.
     */
    private var termsAndConditions: ArrayList<String?>? = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_plan_term_and_condition, null, false)
        // id tracks the view being looked up, so the exception below names the first missing one.
        var id = R.id.navigation_bar
        val navigationBarView = ViewLookup.findChild(view, R.id.navigation_bar)
        if (navigationBarView != null) {
            val navigationBar = NavigationBarBinding.bind(navigationBarView)
            id = R.id.term_and_condition_detail_scroll_view
            // The scroll view is only checked for presence and is not kept.
            if (ViewLookup.findChild(view, R.id.term_and_condition_detail_scroll_view) as CPNestedScrollView?
                != null) {
                id = R.id.term_and_condition_details_container
                val containerView = ViewLookup.findChild(view,
                    R.id.term_and_condition_details_container) as TableLayout?
                if (containerView != null) {
                    id = R.id.term_and_condition_details_title
                    val titleView = ViewLookup.findChild(view,
                        R.id.term_and_condition_details_title) as CPTextView?
                    if (titleView != null) {
                        val root = view as SlidingConstraintLayout
                        // This is the navigation bar's root, not the page root. The gray
                        // background set in populateViews covers only the bar.
                        rootLayout = navigationBar.root
                        backButton = navigationBar.backButton
                        navigationTitle = navigationBar.title
                        detailsTitle = titleView
                        termsContainer = containerView
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Failures are printed and swallowed. The page still shows whatever was filled in
            // before the error.
            populateViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun populateViews() {
        // region Navigation View
        rootLayout?.setBackgroundResource(R.color.navigation_bar_background_gray)
        navigationTitle?.text = requireContext().getString(R.string.payment_plan_details)
        backButton?.setOnClickListener(TermsDetailClickListener(this))
        // A missing title argument leaves this text empty.
        detailsTitle?.text = termAndConditionTitle
        // endregion


        // setup container
        termsAndConditions?.let { terms ->
            try {
                // Numbers come from the list index, and null or empty entries are skipped. So
                // ["a", "", "c"] shows "1." and "3.".
                terms.forEachIndexed { index, term ->
                    if (!term.isNullOrEmpty()) {
                        TermsAndConditionsItemBinding.inflate(
                            LayoutInflater.from(context), termsContainer
                        ).run {
                            numberView.text = "${index + 1}."
                            textView.text = term
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        termAndConditionTitle = arguments?.getString("termAndConditionTitle")
        termsAndConditions = arguments?.getStringArrayList("termsAndConditions")
        arguments?.getString("planTubeStyle")?.let {
            try {
                PricePlanTubeStyle.valueOf(it)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The back press is always consumed. A parent of any other non-null type makes the cast throw
     * ClassCastException.
     */
    override fun handleBackPressed(): Boolean {
        (parentFragment as PaymentDialogFragment?)?.popFragmentTo(
            PlanTubeTermAndConditionDetailFragment::class, true
        )
        return true
    }

}
