package app.core

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Moves an image across its slot with the device's tilt: the accelerometer's x axis, from -g
 * (tilted right) to +g (tilted left), spans the travel from maxOffset to 0; held level, the image
 * sits in the middle. Without an accelerometer the offset stays where it is.
 */
class AccelerometerModel(context: Context) {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

    /** The largest offset (px) the slot allows; set on each draw. */
    var maxOffset: Float = 0f

    /** The current offset (px), between 0 and maxOffset. */
    var offset: Float = 0f

    /** The offsets from the sensor while collected; the listener is unregistered when collection stops. */
    fun offsetUpdates(): Flow<Float> = callbackFlow {
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                val tilt = RangeUtils.clamp(event.values[0] / SensorManager.GRAVITY_EARTH, -1f, 1f)
                offset = (1f - tilt) / 2f * maxOffset
                trySend(offset)
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        if (sensor != null) {
            sensorManager?.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI)
        }
        awaitClose { sensorManager?.unregisterListener(listener) }
    }
}
