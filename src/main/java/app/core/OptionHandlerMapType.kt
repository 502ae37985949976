/*
 * Captures the generic map type so Gson can deserialize option handlers keyed by name.
 */
package app.core

import com.google.gson.reflect.TypeToken
import de.talnolor.hci.handler.options.HciOptionHandler

internal class OptionHandlerMapType : TypeToken<Map<String, HciOptionHandler<*>>>()
