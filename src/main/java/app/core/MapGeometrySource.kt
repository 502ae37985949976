package app.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/** Geometries drawn on the map; bind hands each new one to [show] and each one gone to [hide], while [owner] lives. */
interface MapGeometrySource<T> {
    fun bind(context: Context, owner: LifecycleOwner, show: (T) -> Unit, hide: (T) -> Unit)
}
