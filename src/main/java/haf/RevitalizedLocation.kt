package haf

import de.talnolor.data.Location
import de.talnolor.data.TalnolorDataTypes

/** A requested location as the journey planner revalidated it: its key, state and new form. */
data class RevitalizedLocation(
    val eteId: String?,
    val state: TalnolorDataTypes.RevitalisationState,
    val location: Location?
)
