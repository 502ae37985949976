package app.core

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import de.talnolor.app.MainConfig
import de.talnolor.data.maps.NetworkMap
import de.talnolor.data.maps.NetworkMapDataProvider

object NavigationHelper {
    private val networkMaps: MutableLiveData<List<NetworkMap>> = MutableLiveData(emptyList())

    /**
     * Runs after networkMaps is initialized but before networkMapEntries and loading, because
     * object initializers run in declaration order.
     */
    init {
        Initializer.initialize()
    }

    private val networkMapEntries: MutableLiveData<Map<String, NetworkMapEntry>> = MutableLiveData(emptyMap())
    private val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean>
        get() = loading

    /** The groups of the network map server's plans, by name, with their descriptions. */
    val groups: LiveData<Map<String, NetworkMapEntry>>
        get() = networkMapEntries

    /** The network maps loaded from the network map server. */
    val data: LiveData<List<NetworkMap>>
        get() = networkMaps

    /**
     * Config plans (the server info's network map plans, when it holds any) take precedence over
     * loaded networkMaps. A null tag or null group matches every map.
     */
    @JvmStatic @JvmName("getNetworkMaps")
    fun filterNetworkMaps(context: Context, group: String?, tag: String?): List<NetworkMap> {
        return (
            EventGroupConfigHolder.networkMapConfigs.value?.plans?.ifEmpty { null }?.map {
                NetworkMap(
                    hash = it.hash.orEmpty(),
                    id = it.hash.orEmpty(),
                    externalDirPath = context.getExternalFilesDir("tiles"),
                    thumbnailUrl = it.thumbnailUri,
                    tags = it.tags ?: ArrayList(),
                    description = it.mapName,
                    group = it.name,
                    creator = it.creator,
                    zipSize = it.zipSize?.toIntOrNull() ?: -1,
                    zipUri = it.zipUri,
                    uri = it.uri,
                    validFrom = it.validFrom,
                )
            } ?: networkMaps.value
            )?.filter {
                !(tag != null && !it.tags.contains(tag)) && !(group != null && it.group != group)
            } ?: emptyList()
    }

    suspend fun loadNetworkMap(context: Context) {
        // Without a config, a non-empty NETWORKMAP_SERVER_URL is required; otherwise it returns
        // without touching loading.
        if (EventGroupConfigHolder.networkMapConfigs.value == null) {
            val networkMapUrl = MainConfig.instance.getString("NETWORKMAP_SERVER_URL", null)
            if (networkMapUrl.isNullOrEmpty()) {
                return
            }
        }
        // postValue may coalesce a quick true then false, so observers can see only false.
        loading.postValue(true)
        try {
            NetworkMapDataProvider.getNetworkMapConfig(context).onSuccess {
                // the groups first: the list of the maps names them as they arrive
                networkMapEntries.postValue(it.groups)
                networkMaps.postValue(it.maps)
            }
        } finally {
            loading.postValue(false)
        }
    }
}
