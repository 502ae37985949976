package app.core

import android.content.Context
import de.talnolor.data.request.location.HciLocationRepository

/** The location search of the app: the journey planner's ([HciLocationRepository]), under the names its callers use. */
object LocationServiceProvider {
    @JvmStatic
    fun get(context: Context): LocationRepository = HciLocationRepository(context.applicationContext)

    @JvmStatic
    fun from(context: Context): LocationRepository = get(context)

    @JvmStatic
    fun getInstance(context: Context): LocationRepository = get(context)

    @JvmStatic
    fun forContext(context: Context): LocationRepository = get(context)

    @JvmStatic
    fun getService(context: Context): LocationRepository = get(context)
}

typealias LocationRepositoryProvider = LocationServiceProvider
