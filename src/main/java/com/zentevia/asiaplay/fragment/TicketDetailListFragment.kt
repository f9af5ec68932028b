/*
 * Shows a list of tickets in a spring-animated dialog fragment. onCreate reads a count argument,
 * and onCreateView binds the views by hand and shows that count in the title. onViewCreated then
 * builds the ViewModel, observes displayInfo and asks it to query tickets. Each result replaces
 * the title count with its total and swaps in a new TicketAdapter. The back button routes through
 * onCloseRequested to the activity's back dispatcher.
 */
package com.zentevia.asiaplay.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.SpringDialogFragment2
import com.zentevia.asiaplay.databinding.ItemTicketdetailBinding
import com.zentevia.asiaplay.databinding.LayoutNavigationBarSimpleBinding
import com.zentevia.asiaplay.databinding.LayoutTicketDetailsBinding
import com.zentevia.asiaplay.model.HotPickTicketDisplayInfo
import com.zentevia.asiaplay.repository.TicketInfoRepository
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingLinearLayout
import com.zentevia.asiaplay.viewmodel.TicketInfoListViewModel
import com.zentevia.asiaplay.viewmodel.TicketViewModelFactory
import com.zentevia.asiaplay.widget.VerticalDividerItemDecoration

open class TicketDetailListFragment : SpringDialogFragment2(), OnFragmentViewDestroyedListener, View.OnClickListener {

    // binding
    private lateinit var fragmentViewBinding: LayoutTicketDetailsBinding

    private var viewModel: TicketInfoListViewModel? = null

    private var ticketCount = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The factory supplies the application and a repository, so the ViewModel is created with
        // these dependencies instead of a no-arg constructor.
        val factory = TicketViewModelFactory(
            requireActivity().application,
            TicketInfoRepository(requireContext())
        )
        viewModel = ViewModelProvider(this, factory)[TicketInfoListViewModel::class.java]

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed. Each result
        // shows the total in the title and replaces the list.
        viewModel?.displayInfo?.observe(viewLifecycleOwner) { info ->
            showRentalCount(info.totalCount)
            fragmentViewBinding.list.adapter = TicketAdapter(info.ticketInfoList)
        }

        // Starts loading; the results arrive through the observer above.
        viewModel?.queryTicketList()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Requests a window without a title bar; the layout provides its own navigation bar.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCloseRequested() {
        // Closes by dispatching a back press to the activity; nothing happens when the fragment is
        // detached.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun animationType(): SpringDialogFragment2.AnimationType {
        return SpringDialogFragment2.AnimationType.TRANSITION
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing count defaults to 0, which the title shows until the first result arrives.
            ticketCount = it.getInt("count", 0)
        }
    }

    /**
     * Builds the label, a space, then "X " and the number; a count of 3 gives "<label> X 3".
     */
    fun showRentalCount(count: Long) {
        fragmentViewBinding.navigationBar.navTitle.setText(R.string.label_single_rental)
        fragmentViewBinding.navigationBar.navTitle.append(" ")
        fragmentViewBinding.navigationBar.navTitle.append("X $count")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view: View = inflater.inflate(R.layout.layout_ticket_details, container, false)
        // 绑定视图控件，缺少必要控件时抛出异常
        var missingId = R.id.bottom_navigation_bar
        val bottomNavigationBar = ViewBindings.findChildViewById<View>(view, R.id.bottom_navigation_bar)
        if (bottomNavigationBar != null) {
            missingId = android.R.id.list
            val recyclerView = ViewBindings.findChildViewById<View>(view, android.R.id.list) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.navigation_bar
                val navigationBar = ViewBindings.findChildViewById<View>(view, R.id.navigation_bar)
                if (navigationBar != null) {
                    val toolbar = LayoutNavigationBarSimpleBinding.bind(navigationBar)
                    missingId = R.id.status_bar
                    val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
                    if (statusBar != null) {
                        fragmentViewBinding = LayoutTicketDetailsBinding(
                            view as SlidingLinearLayout,
                            bottomNavigationBar,
                            recyclerView,
                            toolbar,
                            statusBar
                        )
                        // The layout manager lays out 300 extra pixels beyond the visible area.
                        recyclerView.layoutManager = object : LinearLayoutManager(requireContext()) {
                            @Deprecated("Deprecated in Java")
                            override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
                                return 300
                            }
                        }
                        // If adding the decoration throws IllegalStateException, the list is shown
                        // without dividers.
                        try {
                            fragmentViewBinding.list.addItemDecoration(
                                VerticalDividerItemDecoration(
                                    requireContext(),
                                    R.drawable.shape_rectangle_divider_black,
                                    resources.getDimensionPixelSize(R.dimen.common_vertical_list_divider_margin),
                                    resources.getDimensionPixelSize(R.dimen.common_vertical_list_divider_margin),
                                    R.color.MyBG,
                                    0
                                )
                            )
                        } catch (e: IllegalStateException) {
                            // 添加分隔线失败时忽略
                        }
                        // This fragment handles the click in onClick.
                        fragmentViewBinding.navigationBar.navBack.setOnClickListener(this)
                        fragmentViewBinding.navigationBar.navBack.visibility = View.VISIBLE
                        // Shows the count from the arguments until the ViewModel delivers a total.
                        showRentalCount(ticketCount.toLong())
                        return fragmentViewBinding.getRoot()
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.nav_back -> {
                onCloseRequested()
            }
        }
    }

    override fun onStart() {
        dialog?.window
        super.onStart()
    }

    override fun isFragmentViewDestroyed(): Boolean {
        return false
    }

    /**
     * binding is set in onCreateViewHolder before the holder is returned, so onBindViewHolder can
     * read it.
     */
    class TicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: ItemTicketdetailBinding
    }

    /**
     * Each row shows the plan name, an expiry line from the ticket_expiration_date string and the
     * count as "X n"; a null name or statement renders as empty text.
     */
    class TicketAdapter(private val items: List<HotPickTicketDisplayInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ticketdetail, parent, false)
            // Same pattern as the fragment: missingId tracks the next lookup so the exception
            // names the missing view.
            var missingId = android.R.id.text1
            val primaryText = ViewBindings.findChildViewById<View>(view, android.R.id.text1) as CPTextView?
            if (primaryText != null) {
                missingId = R.id.ticket_count
                val secondaryText = ViewBindings.findChildViewById<View>(view, R.id.ticket_count) as CPTextView?
                if (secondaryText != null) {
                    missingId = android.R.id.title
                    val tertiaryText = ViewBindings.findChildViewById<View>(view, android.R.id.title) as CPTextView?
                    if (tertiaryText != null) {
                        // The row's root must be a LinearLayout; otherwise this cast throws
                        // ClassCastException.
                        val itemContainer = view as LinearLayout
                        val refs = ItemTicketdetailBinding(itemContainer, primaryText, secondaryText, tertiaryText)
                        val holder = TicketViewHolder(itemContainer)
                        holder.binding = refs
                        return holder
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as TicketViewHolder
            val item = items[position]
            viewHolder.binding.title.text = item.planName ?: ""
            viewHolder.binding.text.text = viewHolder.binding.root.resources.getString(
                R.string.ticket_expiration_date,
                item.expiredStatement ?: ""
            )
            viewHolder.binding.ticketCount.text = "X ${item.count}"
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    class EmptyMarker
}
