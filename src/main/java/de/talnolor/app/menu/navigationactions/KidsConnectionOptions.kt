/*
 * Opens the connection options screen through its factory, bound to the CurrentGlobalRequest scope
 * of the request parameters view model. Both remaining factory arguments are passed as null, and
 * the entry uses the settings title and icon.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.ui.viewmodel.ConnectionRequestParamsViewModel
import app.core.ConnectionOptionsFragment
import app.core.ScreenFragment

object KidsConnectionOptions : StackNavigationAction(
    "kidsapp_conn_options", R.string.haf_nav_title_settings, R.drawable.haf_menu_settings
) {
    override fun createScreen(activity: FragmentActivity): ScreenFragment {
        return ConnectionOptionsFragment.Factory.newInstance(
            ConnectionRequestParamsViewModel.Scope.CurrentGlobalRequest,
            null,
            null
        )
    }
}
