package app.core

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import de.rendavia.kmp.navigation.NavController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Shows the errors of [scope] in dialogs on [fragmentManager]; the choice made in a dialog comes
 * back under [requestKey] to [callback], which hands it to [onErrorHandled].
 */
class ErrorFlowHandler(
    private val scope: () -> ErrorEffect?,
    override val fragmentManager: FragmentManager,
    val navController: () -> NavController,
    override val requestKey: String,
    private val onErrorHandled: (Bundle?) -> Unit,
    private val handlers: LazySortedHandlers,
) : ErrorFlowCollector {

    override val errorHandlers: LazySortedHandlers get() = handlers

    override fun errorFlow(): Flow<UiResult<*>> = scope() ?: emptyFlow()

    val callback: (Bundle) -> Unit = { result -> onErrorHandled(result) }
}
