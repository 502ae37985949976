/*
 * Supplies a fixed camera event: getCameraEvent ignores the context and returns the event given at
 * construction.
 */
package app.core

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class CameraEventResult(private val cameraEvent: CameraEvent) : CameraEventProvider() {
    override suspend fun getCameraEvent(context: Context): CameraEvent {
        return cameraEvent
    }
}
