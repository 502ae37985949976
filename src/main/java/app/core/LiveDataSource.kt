package app.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/** Map items from a source that reports, while attached, the items it adds and removes. */
interface LiveDataSource<T> {
    fun attach(context: Context, lifecycleOwner: LifecycleOwner, onItemsAdded: (Set<T>) -> Unit, onItemsRemoved: (Set<T>) -> Unit)

    fun detach()
}
