package app.core

/** A tariff filter of the config that can't be shown as configured. */
class TariffFilterException(message: String) : RuntimeException(message)
