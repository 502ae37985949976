package de.talnolor.utils

/** How requests to the journey planner authenticate: the type (AID, HASH, ...) and its credential. */
interface HciInterfaceAuthentication {
    val type: String
    val aid: String?
    val hash: String?
}
