/*
 * Maps an optional location fix to LiveData carrying a positioning state, or to a coroutine-built
 * LiveData when a fix of accuracy 2 carries positioning data.
 */
package app.core

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import de.talnolor.positioning.LocationFix

internal class PositioningLiveDataMapper(private val context: Context) : OneArgFunction {

    /**
     * A null fix yields a MutableLiveData that never gets a value. Accuracy 1 posts state 1;
     * accuracy 2 without positioning, and any other accuracy, post state 3.
     */
    override fun invoke(it: Any?): Any? {
        it as LocationFix?
        return MutableLiveData<Any>().also { data ->
            if (it != null) {
                when (it.accuracy) {
                    1 -> data.postValue(PositioningState(null, 1))
                    2 -> {
                        val geoPositioning = it.positioning
                        if (geoPositioning == null) {
                            data.postValue(PositioningState(null, 3))
                        } else {
                            // Returns the builder's LiveData in place of the MutableLiveData being
                            // built.
                            return liveData(block = positioningBlock(context, geoPositioning))
                        }
                    }

                    else -> data.postValue(PositioningState(null, 3))
                }
            }
        }
    }
}
