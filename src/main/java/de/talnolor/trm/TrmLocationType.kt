package de.talnolor.trm

/**
 * Which of the user's places a banner's location stands for.
 */
enum class TrmLocationType {
    NONE,
    HOME,
    DEPARTURE,
    DESTINATION
}
