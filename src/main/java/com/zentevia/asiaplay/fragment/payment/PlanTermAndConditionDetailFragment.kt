/*
 * Shows one payment plan's terms and conditions as a numbered list inside a parent
 * PaymentDialogFragment. newInstance packs the title and terms into the arguments Bundle, and
 * onCreate reads them back into fields. onCreateView keeps references to the inflated views, and
 * onViewCreated then fills them through bindData. Both the on-screen back arrow and the system
 * back press hand control to the parent dialog instead of closing this fragment directly.
 */
package com.zentevia.asiaplay.fragment.payment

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

class PlanTermAndConditionDetailFragment : BaseFragment(), OnFragmentBackPressedListener {

    private val logTag = PlanTermAndConditionDetailFragment::class.simpleName

    private var termTitle: String? = null
    /**
     * Becomes null in onCreate when the arguments carry no list, and bindData then adds no rows.
     */
    private var termsAndConditions: List<String>? = mutableListOf()

    private var navigationBar: View? = null
    private var backButton: View? = null
    private var navigationTitle: TextView? = null

    private var titleView: TextView? = null
    private var termsContainer: LinearLayout? = null

    companion object {

        /**
         * The list is copied into an ArrayList because a Bundle stores string lists only in that
         * type. onCreate reads the same two keys back, so renaming a key on one side breaks the
         * other.
         */
        fun newInstance(termAndConditionTitle: String, termsAndConditions: List<String>): PlanTermAndConditionDetailFragment {
            val fragment = PlanTermAndConditionDetailFragment()
            val args = Bundle()
            args.putString("termAndConditionTitle", termAndConditionTitle)
            args.putStringArrayList("termsAndConditions", ArrayList(termsAndConditions))
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Needs the view fields set by onCreateView first; until then, each null-safe call here is
     * simply skipped.
     */
    private fun bindViews() {
        navigationBar?.setBackgroundResource(R.color.navigation_bar_background_gray)
        navigationTitle?.text = resources.getString(R.string.payment_plan_details)

        backButton?.setOnClickListener { closeParentDialog() }
    }

    /**
     * Returns early once PageLifeUtils reports either the parent or this fragment as destroyed, so
     * a late click never reaches a torn-down dialog.
     */
    private fun closeParentDialog() {
        if (PageLifeUtils.isFragmentDestroyed(parentFragment)) {
            return
        }
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return
        }

        (parentFragment as PaymentDialogFragment).handleBack()
    }

    private fun bindData() {
        bindViews()

        titleView?.text = termTitle

        termsAndConditions?.let { addTermItems(it) }
    }

    /**
     * Adds one row per non-empty entry straight into termsContainer, numbered by its position in
     * the whole list. For ["A", "", "C"] the rows read "1. A" and "3. C". Rows are appended, so a
     * second call would add duplicate rows.
     */
    private fun addTermItems(termsAndConditions: List<String>) {
        try {
            termsAndConditions.withIndex().forEach { (i, data) ->
                if (data.isNotEmpty()) {
                    val view = ItemTermsAndConditionsBinding.inflate(LayoutInflater.from(context), termsContainer, true)
                    view.conditionNumber.text = "${i + 1}."
                    view.conditionText.text = data
                }
            }
        } catch (e: Exception) {
            CPLog.log(logTag, e.printStackTrace())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        termTitle = arguments?.getString("termAndConditionTitle")
        termsAndConditions = arguments?.getStringArrayList("termsAndConditions")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FragmentPlanTermAndConditionBinding.inflate(inflater).apply {
            // The qualifier is needed because the binding has its own navigationBar property,
            // which the bare name would resolve to inside apply.
            this@PlanTermAndConditionDetailFragment.navigationBar = this.navigationBar.root
            backButton = this.navigationBar.navBack
            navigationTitle = this.navigationBar.navTitle

            this@PlanTermAndConditionDetailFragment.titleView = this.termAndConditionDetailsTitle
            this@PlanTermAndConditionDetailFragment.termsContainer = this.termAndConditionDetailsContainer
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // A failure while filling the views is logged rather than crashing the page.
            bindData()
        } catch (e: Exception) {
            CPLog.log(logTag, e.printStackTrace())
        }
    }

    /**
     * Always reports the press as handled. The parent dialog pops back to this fragment's class;
     * when there is no parent, nothing is popped.
     */
    override fun handleBackPressed(): Boolean {
        (parentFragment as PaymentDialogFragment?)?.popFragmentTo(PlanTermAndConditionDetailFragment::class.java, true)
        return true
    }

}
