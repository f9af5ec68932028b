/*
 * Shows the signed-in user's family group on one page: an owner row, a fixed number of member
 * slots, and an empty page or an error page in their place. onAttach creates the view model.
 * onCreateView then binds the views by hand and wires the clicks to view model requests.
 * onViewCreated observes the view model's group, invitation, error and leave-result data and asks
 * for the members. Group data passes through onReceiveMemberList to either bindGroupInfo or
 * emptyPage, and both write the shared maxMemberCount and ownerMember. The view model must exist
 * before any click or observer runs, and mBinding must be set before any observer fires.
 */
package com.zentevia.asiaplay.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model.GroupInvitationInfo
import com.zentevia.asiaplay.cloud.model.GroupManagementInfo
import com.zentevia.asiaplay.cloud.model.GroupMember
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.time.SimpleDuration
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.databinding.FragmentGroupManagmentBinding
import com.zentevia.asiaplay.databinding.ItemGroupManagementMemberBinding
import com.zentevia.asiaplay.databinding.LayoutNavigationBarSimpleBinding
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingLinearLayout
import com.zentevia.asiaplay.viewmodel.GroupManagementViewModel
import com.zentevia.asiaplay.helper.ActivityGettable
import unnamed.ActivityAlertDialogBuilder
import unnamed.BundleSource
import unnamed.EventBundleBuilder
import unnamed.LeaveGroupResultHandler
import org.greenrobot.eventbus.EventBus

/**
 * 帳號管理／家庭群組
 */
