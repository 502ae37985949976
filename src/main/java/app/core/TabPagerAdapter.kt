/*
 * Gives a ViewPager2 two fixed tabs: position 0 creates the first-tab fragment and any other
 * position creates the second.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) FirstTabFragment() else SecondTabFragment()
    }
}
