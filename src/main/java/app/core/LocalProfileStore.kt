/*
 * Keeps request profiles in two preference stores: one holds each profile as JSON (name,
 * timestamp, serialized settings) under its key, and the other holds the current profile's id
 * under "current". The profile list is LiveData rebuilt from the store after every save, delete
 * and reset, and each rebuild also sends a change event. The current profile is looked up in that
 * list once, when the store is constructed.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.livedata.Event
import org.json.JSONObject

/**
 * The request profiles kept on the device, each as JSON under its id, and the id of the current
 * one.
 */
open class LocalProfileStore(private val keyer: ProfileKeyer) : ProfileRepository {

    private val store: PreferenceStore = PrefsStorage.getStoragePrefs("requestprofiles")
    private val currentStore: PreferenceStore = PrefsStorage.getStoragePrefs("requestprofiles_current")
    private val profiles = MutableLiveData<List<RequestProfile>>(load())
    /**
     * find reads profiles.value, so this initializer must stay after the one for profiles.
     */
    private val current = MutableLiveData<RequestProfile?>(find(currentStore["current"]))
    private val changes = MutableLiveData<Event<Boolean>>()

    /**
     * Entries without readable settings are skipped, and the rest are sorted in RequestProfile's
     * natural order.
     */
    private fun load(): List<RequestProfile> = store.keys().mapNotNull { read(it) }.sorted()

    private fun read(id: String): RequestProfile? {
        // The store key becomes the profile's id. optString and optLong give "" and 0 for a
        // missing name or timestamp.
        val json = store[id]?.let { JSONObject(it) } ?: return null
        val settings = RequestOptions.deserializeAs(json.getString("settings"), RequestParams3::class.java) ?: return null
        return RequestProfile(id, json.optString("name"), settings, json.optLong("timestamp"))
    }

    private fun find(id: String?): RequestProfile? = id?.let { profiles.value?.firstOrNull { p -> p.id == it } }

    private fun publish() {
        profiles.value = load()
        changes.value = Event(true)
    }

    override fun getProfiles(): LiveData<List<RequestProfile>> = profiles

    override fun getCurrentProfile(): RequestProfile? = current.value

    override fun observeCurrentProfile(): LiveData<RequestProfile> = current as LiveData<RequestProfile>

    override fun setCurrentProfile(profile: RequestProfile?) {
        currentStore.put("current", profile?.id)
        current.value = profile
    }

    override fun saveProfile(profile: RequestProfile, makeCurrent: Boolean) {
        val json = JSONObject()
            .put("name", profile.name)
            .put("timestamp", profile.timestamp)
            .put("settings", profile.settings.serialize2(0))
        // An existing entry under the same key is overwritten, so saving a profile again replaces
        // it instead of adding a second one.
        store.put(keyer.keyOf(profile), json.toString())
        publish()
        if (makeCurrent) setCurrentProfile(profile)
    }

    fun storeProfile(profile: RequestProfile, makeCurrent: Boolean) = saveProfile(profile, makeCurrent)

    fun activateProfile(profile: RequestProfile?) = setCurrentProfile(profile)

    override fun deleteProfile(profile: RequestProfile) {
        store.remove(keyer.keyOf(profile))
        // Deleting the current profile also clears the saved current id and the current LiveData.
        if (current.value == profile) setCurrentProfile(null)
        publish()
    }

    override fun containsName(name: String?): Boolean = profiles.value.orEmpty().any { it.name == name }

    override fun reset() {
        store.clear()
        setCurrentProfile(null)
        publish()
    }

    override fun getChanges(): MutableLiveData<*> = changes

    override fun getCurrentProfileData(): MutableLiveData<*> = current

    /**
     * A null or unknown id clears the current profile, because find returns null for it.
     */
    override fun setCurrentProfileId(id: String?) = setCurrentProfile(find(id))

    override fun isEmpty(): Boolean = profiles.value.isNullOrEmpty()

    override fun isLoading(): Boolean = false

    /**
     * Unlike publish, this reloads the list without sending a change event.
     */
    override fun refresh() {
        profiles.value = load()
    }
}
