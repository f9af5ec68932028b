/*
 * Feeds a ViewPager2 with one episode page fragment per EpisodePageInfo, using the hash of each
 * episode id as the stable item id. createFragment records each page it builds in a weak map keyed
 * by that same hash, and getFragmentAt reads that map to reach a live page. updateEpisodes swaps
 * the list and lets DiffUtil tell the pager only which positions changed.
 */
package com.zentevia.asiaplay.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment
import java.lang.ref.WeakReference
import java.util.Objects

class ShortDramaMediaPagerAdapter(
    activity: FragmentActivity,
    initialEpisodes: List<EpisodePageInfo> = emptyList()
) : FragmentStateAdapter(activity) {

    private var episodes: List<EpisodePageInfo> = initialEpisodes
    /**
     * Weak references let pages the pager destroys be garbage collected. Entries are keyed by the
     * episodeId hash, the same as getItemId.
     */
    private val fragmentRefs = SparseArray<WeakReference<ShortDramaEpisodePageFragment>>()

    fun getFragmentAt(position: Int): ShortDramaEpisodePageFragment? {
        // Returns null when the position is out of range, when no page was built for that id, or
        // when the page has been collected.
        val key = episodes.getOrNull(position)?.id?.hashCode() ?: return null
        return fragmentRefs.get(key)?.get()
    }

    fun updateEpisodes(newEpisodes: List<EpisodePageInfo>) {
        val oldEpisodes = episodes
        // The list is replaced before dispatching, so the item count and ids read during the
        // notifications already reflect the new list.
        episodes = newEpisodes
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldEpisodes.size
            override fun getNewListSize() = newEpisodes.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldEpisodes[oldItemPosition].id == newEpisodes[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldEpisodes[oldItemPosition] == newEpisodes[newItemPosition]
            }
        }).dispatchUpdatesTo(this)
    }

    /**
     * This works with getItemId so the pager can tell which saved pages still belong to a current
     * episode; a page whose id is not found here can be discarded.
     */
    override fun containsItem(itemId: Long): Boolean =
        if (Objects.nonNull(episodes) && episodes.isEmpty()) false
        else episodes.any { it.id.hashCode().toLong() == itemId }

    override fun getItemCount(): Int = episodes.size

    /**
     * Out of range, the position itself becomes the id: position 5 in a 3-item list gives 5.
     */
    override fun getItemId(position: Int): Long =
        episodes.getOrNull(position)?.id?.hashCode()?.toLong() ?: position.toLong()

    override fun createFragment(position: Int): Fragment {
        val episode = episodes[position]
        val fragment = ShortDramaEpisodePageFragment.newInstance(
            episodeIndex = position,
            episodeId = episode.id,
            coverUrl = episode.coverUrl
        )
        fragmentRefs.put(episode.id.hashCode(), WeakReference(fragment))
        return fragment
    }

    fun getEpisodeId(position: Int): String? = episodes.getOrNull(position)?.id
}
