package app.core

import androidx.fragment.app.FragmentManager

/**
 * Applies the navigator's wanted container states to the fragment manager and remembers the states applied.
 */
class FragmentReplacer(val fragmentManager: FragmentManager, val containerViews: Map<Container, ContainerView>) {
    val currentState = HashMap<Container, ResultStatus>()
}
