/*
 * Component factory that the Firebase component container calls to build the messaging component,
 * delegating to FirebaseMessagingRegistrar with that container.
 */
package app.core;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

public final class FirebaseMessagingComponent implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer componentContainer) {
        return FirebaseMessagingRegistrar.a(componentContainer);
    }
}
