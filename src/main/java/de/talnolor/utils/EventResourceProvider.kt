/*
 * Resolves icons for events from an event-group configuration that is loaded from a JSON asset
 * into a shared holder's LiveData. The constructor fills that LiveData only while it is still
 * empty. The icon lookup and the groups stream both read from it. Icon ids come from the event
 * itself or from its group, and are turned into drawables by name with a prefix.
 */
package de.talnolor.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.data.Event
import de.talnolor.data.request.events.EventGroup
import de.talnolor.data.request.events.EventGroupConfiguration
import app.core.EventGroupConfigHolder
import app.core.EventGroupsMapper
import app.core.JsonAssetLoader

open class EventResourceProvider(private val context: Context) {

    private val configs: MutableLiveData<EventGroupConfiguration>

    init {
        // The shared configuration is loaded from the assets only once
        val liveData = EventGroupConfigHolder.eventGroupConfiguration
        // postValue delivers asynchronously, so right after construction configs.value may still
        // be null and configsAvailable returns false.
        if (liveData.value == null) {
            synchronized("event_groups.json") {
                val configuration = JsonAssetLoader.loadAsset(context, EventGroupConfiguration::class.java, "event_groups.json")
                // If the loader returns null, the holder stays empty, so the next instance tries
                // to load again.
                if (configuration != null) {
                    liveData.postValue(configuration)
                }
            }
        }
        configs = liveData
    }

    private val groups: LiveData<Collection<EventGroup>> =
        configs.map(EventGroupsMapper())

    /**
     * Example: an empty iconId with groupId g1, whose group icon is bus, returns bus; with no
     * configuration or no match, the event's own iconId is returned unchanged.
     */
    fun resolveIconId(event: Event): String? {
        var iconId = event.iconId
        if (TextUtils.isEmpty(iconId)) {
            var group: EventGroup? = null
            val groupId = event.groupId
            val configuration = configs.value
            if (groupId != null && configuration != null) {
                for (g in configuration.eventGroups) {
                    if (g.id == groupId) {
                        group = g
                        break
                    }
                }
            }
            if (group != null) {
                iconId = group.icon
            }
        }
        return iconId
    }

    open fun configsAvailable(): Boolean {
        return configs.value != null
    }

    open fun getFilterIconResId(group: EventGroup): Int {
        return GraphicUtils.getDrawableResByName(context, "haf_filter_" + group.icon)
    }

    open fun getGroups(): LiveData<Collection<EventGroup>> {
        return groups
    }

    open fun getIcon(event: Event): Drawable? {
        return GraphicUtils.getDrawableByName(context, "haf_" + resolveIconId(event))
    }

    @DrawableRes
    open fun getIconResId(event: Event): Int {
        return GraphicUtils.getDrawableResByName(context, "haf_" + resolveIconId(event))
    }
}
