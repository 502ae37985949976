/*
 * Stack menu entry with key news, whose screen is a new NewsFeedListFragment, narrowing the return
 * type.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.NewsFeedListFragment

object News : StackNavigationAction("news", R.string.haf_nav_title_news, R.drawable.haf_menu_rss, "news"),
    MoreScreenAction {

    override fun createScreen(activity: FragmentActivity): NewsFeedListFragment {
        return NewsFeedListFragment()
    }

}
