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
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.SpringDialogFragment2
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingLinearLayout
import unnamed.Callback
import unnamed.CallbackHolder
import unnamed.ClassRef
import unnamed.Coroutines
import unnamed.DeviceUtils
import unnamed.DividerDecoration
import unnamed.HotPickOutput
import unnamed.ItemViewRefs
import unnamed.LayoutInflaterUtil
import unnamed.LiveDataObserver
import unnamed.PurchaseHistoryTitleBinding
import unnamed.QueryTicketListContinuation
import unnamed.ResultDispatcher
import unnamed.TicketDetailBinding
import unnamed.TicketDetailViewModel
import unnamed.TicketDetailViewModelFactory
import unnamed.ToolbarBinding
import unnamed.ViewFinder
import unnamed.ViewModelScope

open class TicketDetailListFragment : SpringDialogFragment2(), OnFragmentViewDestroyedListener, View.OnClickListener {

    init {
        ClassRef.of(TicketDetailListFragment::class.java)
            .register()
    }

    // binding
    private lateinit var fragmentViewBinding: TicketDetailBinding

    private var viewModel: TicketDetailViewModel? = null

    private var ticketCount = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val factory = TicketDetailViewModelFactory(
            requireActivity().application,
            PurchaseHistoryTitleBinding(requireContext())
        )
        // The factory supplies the constructor arguments, and the view model is scoped to this
        // fragment, so it is kept across configuration changes.
        viewModel = ViewModelProvider(this, factory)[TicketDetailViewModel::class.java]

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel?.rentalCount?.observe(viewLifecycleOwner, TicketDetailObserverWrapper(ResultDispatcher(this, 4)))

        viewModel?.let {
            Coroutines.launch(ViewModelScope.get(it), block = QueryTicketListContinuation(it, null))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A window feature must be requested before the dialog's content is set, and
            // onCreateDialog runs ahead of that.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onBackPressed() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun getTransitionType(): SpringDialogFragment2.TransitionType {
        return SpringDialogFragment2.TransitionType.TRANSITION
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DeviceUtils.registerFragment(this)

        arguments?.let {
            // A missing "count" argument defaults to 0, so the title then reads "X 0".
            ticketCount = it.getInt("count", 0)
        }
    }

    /**
     * setText replaces the whole title first, so repeated calls swap the " X n" suffix instead of
     * stacking it. For example, count 3 shows the single-rental label followed by " X 3".
     */
    fun showRentalCount(count: Long) {
        // Touching fragmentViewBinding before onCreateView finishes throws, because the lateinit
        // property is still unset.
        fragmentViewBinding.toolbar.titleText.setText(R.string.label_single_rental)
        fragmentViewBinding.toolbar.titleText.append(" ")
        fragmentViewBinding.toolbar.titleText.append("X $count")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view: View = inflater.inflate(R.layout.layout_ticket_details, container, false)
        // 绑定视图控件，缺少必要控件时抛出异常
        var missingId = R.id.bottom_navigation_bar
        val bottomNavigationBar = ViewFinder.findChildViewById(view, R.id.bottom_navigation_bar)
        if (bottomNavigationBar != null) {
            missingId = android.R.id.list
            val recyclerView = ViewFinder.findChildViewById(view, android.R.id.list) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.navigation_bar
                val navigationBar = ViewFinder.findChildViewById(view, R.id.navigation_bar)
                if (navigationBar != null) {
                    val toolbar = ToolbarBinding.bind(navigationBar)
                    missingId = R.id.status_bar
                    val statusBar = ViewFinder.findChildViewById(view, R.id.status_bar)
                    if (statusBar != null) {
                        fragmentViewBinding = TicketDetailBinding(
                            toolbar,
                            bottomNavigationBar,
                            statusBar,
                            recyclerView,
                            view as SlidingLinearLayout
                        )
                        recyclerView.layoutManager = object : LinearLayoutManager(1) {
                            override fun n1(state: RecyclerView.State): Int {
                                return 300
                            }
                        }
                        // If the divider cannot be built and throws IllegalStateException, the
                        // list is shown without dividers and view creation still succeeds.
                        try {
                            fragmentViewBinding.recyclerView.addItemDecoration(
                                DividerDecoration(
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
                        fragmentViewBinding.toolbar.backButton.setOnClickListener(this)
                        fragmentViewBinding.toolbar.backButton.visibility = View.VISIBLE
                        // The title first shows the count from arguments, until the view model's
                        // rentalCount reports a value.
                        showRentalCount(ticketCount.toLong())
                        return fragmentViewBinding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Clicks from views with any other id are ignored.
            R.id.nav_back -> {
                onBackPressed()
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

    class TicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: ItemViewRefs
    }

    class TicketAdapter(private val items: List<HotPickOutput>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflaterUtil.inflate(parent, R.layout.item_ticketdetail, parent, false)
            // missingId always names the next child to look up, so the exception reports the first
            // absent view.
            var missingId = android.R.id.text1
            val primaryText = ViewFinder.findChildViewById(view, android.R.id.text1) as CPTextView?
            if (primaryText != null) {
                missingId = R.id.ticket_count
                val secondaryText = ViewFinder.findChildViewById(view, R.id.ticket_count) as CPTextView?
                if (secondaryText != null) {
                    missingId = android.R.id.title
                    val tertiaryText = ViewFinder.findChildViewById(view, android.R.id.title) as CPTextView?
                    if (tertiaryText != null) {
                        // The item layout root must be a LinearLayout, otherwise the cast fails.
                        val itemContainer = view as LinearLayout
                        val refs = ItemViewRefs(itemContainer, primaryText, secondaryText, tertiaryText)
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
            // A null title or expiration date is shown as empty text rather than "null".
            viewHolder.binding.tertiaryText.text = item.title ?: ""
            viewHolder.binding.primaryText.text = viewHolder.binding.container.resources.getString(
                R.string.ticket_expiration_date,
                item.expirationDate ?: ""
            )
            // A count of 2 is shown as "X 2".
            viewHolder.binding.secondaryText.text = "X ${item.count}"
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    class TicketDetailObserverWrapper(private val handler: ResultDispatcher) : LiveDataObserver, CallbackHolder {
        override fun getObserver(): Callback? {
            return handler
        }

        override fun onChanged(result: Any?) {
            handler.dispatch(result)
        }

        /**
         * Equality and hashCode both depend only on the wrapped handler, so two wrappers around
         * one handler count as the same observer.
         */
        override fun equals(obj: Any?): Boolean {
            if (obj is LiveDataObserver && obj is CallbackHolder) {
                return handler == obj.observer
            }
            return false
        }

        override fun hashCode(): Int {
            return handler.hashCode()
        }
    }

    class EmptyMarker
}
