/*
 * Stack navigation entry that opens a new KidsOnboardingFragment. It reuses the planner title and
 * icon but has its own tag and no key.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.KidsOnboardingFragment
import app.core.ScreenFragment

object KidsOnboarding : StackNavigationAction(
    "kidsapp_onboarding", R.string.haf_nav_title_planner, R.drawable.haf_menu_planner
) {
    override fun createScreen(activity: FragmentActivity): ScreenFragment = KidsOnboardingFragment()
}
