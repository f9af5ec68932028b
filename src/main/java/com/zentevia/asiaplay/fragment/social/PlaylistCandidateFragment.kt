/*
 * Shows the playlist editor's candidate picker as a bottom sheet with a toolbar, tabs and a pager,
 * backed by a view model shared at activity scope. onCreate fills any repository not handed in and
 * picks the dialog theme, which getTheme returns when the dialog is built. onCreateView then binds
 * the views by hand, and onViewCreated waits for the first layout to stretch the sheet to full
 * height and expand it. The binding lives from onCreateView to onDestroyView, and behavior stays
 * null until that first layout has run.
 */
package com.zentevia.asiaplay.fragment.social

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.zentevia.asiaplay.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentevia.asiaplay.repository.MyListRepository
import com.zentevia.asiaplay.repository.SocialProfileRepository
import com.zentevia.asiaplay.repository.SocialProfileRepositoryInjector
import com.zentevia.asiaplay.databinding.FragmentPlaylistCandidateBottomSheetBinding
import com.zentevia.asiaplay.viewmodel.social.PlaylistEditorViewModel
import unnamed.PlaylistLifecycleObserver
import unnamed.UnitProvider
import androidx.viewbinding.ViewBindings
import androidx.core.view.updateLayoutParams

class PlaylistCandidateFragment: BottomSheetDialogFragment() {
    /**
     * The factory runs only when the activity's store has no PlaylistEditorViewModel yet, so an
     * instance made earlier in the same activity is reused; it reads the repository fields at that
     * moment and asks the injector for any still null.
     */
    private val viewModel: PlaylistEditorViewModel by activityViewModels(
        factoryProducer = {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    PlaylistEditorViewModel(
                        socialProfileRepository ?: SocialProfileRepositoryInjector.getDependency(SocialProfileRepository::class.java),
                        myListRepository ?: SocialProfileRepositoryInjector.getDependency(MyListRepository::class.java)
                    ) as T
            }
        }
    )
    /**
     * Both repositories may be set by whoever creates the fragment before onCreate; otherwise
     * onCreate takes them from the injector.
     */
    var socialProfileRepository: SocialProfileRepository?=null
    var myListRepository: MyListRepository?=null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentPlaylistCandidateBottomSheetBinding? = null

    /**
     * Set on the first global layout, and left null if the dialog has no bottom sheet container.
     */
    var behavior: BottomSheetBehavior<FrameLayout>? = null
    var unitProvider: UnitProvider? = null

    /**
     * Default style, replaced in onCreate and returned by getTheme.
     */
    var dialogTheme = R.style.PlaylistEditorBottomSheetDialog


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are looked up one by one, and missingId is set before each lookup, so the
        // exception names the first view the layout lacks.
        val view = layoutInflater.inflate(R.layout.fragment_playlist_candidate_bottom_sheet, container, false)
        var missingId = R.id.btnBottomSheetMenuDone
        val btnBottomSheetMenuDone =
            ViewBindings.findChildViewById<View>(view, R.id.btnBottomSheetMenuDone) as AppCompatImageView?
        if (btnBottomSheetMenuDone != null) {
            missingId = R.id.containerRoot
            val containerRoot = ViewBindings.findChildViewById<View>(view, R.id.containerRoot) as LinearLayout?
            if (containerRoot != null) {
                missingId = R.id.tabLayout
                val tabLayout = ViewBindings.findChildViewById<View>(view, R.id.tabLayout) as TabLayout?
                if (tabLayout != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as FrameLayout?
                    if (toolbar != null) {
                        missingId = R.id.txtBottomSheetTitle
                        val txtBottomSheetTitle =
                            ViewBindings.findChildViewById<View>(view, R.id.txtBottomSheetTitle) as AppCompatTextView?
                        if (txtBottomSheetTitle != null) {
                            missingId = R.id.txtFixedInfo
                            val txtFixedInfo =
                                ViewBindings.findChildViewById<View>(view, R.id.txtFixedInfo) as AppCompatTextView?
                            if (txtFixedInfo != null) {
                                missingId = R.id.viewPager
                                val viewPager = ViewBindings.findChildViewById<View>(view, R.id.viewPager) as ViewPager2?
                                if (viewPager != null) {
                                    // The layout's root must be a CoordinatorLayout, or this cast
                                    // throws.
                                    val root = view as CoordinatorLayout
                                    binding = FragmentPlaylistCandidateBottomSheetBinding(
                                        root, btnBottomSheetMenuDone, containerRoot, tabLayout,
                                        toolbar, txtBottomSheetTitle, txtFixedInfo, viewPager
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; e.g. a layout without tabLayout ends here with
        // missingId still equal to R.id.tabLayout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.root?.let { root ->
            // Once laid out, the sheet opens fully and skips its collapsed state. It takes the
            // window's height, as its pages (lists) have none of their own to size it by.
            root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed at its first call so it runs once per view; left in place, every
                    // later layout pass would force the sheet back to expanded.
                    root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Returns without changes when the dialog is not a BottomSheetDialog or holds
                    // no design_bottom_sheet view, so behavior then stays null.
                    val sheet = (dialog as? BottomSheetDialog)
                        ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
                    sheet.updateLayoutParams { height = ViewGroup.LayoutParams.MATCH_PARENT }
                    behavior = BottomSheetBehavior.from(sheet).apply {
                        skipCollapsed = true
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            })
        }
        // Registered on the view's lifecycle, so a new observer is added for each view this
        // fragment creates.
        viewLifecycleOwner.lifecycle.addObserver(PlaylistLifecycleObserver(this))
    }

    /**
     * Dialog fragments ask for the theme when building the dialog, after onCreate, so the value
     * read from the arguments is the one used.
     */
    override fun getTheme(): Int = dialogTheme



    /**
     * The caller's tag is ignored; every show uses this fixed tag, so a lookup by tag must use
     * this string.
     */
    override fun show(manager: FragmentManager, dialogTag: String?) {
        val myDialogTag = "PlaylistCandidateFragment"
        super.show(manager, myDialogTag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A value already set before onCreate is kept, and only a null field is filled from the
        // repository injector.
        if (socialProfileRepository == null) {
            socialProfileRepository = SocialProfileRepositoryInjector.getDependency(SocialProfileRepository::class.java)
        }
        if (myListRepository == null) {
            myListRepository = SocialProfileRepositoryInjector.getDependency(MyListRepository::class.java)
        }
        // The dialog theme is read from the "extraPeekHeight" argument
        dialogTheme = arguments?.getInt("extraPeekHeight") ?: R.style.PlaylistEditorBottomSheetDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        unitProvider?.let { }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so the fragment holds none of them after the view is destroyed; code
        // that needs them must go through the nullable binding.
        binding = null
    }
}
