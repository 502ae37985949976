package app.core

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner

/**
 * A departures search started from a request form: resolves the request's locations (the current position, a
 * location still to refine) and hands the request to [callback]; it is run on a thread of its own.
 */
class ConnectionSearchTask(
    activity: ComponentActivity,
    owner: LifecycleOwner,
    navigation: FragmentNavigation,
    permissionLauncher: ActivityResultLauncher<Array<String>>,
    request: RequestParams,
    callback: LocationResolveFlow.ResolveCallback,
) : LocationResolveFlow(activity, owner, navigation, permissionLauncher, request, callback)
