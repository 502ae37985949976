package app.core

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to [function]. */
class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = function(value)
}
