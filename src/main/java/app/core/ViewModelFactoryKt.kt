package app.core

import android.content.Context
import de.talnolor.app.MainConfig

/** Builds the repositories of the results screens. */
object ViewModelFactoryKt {
    /** The plain trip search: one list of connections from the journey planner. */
    @JvmStatic
    fun createRequestSource(context: Context, searchMethod: MainConfig.SearchMethod): GroupRepository =
        ConnectionRequestSource(HciConnectionDataSource(context), "_")
}
