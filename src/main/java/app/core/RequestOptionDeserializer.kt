/*
 * Turns a JSON object of request options into a map from option key to option handler. Each
 * handler's target type is chosen by the kind of option registered under that key in
 * availableOptions.
 */
package app.core

import de.talnolor.data.request.options.model.BoolRequestOption
import de.talnolor.data.request.options.model.IntRequestOption
import de.talnolor.data.request.options.model.RequestOption
import de.talnolor.data.request.options.model.RequestOptionMap
import de.talnolor.data.request.options.model.StringRequestOption
import de.talnolor.hci.handler.options.HciOptionHandler
import java.lang.reflect.Type

class RequestOptionDeserializer constructor(
  availableOptions: RequestOptionMap
) : JsonElementDeserializer {

  /**
   * Only keys found in this map are read from the JSON.
   */
  val availableOptions: Map<String, RequestOption<*>> = availableOptions

  override fun deserialize(
    jsonElement: JsonNode,
    t: Type,
    jsonDeserializationContext: JsonContext
  ): Any {

    val opts = HashMap<String, HciOptionHandler<*>>()
    for ((key, value) in jsonElement.getAsObject().entrySet()) {
      // Keys with no registered option, or with an option of another kind, are skipped; for
      // example, {"x":{...}} with no "x" option yields an empty map.
      when (availableOptions[key]) {
        is StringRequestOption -> opts[key!!] =
          jsonDeserializationContext.deserialize<HciOptionHandler<*>>(value.getAsObject(), StringOptionHandlerType().type)!!
        is IntRequestOption -> opts[key!!] =
          jsonDeserializationContext.deserialize<HciOptionHandler<*>>(value.getAsObject(), IntOptionHandlerType().type)!!
        is BoolRequestOption -> opts[key!!] = jsonDeserializationContext.deserialize<HciOptionHandler<*>>(
          value.getAsObject(),
          BoolOptionHandlerType().type
        )!!
      }
    }
    // Returned as a HashMap, even though the declared result is Any.
    return opts
  }

}
