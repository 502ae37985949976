package haf

import app.core.hciJson
import kotlinx.serialization.json.Json

/** The journey-planner protocol's JSON format under the name the recorder uses. */
val TalnolorJson: Json get() = hciJson
