package app.core

import android.view.View

/** The hint about hidden modules opens the home screen editor. */
class EditHomeScreenClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        HomeScreenAction(fragment, 0).run()
    }
}
