package app.core

import de.talnolor.data.Connection

/** The connections of a group and its sub-groups, and whether all of them have arrived. */
data class GroupMetrics(val connections: List<Connection>, val status: CombinedValues.Status)
