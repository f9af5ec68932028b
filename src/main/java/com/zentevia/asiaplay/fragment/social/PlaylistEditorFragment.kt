/*
 * Edits a playlist. The fragment reads a playlist id, insertion items and a request key from its
 * arguments, builds its view binding by hand, and adds a save action through a MenuProvider. On
 * save, the rows held by playlistItemAdapter are copied into the activity-scoped
 * PlaylistEditorViewModel, which saves only if at least one item is not unpublished, deleted or
 * hidden; otherwise a dialog says the list cannot be saved. updateSaveMenuState enables or greys
 * the save item from the validation flags and the rows' synopses. The candidate sheet reads the
 * view model's items, so the rows are pushed there before it opens.
 */
package com.zentevia.asiaplay.fragment.social

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItemOutput
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.dialog.AccountDialogHolder
import com.zentevia.asiaplay.tool.ClickBlocker
import com.zentevia.asiaplay.view.SlidingCoordinatorLayout
import kotlinx.coroutines.launch
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentevia.asiaplay.adapter.PlaylistEditItemsAdapter
import com.zentevia.asiaplay.analytics.AnalyticsScreenHandle
import com.zentevia.asiaplay.databinding.FragmentPlaylistEditorBinding
import com.zentevia.asiaplay.databinding.ViewPlaylistEditorScrollSnapBinding
import com.zentevia.asiaplay.navigation.PlayListEditorInsertItem
import com.zentevia.asiaplay.repository.MyListRepository
import com.zentevia.asiaplay.repository.SocialProfileRepository
import com.zentevia.asiaplay.repository.SocialProfileRepositoryInjector
import unnamed.ActivityAlertDialogBuilder
import unnamed.DialogHelper
import unnamed.PlaylistEditorLifecycleObserver
import unnamed.UnitProvider
import com.zentevia.asiaplay.viewmodel.social.PlaylistEditorViewModel
import androidx.viewbinding.ViewBindings
import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer
import androidx.core.view.MenuProvider

/**
 * Screen for editing a playlist's items; also reports an analytics screen name and parameters
 * through AnalyticsScreenHandle.
 */
class PlaylistEditorFragment : BaseFragment(), AnalyticsScreenHandle {
    var playlistId: String? = null
    var insertionItems: ArrayList<PlayListEditorInsertItem>? = null
    var playlistItemAdapter: PlaylistEditItemsAdapter? = null
    var progressDialog: AccountDialogHolder? = null
    var requestFragmentKey: String? = null
    /**
     * Both repositories can be assigned from outside before onCreate runs, as showCandidateDialog
     * does for its sheet; onCreate fetches them from the injector only when they are still unset.
     */
    lateinit var socialProfileRepository : SocialProfileRepository
    lateinit var myListRepository : MyListRepository
    var binding : FragmentPlaylistEditorBinding? = null

