package app.core

import de.talnolor.utils.livedata.BitOperationLiveData

/** True only while every flag is clear (unset values count as clear). */
class BitCombiner : BitOperationLiveData.Operation<Boolean> {
    override fun combine(values: List<Boolean?>): Boolean = values.none { it == true }
}
