package app.core

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pull-to-refresh on the home screen: the modules renew their content (those with an interval of their own at once). */
class HomeRefreshListener(private val fragment: HomeFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        for (view in fragment.moduleAdapter.moduleViews) {
            if (view is RefreshableModule) {
                view.refreshNow()
            } else if (view is ModuleRefreshable) {
                view.refresh()
            }
        }
        fragment.viewModel.swipeRefreshVisible.value = false
    }
}
