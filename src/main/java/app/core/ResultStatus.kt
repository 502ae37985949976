package app.core

import androidx.fragment.app.Fragment

/**
 * What a container shows after a navigation operation: a fragment, or nothing (the container is hidden).
 */
sealed class ResultStatus {
    data class Shown(val fragment: Fragment) : ResultStatus()

    object Hidden : ResultStatus()
}
