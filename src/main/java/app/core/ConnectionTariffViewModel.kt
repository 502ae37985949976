package app.core

/** The tariff screen of a connection: its tariffs as its [TariffLoader] builds them. */
class ConnectionTariffViewModel(tariffLoader: TariffLoader) : TariffViewModel2(tariffLoader)
