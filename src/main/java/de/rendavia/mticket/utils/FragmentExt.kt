/*
 * Walks a fragment manager's fragments in list order and returns the controller of the first
 * resumed navigation host, or null if there is none.
 */
package de.rendavia.mticket.utils

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

fun FragmentManager.findResumedNavController(): NavController? {
    for (fragment in fragments) {
        if (fragment.isResumed && fragment is NavHostFragment) {
            return fragment.navController
        }
    }
    return null
}
