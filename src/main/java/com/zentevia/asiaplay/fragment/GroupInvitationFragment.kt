/*
 * Shows a full-screen dialog page for accepting a group invitation, using an invitation code and
 * an optional check-info object taken from the fragment arguments. onCreateView binds the layout
 * by hand. An observer on the view lifecycle builds a GroupManagementHelper over the
 * fragment-scoped view model and attaches its result and error observers. A logged-in user joins
 * straight away, while anyone else sees a localized invitation image, two notices and a button
 * that starts the join. Either answer in the join result dialog dismisses the page, and view
 * teardown removes the observers and dismisses the helper's dialog.
 */
package com.zentevia.asiaplay.fragment

import com.zentevia.asiaplay.utils.ScreenUtils
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.SpringDialogFragment2
import com.zentevia.asiaplay.cloud.model.GroupInvitationCheckInfo
import com.zentevia.asiaplay.tool.ClickBlocker
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.databinding.FragmentGroupInvitationBinding
import com.zentevia.asiaplay.databinding.LayoutNavigationBarSimpleBinding
import com.zentevia.asiaplay.helper.GroupManagementHelper
import com.zentevia.asiaplay.viewmodel.GroupManagementViewModel
import unnamed.DialogActionClickListener
import unnamed.EventBundleBuilder
import unnamed.GlobalLayoutListener

class GroupInvitationFragment: SpringDialogFragment2() {
    /**
     * Assigned only in onCreateView once every child view is found; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: FragmentGroupInvitationBinding
    /**
     * Set in onAttach, so it is ready before onCreate and before the helper that wraps it is
     * built.
     */
    lateinit var mViewModel: GroupManagementViewModel
    /**
     * Assigned in the view lifecycle's ON_CREATE handler; onDestroyView and the ON_DESTROY handler
     * both depend on that handler having run first.
     */
    private lateinit var mGroupManagementHelper: GroupManagementHelper
    /**
     * Null when the arguments are missing or have no "invitationCode" entry, and passed on as is
     * to joinGroup.
     */
    private var invitationCode: String? = null
    /**
     * Null when no "invitationCheckInfo" parcel was supplied; only a non-null value switches the
     * intro text and shows the FAQ link.
     */
    private var checkInfo: GroupInvitationCheckInfo? = null