class GroupManagementFragment : BaseFragment(),
    OnFragmentViewDestroyedListener, ActivityGettable, BundleSource {

    /**
     * Holds the one static helper, which draws the login icon for both the owner row and each
     * member row.
     */
    companion object {
        /**
         * Shows a matching icon for each of the three listed login types. Any other value, null
         * included, hides the view and clears its image with resource 0, so the reused owner icon
         * does not keep a login type from an earlier bind.
         */
        private fun setLoginTypeIcon(
            view: ImageView,
            loginType: GroupMember.LoginType?
        ) {
            when (loginType) {
                GroupMember.LoginType.GOOGLE -> {
                    view.visibility = View.VISIBLE
                    view.setImageResource(R.drawable.ic_google)
                }
                GroupMember.LoginType.FACEBOOK -> {
                    view.visibility = View.VISIBLE
                    view.setImageResource(R.drawable.ic_facebook_square)
                }
                GroupMember.LoginType.APPLE -> {
                    view.visibility = View.VISIBLE
                    view.setImageResource(R.drawable.ic_apple)
                }
                else -> {
                    view.visibility = View.GONE
                    view.setImageResource(0)
                }
            }
        }
    }

    val scope = EventBus.getDefault()

    /**
     * Assigned in onAttach. Being lateinit, any read before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: GroupManagementViewModel
    /**
     * Assigned at the end of onCreateView. The observers, bindGroupInfo and emptyPage all read it,
     * so they must run only after a view exists.
     */
    private lateinit var mBinding: FragmentGroupManagmentBinding
    /**
     * The first GROUP_OWNER found by the latest bindGroupInfo, or null after emptyPage or when no
     * owner is listed. It decides whether the current user acts as the owner.
     */
    private var ownerMember: GroupMember? = null

    /**
     * Set in onDestroyView, and set back to false when a new view is created.
     */
    private var viewDestroyed: Boolean = false
    /**
     * Reports the flag through OnFragmentViewDestroyedListener, so holders of this fragment can
     * check it before touching views.
     */
    override fun isFragmentViewDestroyed(): Boolean = viewDestroyed

    /**
     * The invitation dialog most recently shown. showInvitationDialog overwrites it each time, and
     * onFragmentPaused cancels it if it is still showing.
     */
    var loadingDialog: AlertDialog? = null

    /**
     * Slot count used before any group data arrives and again after emptyPage resets the count.
     */
    private val defaultMaxMembers = 2
    /**
     * Seconds in one day, used to turn the invitation's time-to-live into whole days.
     */
    private val dayInSeconds = 86400L
    /**
     * How many member slots bindGroupInfo draws. It comes from the server's maxMemberCount on each
     * bind.
     */
    private var maxMemberCount = defaultMaxMembers

    /**
     * Looks up every child by id and builds the binding by hand. If any id is absent, missingView
     * throws and names that id, so a layout change fails here rather than later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_group_managment, viewGroup, false)
        val bottomNavigationBar = ViewBindings.findChildViewById<View>(view, R.id.bottom_navigation_bar)
            ?: missingView(view, R.id.bottom_navigation_bar)
        val emptyDescription = ViewBindings.findChildViewById<CPTextView>(view, R.id.empty_description)
            ?: missingView(view, R.id.empty_description)
        val emptyPage = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.empty_page)
            ?: missingView(view, R.id.empty_page)
        val emptySeeMoreBtn = ViewBindings.findChildViewById<CPTextView>(view, R.id.empty_see_more_btn)
            ?: missingView(view, R.id.empty_see_more_btn)
        val emptyTitle = ViewBindings.findChildViewById<CPTextView>(view, R.id.empty_title)
            ?: missingView(view, R.id.empty_title)
        val errorMessage = ViewBindings.findChildViewById<CPTextView>(view, R.id.error_message)
            ?: missingView(view, R.id.error_message)
        val errorPage = ViewBindings.findChildViewById<FrameLayout>(view, R.id.error_page)
            ?: missingView(view, R.id.error_page)
        val memberLeaveArea = ViewBindings.findChildViewById<FrameLayout>(view, R.id.member_leave_area)
            ?: missingView(view, R.id.member_leave_area)
        val memberLeaveButton = ViewBindings.findChildViewById<CPTextView>(view, R.id.member_leave_button)
            ?: missingView(view, R.id.member_leave_button)
        val membersContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.members_container)
            ?: missingView(view, R.id.members_container)
        val membersFull = ViewBindings.findChildViewById<CPTextView>(view, R.id.members_full)
            ?: missingView(view, R.id.members_full)
        val membersHeaderArea = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.members_header_area)
            ?: missingView(view, R.id.members_header_area)
        val membersInvite = ViewBindings.findChildViewById<CPTextView>(view, R.id.members_invite)
            ?: missingView(view, R.id.members_invite)
        val membersPage = ViewBindings.findChildViewById<LinearLayout>(view, R.id.members_page)
            ?: missingView(view, R.id.members_page)
        val membersTitle = ViewBindings.findChildViewById<CPTextView>(view, R.id.members_title)
            ?: missingView(view, R.id.members_title)
        val navigationBarView = ViewBindings.findChildViewById<View>(view, R.id.navigation_bar)
            ?: missingView(view, R.id.navigation_bar)
        // The navigation bar is an included layout, so it gets its own binding built on the found
        // child view.
        val navigationBarBinding = LayoutNavigationBarSimpleBinding.bind(navigationBarView)
        val ownerInfoArea = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.owner_info_area)
            ?: missingView(view, R.id.owner_info_area)
        val ownerIsMyself = ViewBindings.findChildViewById<CPTextView>(view, R.id.owner_is_myself)
            ?: missingView(view, R.id.owner_is_myself)
        val ownerLoginTypeImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.owner_login_type_image)
            ?: missingView(view, R.id.owner_login_type_image)
        val ownerName = ViewBindings.findChildViewById<CPTextView>(view, R.id.owner_name)
            ?: missingView(view, R.id.owner_name)
        val ownerTip = ViewBindings.findChildViewById<CPTextView>(view, R.id.owner_tip)
            ?: missingView(view, R.id.owner_tip)
        val ownerTitle = ViewBindings.findChildViewById<CPTextView>(view, R.id.owner_title)
            ?: missingView(view, R.id.owner_title)
        val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
            ?: missingView(view, R.id.status_bar)
        // The layout's root must be a SlidingLinearLayout. Any other root type throws
        // ClassCastException here.
        val root = view as SlidingLinearLayout
        // Arguments go in the binding constructor's parameter order. Several share a type, so a
        // swapped pair would still compile.
        val binding = FragmentGroupManagmentBinding(
            root, bottomNavigationBar, emptyDescription, emptyPage, emptySeeMoreBtn, emptyTitle,
            errorMessage, errorPage, memberLeaveArea, memberLeaveButton, membersContainer, membersFull,
            membersHeaderArea, membersInvite, membersPage, membersTitle, navigationBarBinding, ownerInfoArea,
            ownerIsMyself, ownerLoginTypeImage, ownerName, ownerTip, ownerTitle, statusBar
        )
        binding.navigationBar.let { navigationBar ->
            navigationBar.navTitle.setText(R.string.Group_manage_title)
            navigationBar.navBack.setOnClickListener {
                // Hands the back arrow to the activity's own back handling. Nothing happens if the
                // fragment is already detached.
                activity?.onBackPressed()
            }
        }
        binding.membersInvite.setOnClickListener {
            // The invitation comes back through the getInvitationInfo observer, which then opens
            // showInvitationDialog.
            mViewModel.fetchGroupInvitation(requireContext())
        }
        binding.memberLeaveArea.setOnClickListener {
        }
        // A member leaves the group; LeaveGroupResultHandler hears the backend's answer.
        binding.memberLeaveButton.setOnClickListener {
            mViewModel.leaveMainGroup(requireContext())
        }
        binding.emptySeeMoreButton.setOnClickListener {
        }
        // Stored before returning, so the observers registered in onViewCreated can reach the
        // views.
        this.mBinding = binding
        return root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // ViewModelProvider(this) scopes the view model to the fragment rather than its view.
        // Retained data therefore outlives a view rebuild, and a new view redraws from the latest
        // group value.
        mViewModel = ViewModelProvider(this).get(GroupManagementViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment can get a new view after onDestroyView, so the flag is cleared for each new
        // view.
        viewDestroyed = false
        // Observing with viewLifecycleOwner ties delivery to this view only. The value is cast to
        // GroupManagementInfo?, so any other type would throw ClassCastException.
        mViewModel.getGroupInfo().observe(viewLifecycleOwner) { data ->
            onReceiveMemberList(data as GroupManagementInfo?)
        }
        // Null values are skipped. Each non-null invitation opens a new dialog.
        mViewModel.getInvitationInfo().observe(viewLifecycleOwner) { info ->
            if (info != null) showInvitationDialog(info)
        }
        // A failed request (the group, the invitation or a leave) shows the error page in place of
        // the members and empty pages; the error is then cleared, so a new view does not show it again.
        mViewModel.getErrorInfo().observe(viewLifecycleOwner) { error ->
            if (error != null) {
                mBinding.membersPage.visibility = View.GONE
                mBinding.emptyPage.visibility = View.GONE
                mBinding.errorPage.visibility = View.VISIBLE
                mViewModel.clearErrorInfo()
            }
        }
        // Leave results go to a LeaveGroupResultHandler built with this fragment, which it can
        // reach through the interfaces listed on the class.
        mViewModel.getResultData().observe(viewLifecycleOwner, LeaveGroupResultHandler(this))
        // Asks for fresh members each time a view is created. The answer arrives through the
        // getGroupInfo observer above.
        loadGroupInfo()
    }

    /**
     * Returns the application context rather than the fragment's own, and null once the fragment
     * is detached.
     */
    override fun getContext2(): Context? = context?.applicationContext

    override fun getActivity2(): FragmentActivity? = activity

    /**
     * Screen name reported to analytics for this page.
     */
    override fun getScreenName(): String = "MyAccountGroupManagementPage"

    /**
     * Builds a new Bundle on each call, carrying only the content group key.
     */
    override fun getScreenParams(): Bundle = Bundle().also {
        it.putString(EventParams.KEY_CONTENT_GROUP, "MyAccountPage")
    }

    /**
     * Reloads on every visibility change, whether the tab was hidden or shown, since hidden is not
     * checked.
     */
    override fun onTabVisibilityChanged(hidden: Boolean) {
        CPLog.LOG_LEVEL
        loadGroupInfo()
    }

    /**
     * Reloads each time the fragment is shown again, so members changed elsewhere are picked up.
     */
    override fun onFragmentReShown() {
        super.onFragmentReShown()
        loadGroupInfo()
    }

    fun isBackHandled(): Boolean {
        return true
    }

    /**
     * Cancels a still-showing invitation dialog and drops the reference. A dialog the user already
     * dismissed keeps its reference until the next one replaces it.
     */
    override fun onFragmentPaused() {
        super.onFragmentPaused()
        val dialog = loadingDialog
        if (dialog != null && dialog.isShowing) {
            dialog.cancel()
            loadingDialog = null
        }
    }

    override fun onDestroyView() {
        // Set before the observers are removed and before super runs, so any check during teardown
        // already sees the view as gone.
        viewDestroyed = true
        // Detaches the group, error and leave-result observers from the view that is being
        // destroyed.
        mViewModel.getGroupInfo().removeObservers(viewLifecycleOwner)
        mViewModel.getErrorInfo().removeObservers(viewLifecycleOwner)
        mViewModel.getResultData().removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    /**
     * Needs a host activity. When detached it quietly skips the request.
     */
    private fun loadGroupInfo() {
        activity?.also {
            mViewModel.requireGroupMembers(it)
        }
    }

    // Thrown when an expected child view is absent from an inflated layout
    private fun missingView(view: View, id: Int): Nothing {
        // getResourceName returns the full package, type and entry name, so the exception message
        // names the absent view. The Nothing return type lets this call sit on the right of an
        // elvis operator.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * 處理成員列表
     *
     * @param list
     */
    private fun onReceiveMemberList(list: GroupManagementInfo?) {
        // Only a non-null, non-empty member list is drawn. Null info, a null list or an empty list
        // goes to emptyPage, and null info passes a null status.
        if (list?.members != null && list.members?.isNotEmpty() == true) {
            bindGroupInfo(list)
        } else {
            emptyPage(list?.userStatus)
        }
    }

    /**
     * 將群組成員繪製到UI上
     *
     * @param data
     */
    fun bindGroupInfo(data: GroupManagementInfo) {
        // Repeats the empty check because the method is public and can be called without
        // onReceiveMemberList.
        val members = data.members
        if (null == members || (members.isEmpty())) {
            emptyPage(data.userStatus)
            return
        }

        // Showing the members page hides the empty and error pages, so only one of the three is
        // ever visible after a bind.
        mBinding.membersPage.visibility = View.VISIBLE
        mBinding.emptyPage.visibility = View.GONE
        mBinding.errorPage.visibility = View.GONE
        // Slot count taken from the server. A value of zero or less means no rows are drawn below.
        maxMemberCount = data.maxMemberCount.toInt()

        // Takes the first owner in list order. With no owner, the owner area is hidden and isOwner
        // ends up false.
        val owner = members.find {
            it.groupType == GroupMember.GroupMemberType.GROUP_OWNER
        }
        this.ownerMember = owner
        mBinding.ownerLoginTypeImage.let { imageView ->
            mBinding.ownerName.also { textName ->
                mBinding.ownerInfoArea.also { groupArea ->
                    mBinding.ownerIsMyself.also { ownerIsMyself ->
                        mBinding.ownerTip.also { ownerTip ->
                            if (owner != null) {
                                groupArea.visibility = View.VISIBLE
                                // The tip and the myself label appear only when the owner is the
                                // signed-in user.
                                if (owner.isCurrentUser) {
                                    ownerTip.visibility = View.VISIBLE
                                    ownerIsMyself.visibility = if (owner.isCurrentUser) View.VISIBLE else View.GONE
                                } else {
                                    ownerTip.visibility = View.GONE
                                    ownerIsMyself.visibility = View.GONE
                                }
                                textName.text = owner.contact
                                setLoginTypeIcon(imageView, owner.loginType)
                            } else {
                                groupArea.visibility = View.GONE
                                ownerTip.visibility = View.GONE
                                // Clears the name and icon so that a previous owner does not
                                // remain on screen when the new data has none.
                                textName.text = ""
                                ownerIsMyself.visibility = View.GONE
                                setLoginTypeIcon(imageView, null)
                            }
                        }
                    }
                }
            }
        }
        // True only when an owner exists and is the current user. It chooses the invite controls
        // over the leave button and shows the remove buttons.
        val isOwner = ownerMember?.isCurrentUser ?: false
        // Only GROUP_MEMBER entries become rows. The owner and any other type are left out of the
        // slots and the count.
        val usersToSort = ArrayList<GroupMember>()
        members.forEach { member ->
            if (member.groupType == GroupMember.GroupMemberType.GROUP_MEMBER) {
                usersToSort.add(member)
            }
        }
        mBinding.memberLeaveArea.also { leaveArea ->
            mBinding.membersFull.also { membersFull ->
                mBinding.membersInvite.also { invite ->
                    mBinding.membersHeaderArea.visibility = View.VISIBLE
                    var ctaDescription = ""
                    if (isOwner) {
                        // Example: with a maximum of 2, two members hide invite and show the full
                        // label as "invite-grey", while one member shows invite as "invite".
                        if (usersToSort.size >= maxMemberCount) {
                            invite.visibility = View.GONE//隱藏
                            membersFull.visibility = View.VISIBLE//顯示
                            ctaDescription = "invite-grey"
                        } else {
                            invite.visibility = View.VISIBLE//顯示
                            membersFull.visibility = View.GONE//隱藏
                            ctaDescription = "invite"
                        }
                        // An owner never sees the leave control.
                        leaveArea.visibility = View.GONE // 隱藏
                    } else {
                        invite.visibility = View.GONE // 隱藏
                        membersFull.visibility = View.GONE // 隱藏
                        // Every non-owner sees the leave control, including when no owner was
                        // found.
                        leaveArea.visibility = View.VISIBLE // 顯示
                        ctaDescription = "member"
                    }
                    // Free slots become null placeholders. Example: a maximum of 3 with 1 member
                    // gives 2 nulls. A maximum of 2 with 3 members gives remaining -1 and no
                    // placeholders.
                    val remaining = maxMemberCount - usersToSort.size
                    val nullData = if (remaining > 0) {
                        0.until(remaining).map {
                            null as GroupMember?
                        }
                    } else {
                        emptyList()
                    }
                    // Real members come first and placeholders after, so filled slots always lead.
                    val users = usersToSort.toMutableList<GroupMember?>()
                    users.addAll(nullData)
                    // Old rows are removed first so a rebind does not append. The childCount check
                    // then caps rows at maxMemberCount: 3 members with a maximum of 2 draw only
                    // the first 2.
                    mBinding.membersContainer.removeAllViews()
                    // 繪製
                    users.forEach { item ->
                        if (mBinding.membersContainer.childCount >= maxMemberCount) {
                            // Skip once the container holds the maximum number of members
                            return@forEach
                        }
                        // Inflated against the container for its layout parameters but not
                        // attached. addView adds it after the row is filled.
                        val groupMemberItem =
                            layoutInflater.inflate(R.layout.item_group_management_member, mBinding.membersContainer,
                                false)
                        val emptyMember = ViewBindings.findChildViewById<CPTextView>(groupMemberItem, R.id.empty_member)
                            ?: missingView(groupMemberItem, R.id.empty_member)
                        val memberInfoArea =
                            ViewBindings.findChildViewById<ConstraintLayout>(groupMemberItem, R.id.group_member_info_area)
                                ?: missingView(groupMemberItem, R.id.group_member_info_area)
                        val memberIsMyself =
                            ViewBindings.findChildViewById<CPTextView>(groupMemberItem, R.id.group_member_is_myself)
                                ?: missingView(groupMemberItem, R.id.group_member_is_myself)
                        val memberLoginTypeImage = ViewBindings.findChildViewById<AppCompatImageView>(groupMemberItem,
                            R.id.group_member_login_type_image)
                            ?: missingView(groupMemberItem, R.id.group_member_login_type_image)
                        val memberName = ViewBindings.findChildViewById<CPTextView>(groupMemberItem, R.id.group_member_name)
                            ?: missingView(groupMemberItem, R.id.group_member_name)
                        val memberRemove =
                            ViewBindings.findChildViewById<AppCompatImageView>(groupMemberItem, R.id.group_member_remove)
                                ?: missingView(groupMemberItem, R.id.group_member_remove)
                        // The item layout's root must be a FrameLayout. Arguments follow the
                        // binding constructor's order.
                        val groupMemberBinding = ItemGroupManagementMemberBinding(groupMemberItem as FrameLayout, emptyMember,
                            memberInfoArea, memberIsMyself, memberLoginTypeImage, memberName, memberRemove)
                        if (item != null) {
                            groupMemberBinding.groupMemberInfoArea.also { groupInfoArea ->
                                groupMemberBinding.groupMemberName.also { textName ->
                                    groupMemberBinding.groupMemberIsMyself.also { isMyself ->
                                        groupMemberBinding.groupMemberLoginTypeImage.also { imageView ->
                                            groupMemberBinding.groupMemberRemove.also { buttonRemove ->
                                                groupInfoArea.visibility = View.VISIBLE
                                                // A real member row shows the contact, the myself
                                                // label for the signed-in user, and the login icon.
                                                textName.text = item.contact
                                                isMyself.visibility = if(item.isCurrentUser) View.VISIBLE else View.GONE
                                                setLoginTypeIcon(imageView, item.loginType)
                                                // Remove buttons appear on member rows only for the
                                                // owner.
                                                buttonRemove.visibility = if (isOwner) View.VISIBLE else View.GONE
                                                buttonRemove.setOnClickListener {
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The empty-slot label is hidden on filled rows and shown only on
                            // placeholders.
                            groupMemberBinding.emptyMember.visibility = View.GONE
                        } else {
                            groupMemberBinding.groupMemberInfoArea.also { groupInfoArea ->
                                groupMemberBinding.groupMemberName.also { textName ->
                                    groupMemberBinding.groupMemberIsMyself.also { isMyself ->
                                        groupMemberBinding.groupMemberLoginTypeImage.also { imageView ->
                                            groupMemberBinding.groupMemberRemove.also { buttonRemove ->
                                                groupInfoArea.visibility = View.GONE
                                                // Placeholder rows blank every member field and show
                                                // only the empty-slot label.
                                                textName.text = ""
                                                isMyself.visibility = View.GONE
                                                setLoginTypeIcon(imageView, null)
                                                buttonRemove.visibility = View.GONE
                                            }
                                        }
                                    }
                                }
                            }
                            groupMemberBinding.emptyMember.visibility = View.VISIBLE
                        }
                        // The tag holds the row's member, or null for a placeholder, so code
                        // reading the tag can tell the two apart.
                        groupMemberItem.setTag(R.id.tag_data, item)
                        // The container is made visible once any row is added. If no row is added,
                        // it keeps its earlier visibility.
                        mBinding.membersContainer.visibility = View.VISIBLE
                        mBinding.membersContainer.addView(groupMemberItem)
                    }

                    // Sends one analytics event per successful bind, naming which call-to-action
                    // state was shown.
                    EventBundleBuilder().also {
                        it.setCtaDescription(ctaDescription)
                        it.sendEvent(activity, "GroupManagement")
                    }
                }
            }
        }
    }

    /** The owner's invitation: the days it stays valid, and its message shared through the chooser. */
    private fun showInvitationDialog(info: GroupInvitationInfo) {
        // With no host activity, no dialog or event is produced.
        val activity = activity ?: return
        // floorDiv gives whole days, rounding down. For example, 259200 seconds gives 3, 200000
        // seconds gives 2, and -1 second gives -1.
        val daysLeft = Math.floorDiv(SimpleDuration.parse(info.ttl).seconds, dayInSeconds)
        // The dialog is kept in loadingDialog so that onFragmentPaused can cancel it.
        loadingDialog = ActivityAlertDialogBuilder(activity)
            .setTitle(R.string.Group_organizer_start_inviting_title)
            .setMessage(getString(R.string.Group_organizer_start_inviting_msg1_expired_hint_daysleft, daysLeft.toString()))
            .setPositiveButton(R.string.Group_organizer_start_inviting_share_now) { _, _ ->
                val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, info.message)
                // A null chooser title shows the system chooser with its default heading every
                // time.
                activity.startActivity(Intent.createChooser(share, null))
            }
            .show()
        // The "share" event is sent when the dialog opens, not when the share button is tapped.
        EventBundleBuilder().also {
            it.setCtaDescription("share")
            it.sendEvent(activity, "GroupDialog")
        }
    }

    /**
     * Resets the slot count and owner, so state from an earlier group does not carry into a later
     * bind or isOwner check.
     */
    private fun emptyPage(userStatus: String?) {
        mBinding.membersPage.visibility = View.GONE
        mBinding.emptyPage.visibility = View.VISIBLE
        mBinding.errorPage.visibility = View.GONE
        maxMemberCount = defaultMaxMembers
        ownerMember = null
        mBinding.emptyDescription.visibility = View.VISIBLE
        mBinding.emptyTitle.visibility = View.VISIBLE
        var ctaDescription = ""
        when {
            // 不是付費用戶
            !(userStatus == "PREMIUM" || userStatus == "VIP") -> {
                mBinding.emptyTitle.setText(R.string.Group_manage_empty_title)
                mBinding.emptyDescription.setText(R.string.Group_manage_empty_msg1)
                mBinding.emptySeeMoreButton.visibility = View.VISIBLE
                ctaDescription = "subscribe"

            }
            // 不是家庭群組
            else -> {
                // A paying user with no group sees the second empty text and no see-more button,
                // reported as "empty".
                mBinding.emptyTitle.setText(R.string.Group_manage_empty_title2)
                mBinding.emptyDescription.setText(R.string.Group_manage_empty_msg2)
                mBinding.emptySeeMoreButton.visibility = View.GONE
                ctaDescription = "empty"
            }
        }

        // Like bindGroupInfo, sends one "GroupManagement" event whose description names the
        // empty-page variant shown.
        EventBundleBuilder().also {
            it.setCtaDescription(ctaDescription)
            it.sendEvent(activity, "GroupManagement")
        }
    }
}
