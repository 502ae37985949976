/*
 * Forwards a swipe-to-refresh gesture to refresh on the owner's view model, which is read at each
 * refresh.
 */
package app.core;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final RefreshOwner owner;

    public SwipeRefreshHandler(RefreshOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        this.owner.viewModel.refresh();
    }
}
