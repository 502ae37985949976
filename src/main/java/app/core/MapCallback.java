/*
 * Adapts RssDaoImpl.fillEvents to a Kotlin one-argument function. invoke casts its argument to an
 * ArrayMap, passes it on and returns Unit.
 */
package app.core;

import androidx.collection.ArrayMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapCallback implements Function1 {
    public final RssDaoImpl model;

    public MapCallback(RssDaoImpl rssDaoImpl) {
        this.model = rssDaoImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        this.model.fillEvents((ArrayMap) obj);
        return Unit.INSTANCE;
    }
}
