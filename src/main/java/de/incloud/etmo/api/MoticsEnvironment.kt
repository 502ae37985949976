package de.incloud.etmo.api

/** Stand-in (the Motics SDK is not served): the Motics service the device registers with. */
enum class MoticsEnvironment {
    PROD,
    TEST,
}
