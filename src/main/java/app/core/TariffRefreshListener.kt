package app.core

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.tariff.TariffListFragment

/** Missing class, written from its callers: pulling the tariff list down loads its tariffs again. */
class TariffRefreshListener(private val fragment: TariffListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.tariffLoader.update()
    }
}
