/*
 * Holds a possibly null MapEventCallback through CallbackReference, as handed to
 * LocationClickTask.
 */
package de.talnolor.googlemap.component

import de.talnolor.maps.listener.MapEventCallback
import app.core.CallbackReference

class CallbackWrapper constructor(wrappedCallback: MapEventCallback?): CallbackReference<MapEventCallback?>(wrappedCallback)
