/*
 * Renders a row of plan-configuration tabs in which one position is drawn as selected, with a
 * white title and arrow and an orange bottom line, and every other tab is grey with a transparent
 * line. A click tells the TabSelectedListener first, then stores the new position and rebinds all
 * rows, then posts a request to scroll that tab to the centre through a snap helper created on
 * first use. A touch listener gives an unselected tab the selected colours while pressed and turns
 * the release into that click. Centring needs the RecyclerView captured in
 * onAttachedToRecyclerView, so before attachment scheduleCenterSelectedItem does nothing.
 */
package com.zentevia.asiaplay.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.SnapVisibleItemToCenterHelper
import com.zentevia.asiaplay.commonlib.widget.InfiniteRecyclerAdapter
import com.zentevia.asiaplay.databinding.ItemPaymentPlanConfigurationBottomLineTabBinding
import com.zentevia.asiaplay.payment.model.plan.PlanAnchorTabData
import com.zentevia.asiaplay.payment.model.plan.PlanConfigurationModel

/**
 * Tab strip with one selected tab. Both counts are the list size, so positions index
 * anchorTabDataList directly.
 */
class PaymentPlanConfigurationsTabAdapter : InfiniteRecyclerAdapter<PaymentPlanConfigurationsTabAdapter.ViewHolder> {

    /**
     * Receives the tapped adapter position while getSelectedPosition still returns the previous
     * tab.
     */
    interface TabSelectedListener {

        fun onTabSelected(position: Int)
    }

    /**
     * Index into anchorTabDataList of the highlighted tab; it starts at 0 and is never checked
     * against the list size.
     */
    private var selectedPosition: Int = 0

    /**
     * Set only in onAttachedToRecyclerView; while null, scheduleCenterSelectedItem posts nothing.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Created on the first centring and then kept, so it is attached to the RecyclerView only
     * once.
     */
    private var snapHelper: SnapVisibleItemToCenterHelper? = null

    var anchorTabDataList: List<PlanAnchorTabData>
    private var tabSelectedListener: TabSelectedListener

    constructor(anchorTabDataList: List<PlanAnchorTabData>, tabSelectedListener: TabSelectedListener) {
        this.anchorTabDataList = anchorTabDataList

        this.tabSelectedListener = tabSelectedListener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView
    }

    override fun getBaseItemCount(): Int {
        return anchorTabDataList.size
    }

    override fun getItemCount(): Int {
        return anchorTabDataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemPaymentPlanConfigurationBottomLineTabBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemBinding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position, anchorTabDataList[position].planConfigurationModel)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // A full rebind is what moves the highlight: the old tab is redrawn unselected and the new
        // one selected.
        notifyDataSetChanged()
    }

    fun scheduleCenterSelectedItem() {
        // Centring runs in a later main-thread message, not inside the click that changed the
        // selection.
        recyclerView?.post {
            centerSelectedItem()
        }
    }

    private fun centerSelectedItem() {
        val selectedPosition = selectedPosition
        // The first call builds the helper and attaches it to the captured RecyclerView; later
        // calls only scroll.
        if (snapHelper == null) {
            snapHelper = SnapVisibleItemToCenterHelper()
            snapHelper?.attachToRecyclerView(recyclerView)
        }
        snapHelper?.scrollToCenter(selectedPosition)
    }

    inner class ViewHolder(val binding: ItemPaymentPlanConfigurationBottomLineTabBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, aModel: PlanConfigurationModel) {
            binding.title.text = aModel.planConfiguration.title
            // The selected tab gets both the bright text and the indicator line, and an unselected
            // tab gets neither.
            if (position == getSelectedPosition()) {
                setSelectedStyle()
                showIndicator()
            } else {
                setUnselectedStyle()
                hideIndicator()
            }

            // Highlight an unselected tab while it is pressed; the release is turned into a click
            binding.root.setOnTouchListener { view, event ->
                if (position != getSelectedPosition()) {
                    // Only unselected tabs react here: DOWN shows the selected colours, UP
                    // performs the click and CANCEL restores grey. For example, if tab 0 is
                    // selected, pressing tab 2 turns it white, and releasing it selects tab 2
                    // through the click listener.
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> setSelectedStyle()
                        MotionEvent.ACTION_UP -> {
                            view.performClick()
                            // Consuming the release keeps the view's own touch handling from
                            // firing a second click after performClick.
                            return@setOnTouchListener true
                        }
                        MotionEvent.ACTION_CANCEL -> setUnselectedStyle()
                    }
                }
                // Every other event, and every event on the selected tab, goes on to default
                // handling, so tapping the selected tab still reaches the click listener.
                false
            }
            // The order matters: notify, then update the selection and rebind, then centre the new
            // tab.
            binding.root.setOnClickListener {
                tabSelectedListener.onTabSelected(position)
                setSelectedPosition(position)
                scheduleCenterSelectedItem()
            }

        }

        /**
         * Changes only the title and arrow, so a pressed, unselected tab shows no bottom line.
         */
        fun setSelectedStyle() {
            binding.title.setTextColor(
                ResourcesCompat.getColor(
                    binding.root.context.resources, R.color.white_ffffffff, null
                )
            )
            binding.downArrow.setImageResource(R.drawable.ic_payment_plan_configuration_tab_arrow_down_white)
        }

        fun setUnselectedStyle() {
            binding.title.setTextColor(
                ResourcesCompat.getColor(
                    binding.root.context.resources, R.color.gray_ff999999, null
                )
            )
            binding.downArrow.setImageResource(R.drawable.ic_payment_plan_configuration_tab_arrow_down_grey)
        }

        fun showIndicator() {
            binding.bottomLine.setBackgroundColor(
                ResourcesCompat.getColor(
                    binding.root.context.resources,
                    R.color.ZenteViaOrange,
                    null
                )
            )
        }

        fun hideIndicator() {
            binding.bottomLine.setBackgroundColor(
                ResourcesCompat.getColor(
                    binding.root.context.resources,
                    R.color.transparent_00000000,
                    null
                )
            )
        }
    }
}
