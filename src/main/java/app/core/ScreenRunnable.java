/*
 * Runnable that does one of two screen actions, chosen by kind. Kind 0 subscribes a connection
 * details screen to push updates, using the push subscription's id or null. Any other kind shows a
 * map screen in a product line view, first placing the fragment in the view's container if it is
 * not yet added.
 */
package app.core;

import androidx.fragment.app.FragmentManager;

import de.talnolor.map.screen.MapScreen;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;
import de.talnolor.ui.view.ProductLineView;

public final class ScreenRunnable implements Runnable{
    public final Object first;
    public final Object second;
    public final int kind;

    public ScreenRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ConnectionDetailsScreen connectionDetailsScreen = (ConnectionDetailsScreen) first;
                PushAbo pushAbo = (PushAbo) second;
                // Passes null when there is no subscription.
                connectionDetailsScreen.subscribeConnectionPush(pushAbo == null ? null : pushAbo.getId());
                break;
            default:
                ProductLineView productLineView = (ProductLineView) first;
                MapScreen mapScreen = (MapScreen) second;
                if (mapScreen.isAdded()) {
                    productLineView.showMap(mapScreen);
                } else {
                    // attach the map screen to the view's container before showing it
                    FragmentManager fragmentManager = productLineView.getActivity().getSupportFragmentManager();
                    // Replaces the container's content without a back stack entry, so pressing
                    // back does not undo it. It commits even if state has already been saved.
                    fragmentManager.beginTransaction().disallowAddToBackStack().replace(productLineView.mapContainerId, mapScreen)
                            .commitAllowingStateLoss();
                    // Runs the commit at once, so the map fragment is added before showMap is
                    // called.
                    fragmentManager.executePendingTransactions();
                    productLineView.showMap(mapScreen);
                }
        }
    }
}
