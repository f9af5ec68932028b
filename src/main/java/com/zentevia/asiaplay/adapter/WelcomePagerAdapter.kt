/*
 * Supplies the welcome pager with its pages. populateFragments runs once from init and fills the
 * list with a single welcome page, so the count is one and createFragment returns that same
 * instance.
 */
package com.zentevia.asiaplay.adapter

import androidx.fragment.app.Fragment
import com.zentevia.asiaplay.dialog.BaseWelcomeDialog
import com.zentevia.asiaplay.page.Welcome_1_Page

class WelcomePagerAdapter(fragment: Fragment) : BaseWelcomeDialog.LocalPagerAdapter(fragment) {

    private val fragments = arrayListOf<Fragment>()

    init {
        populateFragments()
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun populateFragments() {
        fragments.clear()
        fragments.add(Welcome_1_Page())
        notifyDataSetChanged()
    }
}
