/*
 * Treats owner as a TaxiGoFragment when giving a context and as a BatchProcessor when executing,
 * so each use needs an owner of the matching type.
 */
package app.core

import android.content.Context
import androidx.fragment.app.Fragment
import de.talnolor.app.menu.actions.ShowEmergencyMenuAction

class EmergencyMenuActionHandler(val owner: Any?) : Runner.Task<Any?>, ShowEmergencyMenuAction.ContextProvider {
    override fun getContext(): Context {
        val fragment: Fragment = owner as TaxiGoFragment
        return fragment.requireContext()
    }

    override fun execute(): Any? {
        val processor = owner as BatchProcessor
        // Each pending item is handled with argument 1, and the task always returns null.
        for (item in processor.source.pending()) {
            processor.handler.handle(item, 1)
        }
        return null
    }
}
