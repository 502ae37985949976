package de.incloud.etmo.api

import android.content.Context

/** Stand-in for the Motics SDK's entry point (see [Motics]): one Motics instance per provider id. */
object MoticsFactory {
    @JvmStatic
    fun getMotics(id: Int, context: Context, environment: MoticsEnvironment): Motics = Motics(id, environment)
}
