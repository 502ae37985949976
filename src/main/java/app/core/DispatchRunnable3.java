/*
 * Runnable that performs one of three deferred UI actions chosen by its type code, casting
 * receiver and argument to the types that action needs. Type 0 opens the map screen for a location
 * through a deep link handler, type 1 swaps in a live map layer and shows or hides it, and any
 * other code opens the push message list for a subscription. A receiver or argument of the wrong
 * type for the code fails with ClassCastException when run.
 */
package app.core;

import de.talnolor.android.DeepLinkHandler;
import de.talnolor.app.menu.navigationactions.Push;
import de.talnolor.data.Location;
import de.talnolor.map.viewmodel.EventLiveDataKt;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.component.MapComponent;
import de.talnolor.maps.component.ZoomPositionBuilder;

import java.lang.ref.Reference;

public final class DispatchRunnable3 implements Runnable {
    /**
     * Selects the action in run; every code other than 0 and 1 falls to the push message branch.
     */
    public final int type;
    public final Object receiver;
    public final Object argument;

    public DispatchRunnable3(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                DeepLinkHandler handler = (DeepLinkHandler) receiver;
                handler.showMapScreen(null, (Location) argument);
                break;
            case 1:
                LiveLayerController controller = (LiveLayerController) receiver;
                LiveLayerController.Layer layer = (LiveLayerController.Layer) argument;
                MapComponent mapComponent = controller.mapComponent;
                // The previous layer, if any, is removed first, so a hidden controller ends with
                // no layer shown.
                if (layer != null) {
                    mapComponent.removeLayer(layer);
                }
                if (!controller.hidden) {
                    MapViewModel mapViewModel = controller.mapViewModel;
                    EventLiveDataKt.postValue(mapViewModel.expandingCrosshair, Boolean.FALSE);
                    mapComponent.addLayer(controller.layer);
                    // Zoom is applied only when the controller has bounds; the builder clears the
                    // zoom value so the bounds decide the view.
                    if (controller.bounds != null) {
                        mapViewModel.applyZoom(new ZoomPositionBuilder().setZoomValue(null).setBoundsValue(controller.bounds));
                    }
                    Reference ref = controller.listenerRef;
                    // The listener is held through a Reference and may be gone; both a null
                    // reference and a cleared one skip the notification.
                    if (ref != null) {
                        LiveLayerController.Listener listener = (LiveLayerController.Listener) ref.get();
                        if (listener != null) {
                            listener.onLayerVisibilityChanged(true);
                        }
                    }
                } else {
                    Reference ref = controller.listenerRef;
                    if (ref != null) {
                        LiveLayerController.Listener listener = (LiveLayerController.Listener) ref.get();
                        if (listener != null) {
                            listener.onLayerVisibilityChanged(false);
                        }
                    }
                }
                break;
            default:
                SubscriptionsFragment screen = (SubscriptionsFragment) receiver;
                PushAbo pushAbo = (PushAbo) argument;
                int i = SubscriptionsFragment.DEFAULT_INDEX;
                screen.getClass();
                PushMessageListFragment fragment = PushMessageListFragment.newInstance(pushAbo);
                FragmentNavigation.of(screen).navigate(fragment, Push.INSTANCE, 7);
                break;
        }
    }
}
