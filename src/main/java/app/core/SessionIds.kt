package app.core

/** Missing class, written from its caller ([UsageTimerLogger]): the ids of the usage sessions. */
object SessionIds {
    val ids: MutableList<String> = mutableListOf()
}
