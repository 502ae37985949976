package app.core

import android.content.Context
import androidx.lifecycle.LiveData
import de.talnolor.utils.livedata.Event

// The request profiles and their store under the other names the options screens give them.

typealias Profile = RequestProfile

/**
 * The request profiles as the profile screens use them: the app's one [ProfileRepository] (see
 * [ProfileRepositoryProvider]) with the [context] that the screens' texts come from.
 */
class ProfileStore(@JvmField val context: Context) : ProfileRepository by ProfileRepositoryProvider.getProfileStore() {
    fun storeProfile(profile: RequestProfile, makeCurrent: Boolean) = saveProfile(profile, makeCurrent)

    fun activateProfile(profile: RequestProfile?) = setCurrentProfile(profile)

    fun selectProfile(profile: RequestProfile?) = setCurrentProfile(profile)

    /** An event each time a profile is saved, deleted or made current. */
    @Suppress("UNCHECKED_CAST")
    fun getChangeEvent(): LiveData<Event<Boolean>> = changes as LiveData<Event<Boolean>>
}

/** The profile store of the application. */
object ProfileManager {
    @JvmStatic
    fun get(): ProfileStore = ProfileStore(AppSettings.instance.appContext)

    @JvmStatic
    fun getInstance(): ProfileStore = get()
}
