package app.core

/** Missing class, written from its callers: what a location's screen opens on, a departures request or a tab ([mode]). */
class MessageInfo(val request: StationBoardRequest?, val mode: MessagePriority)
