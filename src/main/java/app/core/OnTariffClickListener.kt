package app.core

import de.talnolor.tariff.TariffEntryView

/** The listener of a connection's tariff button: the one that opens a tariff entry's links. */
typealias OnTariffClickListener = TariffEntryView.TariffClickListener
