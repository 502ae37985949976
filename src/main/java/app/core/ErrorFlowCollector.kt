package app.core

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.Flow

/**
 * The errors of a screen to show ([errorFlow]), the handlers that describe them ([errorHandlers]),
 * and where the error dialog goes ([fragmentManager]) and reports to ([requestKey]).
 */
interface ErrorFlowCollector {
    val errorHandlers: LazySortedHandlers
    val fragmentManager: FragmentManager
    val requestKey: String

    fun errorFlow(): Flow<UiResult<*>>

    companion object {
        /** The tag of the error dialog. */
        const val TAG = "de.rendavia.mobility.core.ui.ERROR_DIALOG"
    }
}
