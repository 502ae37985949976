/*
 * Passes the item through only when enable is exactly true; false or null yields null.
 */
package de.talnolor.map.viewmodel

import app.core.MapItem

object ConditionalSelector : (MapItem?, Boolean?) -> MapItem? {
    override fun invoke(item: MapItem?, enable: Boolean?): MapItem? =
        if (enable == true) item
        else null
}
