/*
 * Binds an EPG fragment's views to its view model. While the fragment is at least CREATED, four
 * flows are collected in the lifecycle-bound scope through onEach and launchIn. Genre results
 * rebuild the channel tab strip and the category tab strip. Program results feed both adapters and
 * reset the scroll position. Channel filter changes become category selections, and the category
 * selection decides which category tab is selected and whether that strip is visible. Empty genre
 * or channel data and null program lists are passed to LiveTvEpgFragment.handleError.
 */
package unnamed

import com.zentevia.asiaplay.utils.ScreenUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.fragment.LiveTvEpgFragment
import com.zentevia.asiaplay.fragment.LiveTvEpgFragment.ChannelTabListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun CoroutineScope.observeViewModel(self: LiveTvEpgFragment) {
    // repeatOnLifecycle restarts the block each time the fragment reaches CREATED and cancels the
    // collectors when it drops below that state. The call itself suspends until the lifecycle is
    // destroyed.
    self.repeatOnLifecycle(Lifecycle.State.CREATED) {
        val vm = self.viewModel2

        // channel genre
        vm.channelGenresResult.onEach { (genres, _, error) ->
            if (genres.isNullOrEmpty() || vm.channels.isEmpty()) {
                if (!self.G0().isFinishing) {
                    self.loadingDialog.dismiss()
                }
                LiveTvEpgFragment.handleError(self, error)
            } else {
                // Defaults to the first tab. Because the loop keeps scanning, the last genre whose
                // id equals categoryArg wins.
                var selectIndex = 0

                // channel tab
                self.binding?.channelTabs?.let { tabLayout ->
                    val tabs = vm.channelGenreItems
                    val listener: ChannelTabListener = self.channelTabListener
                    // On tablets the strip is switched to wrap-content width, and layoutParams is
                    // reassigned so the change takes effect. On other devices the width stays as
                    // laid out.
                    tabLayout.let { tabLayout ->
                        if (ScreenUtils.isTabletDevice(self.T())) {
                            // let the tab strip wrap its content
                            (tabLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                                width = ViewGroup.LayoutParams.WRAP_CONTENT
                                tabLayout.layoutParams = this
                            }
                        }

                        tabLayout.removeAllTabs()
                        // With the listener detached, the automatic selection of the first added
                        // tab does not reach channelTabListener. The listener is attached again
                        // only after every tab exists.
                        tabLayout.removeOnTabSelectedListener(listener)
                        tabs.forEachIndexed { index, channelGenre ->
                            tabLayout.newTab().let { newTab ->
                                newTab.text = channelGenre.title
                                tabLayout.addTab(newTab)

                                if (channelGenre.id == self.categoryArg) selectIndex = index // default category in arg
                                val epgPageSideMenuCategoryItem = self.resources.getDimensionPixelSize(
                                    R.dimen.epgPageCategoryTabPadding
                                )
                                val epgPageSideMenuCategoryGap = self.resources.getDimensionPixelSize(
                                    R.dimen.epgPageCategoryTabGap
                                )
                                val tabView = newTab.view
                                tabView.layoutParams =
                                    (tabView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                                        // The padding goes on the top, end and bottom of every tab
                                        // and on the start of the first tab only. For example,
                                        // with three tabs, tab 0 starts with the padding and tabs
                                        // 1 and 2 start with the gap.
                                        marginStart =
                                            if (index == 0) epgPageSideMenuCategoryItem else epgPageSideMenuCategoryGap
                                        topMargin = epgPageSideMenuCategoryItem
                                        marginEnd = epgPageSideMenuCategoryItem
                                        bottomMargin = epgPageSideMenuCategoryItem
                                    }
                                tabView.invalidate()
                            }
                        }

                        tabLayout.addOnTabSelectedListener(listener)
                        // The selection is posted, so it runs after this rebuild returns and while
                        // the listener is attached, which lets channelTabListener see it.
                        tabLayout.post {
                            tabLayout.selectTab(tabLayout.getTabAt(selectIndex))
                        }
                    }
                }

                // category
                self.categoryTabListener.let { tabListener ->
                    val categories = vm.categoryItems
                    self.binding?.categoryTabs?.let { tabLayout ->
                        tabLayout.removeAllTabs()
                        tabLayout.removeOnTabSelectedListener(tabListener)

                        val epgPageSideMenuItemGap =
                            self.resources
                                .getDimensionPixelSize(R.dimen.epgPageSideMenuItemGap)
                        val epgPageSideMenuItemEnd =
                            self.resources
                                .getDimensionPixelSize(R.dimen.epgPageTabContentStart)

                        // The second component of categorySelection is the tab index and the first
                        // is the category id. A negative index triggers a lookup by id, which
                        // stays -1 when no category matches.
                        var toSelect = vm.categorySelection.value.second
                        if (toSelect < 0) toSelect = categories.indexOfFirst { it.id == vm.categorySelection.value.first }

                        categories.forEachIndexed { index, genre ->
                            tabLayout.newTab().apply {
                                text = genre.title
                                tabLayout.addTab(this)
                                // The branches act only while toSelect is still negative, so the
                                // first matching genre is kept. With no stored selection, the
                                // first genre whose id equals categoryArg is chosen.
                                when {
                                    toSelect >= 0 -> {}
                                    genre.id == vm.categorySelection.value.first -> toSelect = index
                                    genre.id == self.categoryArg -> toSelect = index
                                }
                                // The last tab gets the end spacing on its right and the others
                                // get the gap. The first tab also gets the end spacing on its
                                // left, so a single tab has it on both sides.
                                view.layoutParams = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                                    rightMargin =
                                        if (index == categories.lastIndex) epgPageSideMenuItemEnd else epgPageSideMenuItemGap
                                    if (index == 0) leftMargin = epgPageSideMenuItemEnd
                                }
                                view.invalidate()
                            }
                        }

                        tabLayout.addOnTabSelectedListener(tabListener)

                        // A -1 or out-of-range index posts nothing, leaving the selection that
                        // addTab made on the first tab.
                        if (toSelect >= 0 && toSelect < tabLayout.tabCount)
                            tabLayout.post {
                                tabLayout.selectTab(tabLayout.getTabAt(toSelect))
                            }
                    }
                }
            }
        }.launchIn(this)

        // programs
        vm.programsResult.onEach { (programs, _, error) ->
            if (!self.G0().isFinishing) {
                // Unlike the genre branch, the loading dialog is dismissed for successful program
                // results too.
                self.loadingDialog.dismiss()
            }
            // Only null counts as failure here; an empty program list is still submitted to both
            // adapters.
            if (programs != null) {
                self.channelAdapter?.submitPrograms(programs)
                self.programAdapter?.run {
                    this.items = programs
                    this.refresh()
                }
                self.binding?.let { binding ->
                    binding.liveTvEpgScrollView.post {
                        // The reset is posted, so it runs after the adapters have taken the new
                        // items.
                        binding.liveTvEpgScrollView.scrollTo(0, 0)
                    }
                }
            } else {
                LiveTvEpgFragment.handleError(self, error)
            }
        }.launchIn(this)

        // channel filter changed
        vm.channelFilterChanges.onEach { change ->
            vm.selectCategory(
                when (change.mode) {
                    // Filtered mode passes -1 as the index, the same value the categorySelection
                    // collector below treats as "hide the category tabs". Standard mode passes 0.
                    ChannelListMode.Filtered -> -1
                    ChannelListMode.Standard -> 0
                },
                change.categoryId
            )
        }.launchIn(this)

        // A non-negative index shows the strip and selects that tab, skipping selection when the
        // tab does not exist yet, for example before the genre collector has rebuilt the tabs.
        vm.categorySelection.onEach { (_, selectIndex) ->
            if (selectIndex >= 0) {
                self.binding?.categoryTabs?.visibility = View.VISIBLE
                self.binding?.categoryTabs?.let { tabLayout ->
                    tabLayout.getTabAt(selectIndex)?.let { tab ->
                        tabLayout.selectTab(tab, true)
                    }
                }
            } else {
                // GONE removes the strip from layout, so the surrounding views reclaim its space.
                self.binding?.categoryTabs?.visibility = View.GONE
            }
        }.launchIn(this)
    }
}
