/*
 * Click listener that navigates from the host fragment to TargetScreen, passing 7.
 */
package app.core

import android.view.View

class NavigateOnClickListener(private val host: MapFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        FragmentNavigation.of(host)
            .navigate(TargetScreen(), 7)
    }

}
