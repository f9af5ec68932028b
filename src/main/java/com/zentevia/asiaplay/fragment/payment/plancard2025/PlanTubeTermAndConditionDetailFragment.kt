/*
 * Shows a price plan's terms and conditions as a numbered list under a titled navigation bar,
 * inside a PaymentDialogFragment. onCreate reads the title, the list of terms and a tube-style
 * name from the arguments. onCreateView keeps the bound views, and onViewCreated fills them
 * through populateViews, printing any exception. Both the back button and the back press leave
 * this page through the parent dialog.
 */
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
import com.zentevia.asiaplay.databinding.FragmentPlanTermAndConditionBinding
import com.zentevia.asiaplay.databinding.ItemTermsAndConditionsBinding
import unnamed.TermsDetailClickListener

class PlanTubeTermAndConditionDetailFragment : BaseFragment(), OnFragmentBackPressedListener {
    private val tag = PlanTubeTermAndConditionDetailFragment::class.simpleName

    private var rootLayout: ConstraintLayout? = null
    private var backButton: LinearLayout? = null
    private var navigationTitle: CPTextView? = null
    private var detailsTitle: CPTextView? = null
    private var termsContainer: TableLayout? = null

    private var termAndConditionTitle: String? = null
    /**
     * onCreate replaces this empty list with the argument list. That list is null when the
     * argument is absent, and then no rows are added.
     */
    private var termsAndConditions: ArrayList<String?>? = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding throws, naming the view, when the layout lacks one of the views it binds.
        val binding = FragmentPlanTermAndConditionBinding.inflate(inflater, null, false)
        // This is the navigation bar's root, not the page root. It is the view that gets the gray
        // background.
        rootLayout = binding.navigationBar.root
        backButton = binding.navigationBar.navBack
        navigationTitle = binding.navigationBar.navTitle
        detailsTitle = binding.termAndConditionDetailsTitle
        termsContainer = binding.termAndConditionDetailsContainer
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            populateViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call inflates new rows into termsContainer without clearing it first. So calling it
     * twice would list every term twice.
     */
    fun populateViews() {
        // region Navigation View
        rootLayout?.setBackgroundResource(R.color.navigation_bar_background_gray)
        navigationTitle?.text = requireContext().getString(R.string.payment_plan_details)
        backButton?.setOnClickListener(TermsDetailClickListener(this))
        detailsTitle?.text = termAndConditionTitle
        // endregion


        // setup container
        termsAndConditions?.let { terms ->
            try {
                // Numbers come from the position in the whole list, so skipped null or empty
                // entries leave gaps. For example, ["a", "", "c"] gives rows "1." a and "3." c.
                terms.forEachIndexed { index, term ->
                    if (!term.isNullOrEmpty()) {
                        // Attaching to termsContainer adds each row in list order. An exception
                        // part way through keeps the rows already added.
                        ItemTermsAndConditionsBinding.inflate(
                            LayoutInflater.from(context), termsContainer, true
                        ).run {
                            conditionNumber.text = "${index + 1}."
                            conditionText.text = term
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
                // valueOf throws for a name that is not a PricePlanTubeStyle constant, and that
                // exception is ignored here.
                PricePlanTubeStyle.valueOf(it)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Asks the parent dialog to pop back to this fragment's class, passing true. It always reports
     * the back press as handled.
     */
    override fun handleBackPressed(): Boolean {
        (parentFragment as PaymentDialogFragment?)?.popFragmentTo(
            PlanTubeTermAndConditionDetailFragment::class.java, true
        )
        return true
    }

}