    override fun animationType(): SpringDialogFragment2.AnimationType {
        return SpringDialogFragment2.AnimationType.TRANSITION
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes as long as this fragment does.
        mViewModel = ViewModelProvider(this).get(GroupManagementViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {args ->
            args.getString("invitationCode").apply { invitationCode = this }
            // From API 33 the typed getParcelable overload is used; older releases fall back to
            // the untyped call, which the suppression marks as deprecated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("invitationCheckInfo", GroupInvitationCheckInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<GroupInvitationCheckInfo>("invitationCheckInfo")
            }.apply {
                checkInfo = this
            }
        }
        ScreenUtils.setFullScreenDialogStyle(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        ScreenUtils.applyDialogStatusBar(this)
        ScreenUtils.applyEdgeToEdgeToDialogFragment(this)

        val rootView = inflater.inflate(R.layout.fragment_group_invitation, container, false)
        // Bind every required child view; a missing one ends in the exception below.
        var missingId = R.id.bottom_navigation_bar
        // The labeled do-while(false) acts as a block that any failed lookup can leave with
        // break@bind, so control falls through to the throw below.
        bind@ do {
            // missingId is always set to the ID that is about to be looked up, so the exception
            // names the exact view that was missing; this view's ID is already set before the
            // loop.
            val bottomNavigationBar = ViewBindings.findChildViewById<View>(rootView, R.id.bottom_navigation_bar) ?: break@bind
            missingId = R.id.group_invitation_content_area
            val contentArea = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.group_invitation_content_area) ?: break@bind
            missingId = R.id.group_invitation_description_contents
            val descriptionContents = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.group_invitation_description_contents) ?: break@bind
            missingId = R.id.group_invitation_description_notice_container
            val noticeContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.group_invitation_description_notice_container) ?: break@bind
            missingId = R.id.group_invitation_description_scroller
            val scroller = ViewBindings.findChildViewById<ScrollView>(rootView, R.id.group_invitation_description_scroller) ?: break@bind
            missingId = R.id.group_invitation_faq
            val faq = ViewBindings.findChildViewById<CPTextView>(rootView, R.id.group_invitation_faq) ?: break@bind
            missingId = R.id.group_invitation_footer_shadow
            val footerShadow = ViewBindings.findChildViewById<View>(rootView, R.id.group_invitation_footer_shadow) ?: break@bind
            missingId = R.id.group_invitation_intro
            val introText = ViewBindings.findChildViewById<CPTextView>(rootView, R.id.group_invitation_intro) ?: break@bind
            missingId = R.id.group_invitation_layout
            val mainLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.group_invitation_layout) ?: break@bind
            missingId = R.id.group_invitation_layout_footer
            val footerLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.group_invitation_layout_footer) ?: break@bind
            missingId = R.id.group_invitation_logo
            val logo = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.group_invitation_logo) ?: break@bind
            missingId = R.id.group_invitation_next_button
            val nextButton = ViewBindings.findChildViewById<CPTextView>(rootView, R.id.group_invitation_next_button) ?: break@bind
            missingId = R.id.navigation_bar
            val navigationBarView = ViewBindings.findChildViewById<View>(rootView, R.id.navigation_bar) ?: break@bind
            // The navigation bar is an included layout, so it gets its own binding wrapped around
            // the found view.
            val navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBarView)
            missingId = R.id.status_bar
            val statusBar = ViewBindings.findChildViewById<View>(rootView, R.id.status_bar) ?: break@bind
            // The cast throws ClassCastException if the inflated root is not a FrameLayout.
            val root = rootView as FrameLayout
            mBinding = FragmentGroupInvitationBinding(root, bottomNavigationBar, contentArea, descriptionContents, noticeContainer, scroller, faq,
                footerShadow, introText, mainLayout, footerLayout, logo, nextButton, navigationBar, statusBar)
            return root
        } while (false)
        // Reached only through a break, and carries the resource name of the first missing view.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view lifecycle, not the fragment lifecycle, so its setup
        // and cleanup follow each view instance.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver {_, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    // The helper must exist before the login check below, because both branches
                    // call joinGroup on it.
                    GroupManagementHelper(requireContext(), mViewModel).apply {
                        mGroupManagementHelper = this
                    }.apply {
                        // Both observer registrations are skipped if the fragment is not attached
                        // to an activity at that moment.
                        this@GroupInvitationFragment.activity?.let { activity ->
                            // The page closes once the member confirms or cancels the join success dialog.
                            observeResultData(activity, this@GroupInvitationFragment, null, { onCloseRequested() }, { onCloseRequested() })
                        }

                        this@GroupInvitationFragment.activity?.let { activity ->
                            observeErrorInfo(activity, this@GroupInvitationFragment)
                        }
                    }
                    // A logged-in user joins right away and gets no page content; the else branch
                    // fills in the page only for users who are not logged in.
                    if (LoginTool.isLogin) {
                        mGroupManagementHelper.joinGroup(activity, checkInfo, invitationCode)
                    } else {
                        // Inside the nested apply blocks the nearest receiver wins:
                        // setImageResource below targets logo, while setText and
                        // setOnClickListener target nextButton.
                        mBinding.apply {
                            faq.apply {
                                navigationBar.apply {
                                    nextButton.apply {
                                        logo.apply {
                                            var currentLanguageTag = AppCompatDelegate.getApplicationLocales().toLanguageTags()
                                            // 未設定 App 語言時, 改用系統語言.
                                            if (currentLanguageTag.isEmpty()) {
                                                // Indonesian may come back as the old code "in", so
                                                // it is rewritten to "id" to hit the Indonesian
                                                // branch below.
                                                currentLanguageTag =  Resources.getSystem().configuration.run { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) locales[0]!!.language else locale.language }.let { if (it == "in") "id" else it }
                                            }
                                            // Keeps only the first two characters, so "zh-TW"
                                            // becomes "zh", and a list such as "en-US,zh" becomes
                                            // "en", which picks the first locale.
                                            if (currentLanguageTag.length > 2) {
                                                currentLanguageTag = currentLanguageTag.substring(0 ,2)
                                            }
                                            val isTablet = ScreenUtils.isTabletDevice(this@GroupInvitationFragment.context)
                                            // Any language other than "id" or "zh" falls back to
                                            // the English image. Tablets and phones use separate
                                            // image sets.
                                            val logoResource = if (isTablet) {
                                                when (currentLanguageTag) {
                                                    "id" -> {
                                                        R.drawable.vector_invite_img_id
                                                    } "zh" -> {
                                                        R.drawable.vector_invite_img_cn
                                                    }
                                                    else -> {
                                                        R.drawable.vector_invite_img_en
                                                    }
                                                }
                                            } else {
                                                when (currentLanguageTag) {
                                                    "id" -> {
                                                        R.drawable.vector_invite_img_mobile_id
                                                    } "zh" -> {
                                                        R.drawable.vector_invite_img_mobile_cn
                                                    }
                                                    else -> {
                                                        R.drawable.vector_invite_img_mobile_en
                                                    }
                                                }
                                            }
                                            setImageResource(logoResource)
                                            // Update the ConstraintLayout for this specific ImageView
                                            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                                            // In ConstraintLayout the "W," prefix makes the width
                                            // follow from the height at the given ratio. This
                                            // value holds only until the global layout listener
                                            // below replaces it.
                                            layoutParams.dimensionRatio = if (isTablet) "W,98:330" else "W,56:75"
                                            setLayoutParams(layoutParams)
                                        }
                                        navigationBar.apply {
                                            navTitle.setText(R.string.Group_received_invites_page_title)

                                            // The back arrow goes through the activity's back
                                            // handling, not a direct dismiss.
                                            navBack.setOnClickListener { v: View? -> requireActivity().onBackPressed() }
                                        }
                                        // Called on the next button before its text and click
                                        // handler are set.
                                        ClickBlocker.releaseLockClickable(this)
                                        setText(R.string.Group_received_invites_logintoconfirm)
                                        // The button turns itself unclickable before joining, so
                                        // further taps do nothing while the join runs.
                                        setOnClickListener { v: View? ->
                                            isClickable = false
                                            mGroupManagementHelper.joinGroup(activity, checkInfo, invitationCode)
                                        }
                                        // Without check info, the intro and FAQ keep whatever the
                                        // layout sets.
                                        if (checkInfo != null) {
                                            mBinding.intro.setText(R.string.Group_received_invites_intro2)

                                            val text = this@GroupInvitationFragment.resources.getString(R.string.Group_plan_related_faq)
                                            val content = SpannableString(text)
                                            // The span covers the whole string, index 0 to length,
                                            // so the entire FAQ label is underlined.
                                            content.setSpan(UnderlineSpan(), 0, content.length, 0)
                                            faq.text = content
                                            faq.setOnClickListener(DialogActionClickListener(this@GroupInvitationFragment, 1))
                                        }
                                    }
                                    // Each hint string gets one inflated notice row, in list
                                    // order.
                                    mutableListOf(
                                        getString(R.string.Group_received_invites_hint1),
                                        getString(R.string.Group_received_invites_hint2)
                                    ).apply {
                                        mBinding.noticeContainer.let { noticeContainer ->
                                            noticeContainer.removeAllViews()
                                            forEach {
                                                val noticeView = LayoutInflater.from(this@GroupInvitationFragment.context)
                                                    .inflate(R.layout.item_group_invitation_notice, noticeContainer, false)
                                                noticeContainer.addView(noticeView)
                                                // A notice row without its text view throws the same
                                                // kind of missing-view exception as onCreateView.
                                                val notice = ViewBindings.findChildViewById<CPTextView>(noticeView, R.id.group_invitation_description_notice)
                                                    ?: throw NullPointerException("Missing required view with ID: " +
                                                            noticeView.resources.getResourceName(R.id.group_invitation_description_notice))
                                                noticeView as LinearLayout
                                                notice.text = it
                                            }
                                        }
                                    }
                                    mBinding.descriptionScroller.apply {
                                        // Each global layout pass on the description scroller
                                        // computes a new logo ratio, which replaces the one set
                                        // for the logo earlier.
                                        viewTreeObserver.addOnGlobalLayoutListener(
                                            GlobalLayoutListener(this@apply) {
                                                val logoLayoutParams = mBinding.logo.layoutParams as ConstraintLayout.LayoutParams
                                                // The ratio is linear in the listener's value: 1
                                                // gives 1.73, 0.5 gives 1.53, and 0 gives 1.33. With
                                                // no "W," or "H," prefix, ConstraintLayout decides
                                                // for itself which side to derive.
                                                val newRatio = 1.73 - 0.4 * (1 - it)
                                                logoLayoutParams.dimensionRatio = newRatio.toString()
                                                mBinding.logo.setLayoutParams(logoLayoutParams)
                                            }
                                        )
                                    }

                                    // Sent only on the not-logged-in path, so the "GroupInvite"
                                    // event with CTA description "not-login" records that the
                                    // invitation page was shown to a user who was not logged in.
                                    EventBundleBuilder().apply {
                                        setCtaDescription("not-login")
                                    }.let {
                                        it.sendEvent(this@GroupInvitationFragment.context, "GroupInvite")
                                    }
                                }
                            }
                        }
                    }
                }
                // Removes the observers registered under this fragment. Like onDestroyView, it
                // assumes the ON_CREATE branch has already set the helper.
                Lifecycle.Event.ON_DESTROY -> {
                    mGroupManagementHelper.apply {
                        removeResultObservers(this@GroupInvitationFragment)
                        removeErrorObservers(this@GroupInvitationFragment)
                    }
                }
                else -> {}
            }
        })
    }

    override fun onDestroyView() {
        // Runs before the superclass tears the view down, so any dialog the helper shows goes away
        // together with the page.
        mGroupManagementHelper.dismissDialog()
        super.onDestroyView()
    }

    override fun onCloseRequested() {
        // Allowing state loss lets the dismiss go through even after the state is saved, where a
        // plain dismiss would throw IllegalStateException.
        dismissAllowingStateLoss()
    }
}
