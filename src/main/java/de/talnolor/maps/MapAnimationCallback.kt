package de.talnolor.maps

/** Told when a camera animation has ended or was cancelled. */
interface MapAnimationCallback {
    fun onFinish()

    fun onCancel()
}
