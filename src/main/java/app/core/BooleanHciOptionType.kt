/*
 * Captures HciOptionHandler<Boolean> as a Gson TypeToken, keeping its generic argument at runtime.
 */
package app.core

import com.google.gson.reflect.TypeToken
import de.talnolor.hci.handler.options.HciOptionHandler

class BooleanHciOptionType : TypeToken<HciOptionHandler<Boolean>>(){
}
