/*
 * Function object that hands the connection picked in a selection event to the map screen, which
 * then shows it.
 */
package app.core

import de.talnolor.data.Connection

class ConnectionSelectedLambda(

    val hostObject: NavigationMapScreen
) : (SelectionEvent?) -> Unit {

    override fun invoke(selectionResult: SelectionEvent?) {
        if (selectionResult != null) {
            // A null event does nothing, and a selection value that is not a Connection throws on
            // this cast.
            val connection = selectionResult.selection.value as Connection
            hostObject.showConnection(connection)
        }
    }
}
