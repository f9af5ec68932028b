/*
 * Supplies one pager page per PlaylistCandidateType entry, each a
 * PlaylistCandidateTabContentFragment built with the two repositories. The adapter attaches itself
 * to the ViewPager2 in init and keeps every page alive. On each page change it finds that tab's
 * fragment, from its own map or from the parent's child fragments, and calls onTabSelected on it.
 */
package com.zentevia.asiaplay.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zentevia.asiaplay.fragment.social.PlaylistCandidateTabContentFragment
import com.zentevia.asiaplay.repository.MyListRepository
import com.zentevia.asiaplay.repository.SocialProfileRepository

class PlaylistCandidatePagerAdapter (
    viewPager: ViewPager2,
    private val parentFragment: Fragment,
    private val socialProfileRepository: SocialProfileRepository,
    private val myListRepository: MyListRepository
): FragmentStateAdapter(parentFragment) {

    /**
     * Filled in createFragment. A tab whose fragment is not in this map is looked up among the
     * restored child fragments before onTabSelected is called.
     */
    private val tabFragments = mutableMapOf<PlaylistCandidateType, PlaylistCandidateTabContentFragment>()

    init{
        viewPager.adapter = this
        // Setting the limit to the page count keeps every tab created, so swiping does not destroy
        // and recreate the tab fragments.
        viewPager.offscreenPageLimit = itemCount
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val tabType = PlaylistCandidateType.fromPosition(position)
                // "f" plus the item id is the tag FragmentStateAdapter gives its fragments, so a
                // fragment restored after recreation can be found here and cached.
                val fragment = tabFragments[tabType]
                    ?: (parentFragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}")
                        as? PlaylistCandidateTabContentFragment)?.also { tabFragments[tabType] = it }
                // If neither source has the fragment yet, the selection is not forwarded.
                fragment?.onTabSelected()
            }
        })
    }

    override fun getItemCount(): Int = PlaylistCandidateType.entries.size

    override fun createFragment(position: Int): Fragment {
        val tabType = PlaylistCandidateType.fromPosition(position)
        return PlaylistCandidateTabContentFragment.newInstance(tabType, socialProfileRepository, myListRepository)
            .also {
                // If a tab's fragment is created again, the new one replaces the old entry in the
                // map.
                tabFragments[tabType] = it
            }
    }
}
