/*
 * Serves a fixed list of fragments to a ViewPager2, position for position; the list's size is the
 * page count.
 */
package com.cyvonor.radiopro.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2ChatAdapter(fragment: Fragment, private val list: MutableList<Fragment>) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        return list[position]
    }
}