    /**
     * Whether the title and the synopsis the user typed are acceptable; the top row reports them.
     */
    var isTitleValid = true
    var isSynopsisValid = true
    /**
     * The view model lives in the activity's ViewModelStore, so it outlives this fragment's view
     * and is shared with anything using the same store. The factory reads both repositories when
     * the model is first created, so viewModel must not be read before onCreate has set them.
     */
    val viewModelLazy: ViewModelLazy<PlaylistEditorViewModel> = ViewModelLazy(PlaylistEditorViewModel::class, {requireActivity().viewModelStore}, {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PlaylistEditorViewModel(socialProfileRepository, myListRepository) as T
        }
    }, {requireActivity().defaultViewModelCreationExtras})
    val viewModel:PlaylistEditorViewModel get() = viewModelLazy.value
    var selectedPosition = RecyclerView.NO_POSITION
    val tempRect = Rect()
    /**
     * Set in onCreateMenu; until then updateSaveMenuState finds no item and does nothing.
     */
    var optionsMenu: Menu? = null
    /**
     * The save handler checks isClickable and then calls countdown, so a tap while the blocker is
     * not clickable is consumed without starting a second save.
     */
    val clickBlocker = ClickBlocker(500)
    val menuCallback: MenuProvider = object : MenuProvider {
        override fun onMenuItemSelected(item: MenuItem): Boolean {
            val fragment = this@PlaylistEditorFragment
            val clickBlocker = fragment.clickBlocker
            // Only the save item is handled here; any other id returns false so other handlers can
            // take it.
            if(item.itemId == R.id.actionSave) {
                // Returning true on a blocked tap marks the item as handled, so the tap is dropped
                // rather than passed on.
                if (!clickBlocker.isClickable) {
                    return true
                }
                clickBlocker.countdown()
                // The list's rows hold the member's edits (the order dragged, the items closed): the save takes them.
                fragment.playlistItemAdapter?.let { fragment.viewModel.replacePlaylistItems(it.playlistItems) }
                // Items with any of these statuses do not count toward saving. For example, two
                // items with DELETED and HIDDEN give the cannot-save dialog, while adding one item
                // with any other status lets the save go ahead.
                val unavailableStatuses =
                    setOf(
                        GqlResourceStatus.UNPUBLISHED,
                        GqlResourceStatus.DELETED,
                        GqlResourceStatus.HIDDEN
                    )
                val playlistItems: List<GqlPlaylistItemOutput> = fragment.viewModel.playlistItems
                var hasSaveableItem = false
                // An empty list, or one where every item has one of these statuses, leaves
                // hasSaveableItem false and falls through to the cannot-save dialog.
                if (playlistItems.isNotEmpty()) {
                    val iterator = playlistItems.iterator()
                    while (iterator.hasNext()) {
                        // At least one item that is still available allows saving
                        if (!unavailableStatuses.contains(iterator.next().status)) {
                            hasSaveableItem = true
                            break
                        }
                    }
                }
                if (hasSaveableItem) {
                    // The progress dialog is shown before the save starts; dismissProgressDialog
                    // closes it.
                    fragment.showProgressDialog()
                    val editorViewModel = fragment.viewModel
                    // The list just taken from the adapter is copied onto currentPlaylist before
                    // savePlaylist is called, so the playlist being saved carries the edited
                    // items.
                    editorViewModel.currentPlaylist.playlistItems = editorViewModel.playlistItems
                    editorViewModel.savePlaylist()
                    return true
                }
                val builder: AlertDialog.Builder = ActivityAlertDialogBuilder(fragment.requireActivity())
                builder.setMessage(R.string.createplaylist_cannotsave)
                builder.setPositiveButton(R.string.profile_got_it, null).show()
                return true
            }
            return false
        }

        override fun onPrepareMenu(menu: Menu) {}

        // Inflates the editor menu, keeps a reference for updateSaveMenuState, and colours every
        // item's title white with a span.
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.fragment_playlist_editor, menu)
            optionsMenu = menu
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                setMenuItemColor(
                    resources.getColor(R.color.white_ffffffff, context?.theme),
                    item
                )
            }
        }

        override fun onMenuClosed(menu: Menu) {}
    }

    /**
     * Returns true unconditionally.
     */
    fun onBackPressed(): Boolean {
        return true
    }

    /**
     * Assumes the save action is the first item in the menu. A null synopsis is checked as an
     * empty string. With no adapter the result is false, so the item stays disabled even when both
     * flags are true. For example, valid title and synopsis with one row whose synopsis fails the
     * check give a grey, disabled item.
     */
    fun updateSaveMenuState() {
        val menuItem = optionsMenu?.getItem(0)
        menuItem?.let { item ->
            val itemSynopsesValid = playlistItemAdapter?.playlistItems?.all { PlaylistEditorInputValidType.PlaylistItemSynopsis.isTextValid(it.synopsis ?: "") } ?: false

            if (itemSynopsesValid && isTitleValid && isSynopsisValid){
                item.setEnabled(true)
                setMenuItemColor(
                    resources.getColor(R.color.white_ffffffff, context?.theme),
                    item
                )
            }else{
                item.setEnabled(false)
                setMenuItemColor(
                    resources.getColor(R.color.gray_ff525252, context?.theme),
                    item
                )
            }
        }
    }

    /**
     * Dismisses only a dialog that is currently showing; with no dialog, or one already hidden,
     * nothing happens.
     */
    fun dismissProgressDialog() {
        val accountDialogHolder = this.progressDialog
        val accountDialogHolder2 = if (accountDialogHolder != null && accountDialogHolder.isShowing) {
            accountDialogHolder
        } else {
            null
        }
        accountDialogHolder2?.dismiss()
    }

    /**
     * The scroll is posted so it runs after pending layout. The binding is read again inside the
     * runnable, so if the view was destroyed in between, the call is skipped.
     */
    fun resetScroll() {
        binding?.root?.let { sc ->
            sc.post { binding?.recyclerViewPlayList?.scrollToPosition(0) }
        }
    }

    /**
     * Reuses the sheet already registered under the tag, if there is one; only a new instance gets
     * the repositories and arguments.
     */
    fun showCandidateDialog() {
        var playlistCandidateDialogFragment =
            this.childFragmentManager.findFragmentByTag("PlaylistCandidateFragment") as? PlaylistCandidateFragment
        if (playlistCandidateDialogFragment == null) {
            val newFragment = PlaylistCandidateFragment()
            newFragment.socialProfileRepository = this.socialProfileRepository
            newFragment.myListRepository = this.myListRepository
            val args = Bundle()
            args.putInt("extraPeekHeight", R.style.PlaylistEditorBottomSheetDialog)
            newFragment.arguments = args
            playlistCandidateDialogFragment = newFragment
        }
        // The sheet marks and toggles titles from the view model's items: they take the rows (a title closed by its X is out).
        playlistItemAdapter?.let { viewModel.replacePlaylistItems(it.playlistItems) }
        playlistCandidateDialogFragment.unitProvider = UnitProvider()
        playlistCandidateDialogFragment.show(childFragmentManager, "PlaylistCandidateFragment")
    }

    /**
     * Any earlier dialog is dismissed first, so at most one stays tracked in progressDialog. When
     * the fragment is not attached to an activity, nothing is shown and the field is left
     * unchanged.
     */
    fun showProgressDialog() {
        val activity = this.activity
        if (activity != null) {
            progressDialog?.dismiss()
            val dialog = AccountDialogHolder()
            DialogHelper.show(activity, dialog, true, 15000, false)
            progressDialog = dialog
        }
    }

    override fun getScreenParams(): Bundle? {
        val bundle = Bundle()
        bundle.putString(EventParams.KEY_CONTENT_GROUP, "MyAccountPage")
        return bundle
    }

    /**
     * The observer is tied to the view lifecycle, so it follows each view created for this
     * fragment, not the fragment itself.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewLifecycleOwner.lifecycle.addObserver(PlaylistEditorLifecycleObserver(this))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (!::socialProfileRepository.isInitialized) {
            socialProfileRepository = SocialProfileRepositoryInjector.getDependency(SocialProfileRepository::class.java)
        }
        if (!::myListRepository.isInitialized) {
            myListRepository = SocialProfileRepositoryInjector.getDependency(MyListRepository::class.java)
        }
        arguments?.let { args ->
            val list: ArrayList<PlayListEditorInsertItem>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelableArrayList("extraInsertionItemArrayList", PlayListEditorInsertItem::class.java)
            } else {
                args.getParcelableArrayList("extraInsertionItemArrayList")
            }
            args.getString("extraPlayListId")?.let { id ->
                playlistId = id
            }
            list?.let { items ->
                insertionItems = items
            }
        }
        requestFragmentKey = arguments?.getString("requestFragmentKey")
    }

    /**
     * Binds views by hand. missingId is advanced before each lookup, so the exception names the
     * first view not found: if the toolbar is absent, the message names R.id.toolbar. The
     * fragment's own layoutInflater is used, not the parameter.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val view = this.layoutInflater.inflate(R.layout.fragment_playlist_editor, viewGroup, false)
        var missingId = R.id.bottom_navigation_bar
        val bottomNavigationBar = ViewBindings.findChildViewById<View>(view, R.id.bottom_navigation_bar)
        if (bottomNavigationBar != null) {
            missingId = R.id.containerRoot
            val containerRoot = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.containerRoot)
            if (containerRoot != null) {
                missingId = R.id.includeTitlePlaylistItemsSnapped
                val titleView = ViewBindings.findChildViewById<View>(view, R.id.includeTitlePlaylistItemsSnapped)
                if (titleView != null) {
                    val titleBinding = ViewPlaylistEditorScrollSnapBinding.bind(titleView)
                    missingId = R.id.recyclerViewPlayList
                    val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerViewPlayList) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            missingId = R.id.viewFakeStatusBar
                            val fakeStatusBar = ViewBindings.findChildViewById<View>(view, R.id.viewFakeStatusBar)
                            if (fakeStatusBar != null) {
                                // The layout's root must be a SlidingCoordinatorLayout; any other
                                // root fails this cast.
                                val layout = view as SlidingCoordinatorLayout
                                binding = FragmentPlaylistEditorBinding(layout, bottomNavigationBar, containerRoot, titleBinding, recyclerView, toolbar, fakeStatusBar)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getScreenName(): String? {
        return "SocialProfileEditorCreatingListEditor"
    }

    override fun isScreenTrackable(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed views; code that runs later, such
        // as resetScroll's posted scroll, sees null and skips its work.
        binding = null
    }

    /**
     * Wraps a lambda as an Observer and compares by the wrapped function, so two wrappers around
     * the same function are equal and hash alike wherever observers are matched with equals.
     */
    class ObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

        override fun onChanged(`object`: Any?) {
            function(`object`)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            // Only objects that are both an Observer and a FunctionAdapter can be equal; their
            // delegates are then compared.
            if (!(other is Observer<*> && other is FunctionAdapter)) return false
            return function == other.functionDelegate
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    companion object{

        @JvmStatic
        fun setMenuItemColor(color: Int, menuItem: MenuItem) {
            val spannableString = SpannableString(menuItem.getTitle())
            spannableString.setSpan(ForegroundColorSpan(color), 0, spannableString.length, 0)
            menuItem.title = spannableString
        }

        @JvmStatic
        fun onError(fragment: PlaylistEditorFragment, throwable: Throwable?) {
            if (throwable != null) {
                throwable.message
            }
            Toast.makeText(
                fragment.requireContext(),
                fragment.getResources().getString(R.string.system_error),
                Toast.LENGTH_SHORT
            ).show()
        }

    }



}
