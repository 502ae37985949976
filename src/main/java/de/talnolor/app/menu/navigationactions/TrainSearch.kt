/*
 * Defines the train search menu entry as a stack navigation action whose screen is a new train
 * search fragment on every request.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.MenuActionFragment
import app.core.TrainSearchFragment

object TrainSearch : StackNavigationAction(
    "trainsearch", R.string.haf_nav_title_trainsearch, R.drawable.haf_menu_trainsearch, "trainsearch"
) {

    override fun createScreen(activity: FragmentActivity): MenuActionFragment {
        return TrainSearchFragment()
    }

}
