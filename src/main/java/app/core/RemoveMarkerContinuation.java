/*
 * Coroutine body that drops a live journey's map marker once the animation task no longer tracks
 * that journey. It takes the journey id from the matching journey's handle, and when hasJourney
 * reports that id untracked, it removes the marker from the layer, clears the marker's slot flag
 * and forgets its key. It has no suspension point and returns Unit in one pass.
 */
package app.core;

import de.talnolor.data.Journey;
import de.talnolor.data.JourneyHandle;
import de.talnolor.data.MatchingJourney;
import de.talnolor.maps.marker.MapMarker;

import java.util.ArrayList;

@DebugMetadata(
        c = "de.talnolor.maps.manager.AnimateLiveJourneysTask$removeMarker$2",
        f = "AnimateLiveJourneysTask.kt",
        l = {},
        m = "invokeSuspend"
)
public final class RemoveMarkerContinuation extends SuspendLambda implements Function2 {
    public final AnimateLiveJourneysTask task;
    public final MatchingJourney matchingJourney;
    public final MapMarker marker;
    public final String key;

    public RemoveMarkerContinuation(AnimateLiveJourneysTask task,
            MatchingJourney matchingJourney,
            MapMarker marker,
            String key,
            Continuation<? super RemoveMarkerContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.task = task;
        this.matchingJourney = matchingJourney;
        this.marker = marker;
        this.key = key;
    }

    @Override
    public final Continuation<Unit> create(Object object,
            Continuation<?> continuation) {
        // Builds a fresh instance with the same captured task, journey, marker and key for each
        // new completion.
        return (Continuation<Unit>) (Continuation) new RemoveMarkerContinuation(task, matchingJourney, marker, key, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((RemoveMarkerContinuation) (Object) create((CoroutineScope) object,
                (Continuation<?>) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        JourneyHandle journeyHandle = null;
        MatchingJourney matchingJourney = this.matchingJourney;
        Journey journey = matchingJourney == null ? null : matchingJourney.getJourney();
        if (journey != null) {
            journeyHandle = journey.getHandle();
        }
        // A null matching journey, journey or handle leaves the id null, and that null is still
        // passed to hasJourney.
        String journeyId = journeyHandle != null ? journeyHandle.getData() : null;

        if (!this.task.hasJourney(journeyId)) {
            if (matchingJourney != null) {
                this.task.markerLayer.removeMarker(matchingJourney);
            }

            // The marker's z-index encodes its slot in the flag list.
            int index = (int) ((marker.getZIndex() - 2503F) / 0.00390625F);
            ArrayList<Boolean> flags = task.flags;

            // An index past the end of the flag list is ignored rather than growing the list.
            if (flags.size() > index) {
                flags.set(index, false);
            }

            task.markerKeys.remove(key);
        }

        return Unit.INSTANCE;
    }
}
