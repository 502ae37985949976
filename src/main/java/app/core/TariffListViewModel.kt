/*
 * On construction, sets tariffSelectionActive from MainConfig's pull-to-refresh flag and isBusy
 * from its refresh-button flag.
 */
package app.core

import de.talnolor.app.MainConfig

class TariffListViewModel(tariffListAdapter: TariffLoader) : TariffViewModel2(tariffListAdapter) {

    init {
        tariffSelectionActive.value = (MainConfig.instance.shouldPullToRefresh())
        isBusy.value = (MainConfig.instance.shouldShowRefreshButton())
        lazy {
            checkNotNull(tariffList.value)
        }
    }
}
