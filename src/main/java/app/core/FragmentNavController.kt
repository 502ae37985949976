package app.core

import androidx.fragment.app.Fragment
import de.rendavia.kmp.navigation.NavController

/** The back stack [fragment] is on, as the navigation of its error handling. */
class FragmentNavController(private val fragment: Fragment) : NavController, () -> NavController {
    override fun popBackStack(): Boolean = fragment.parentFragmentManager.popBackStackImmediate()

    override fun invoke(): NavController = this
}
