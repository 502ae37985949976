/*
 * Gson type token that captures the generic type HciOptionHandler<String> for use at runtime.
 */
package app.core

import com.google.gson.reflect.TypeToken
import de.talnolor.hci.handler.options.HciOptionHandler

class StringOptionHandler : TypeToken<HciOptionHandler<String>>()
