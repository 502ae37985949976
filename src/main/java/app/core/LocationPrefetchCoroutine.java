/*
 * Runs as a coroutine body that turns a list of locations into history entries. invokeSuspend
 * wraps each Location in a SmartLocation, adds the whole list to the location history in one
 * addItems call, and then stores "false" under initial_locations_failed in the owning task's
 * preferences. invoke goes through create, so each invocation runs on a new instance holding the
 * same list and task. The body has no suspension point and returns Unit directly.
 */
package app.core;

import de.talnolor.data.Location;
import de.talnolor.data.history.History;
import de.talnolor.data.history.SmartLocation;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "de.talnolor.app.startup.tasks.LocationPrefetchTask$getLocations$2$1", f = "LocationPrefetchTask.kt", l = {}, m = "invokeSuspend")
public final class LocationPrefetchCoroutine extends SuspendLambda implements Function2 {
    public final List<Location> locations;
    public final LocationPrefetchTask task;

    public LocationPrefetchCoroutine(List<Location> list, LocationPrefetchTask task, Continuation<? super LocationPrefetchCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.locations = list;
        this.task = task;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LocationPrefetchCoroutine(this.locations, this.task, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LocationPrefetchCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value carries a failure, so nothing is written after a failed
        // step.
        ResultKt.throwOnFailure(obj);
        List<Location> list = this.locations;

        ArrayList arrayList = new ArrayList(list.size());
        for (Location location : list) {
            arrayList.add(new SmartLocation(location, null, null, null, null, null, null, 126, null));
        }
        History.getLocationHistory().addItems(arrayList);
        // Runs only after addItems has returned, so the flag is cleared only when the history
        // update did not throw.
        this.task.preferences.put("initial_locations_failed", String.valueOf(false));
        return Unit.INSTANCE;
    }
}
