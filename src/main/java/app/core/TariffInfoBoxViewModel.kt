package app.core

import androidx.lifecycle.LiveData
import de.talnolor.tariff.TariffInfoBoxDefinition

/** The tariff screen of an info box: the tariffs of the box the header shows ([infoBox]). */
class TariffInfoBoxViewModel(tariffLoader: TariffInfoBoxLoader, val infoBox: LiveData<TariffInfoBoxDefinition>) :
    TariffViewModel2(tariffLoader)
