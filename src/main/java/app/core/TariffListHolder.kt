/*
 * Caches the tariff list on first access; that access throws if the list is still null.
 */
package app.core

import de.talnolor.tariff.TariffList

class TariffListHolder(tariffListAdapter: TariffLoader) : TariffViewModel2(tariffListAdapter) {
    val currentTariffList: TariffList by lazy {
        tariffList.value!!
    }
}
