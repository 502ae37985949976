package de.talnolor.utils

/** The journey-planner configuration a request names: the HCI extension, if any. */
interface HciInterfaceConfiguration {
    val extension: String?
}
