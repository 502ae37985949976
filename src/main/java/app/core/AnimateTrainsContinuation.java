/*
 * Keeps the saved state of one suspended animateTrains call on the given AnimateLiveJourneysTask.
 * The L$ and J$ fields hold values that must survive a suspension, label records where to resume,
 * and invokeSuspend re-enters animateTrains with this same object.
 */
package app.core;

import de.talnolor.data.GeoRect;

import java.util.Iterator;

@DebugMetadata(c = "de.talnolor.maps.manager.AnimateLiveJourneysTask", f = "AnimateLiveJourneysTask.kt", l = {197, 199, 202}, m = "animateTrains")
public final class AnimateTrainsContinuation extends ContinuationImpl {
    public AnimateLiveJourneysTask L$0;
    public GeoRect L$1;
    public Iterator L$2;
    public int[] L$3;
    public String L$4;
    public long J$0;
    public Object result;
    public int label;
    public final AnimateLiveJourneysTask this$0;

    public AnimateTrainsContinuation(AnimateLiveJourneysTask animateLiveJourneysTask, Continuation2<? super AnimateTrainsContinuation> continuation) {
        super(continuation);
        this.this$0 = animateLiveJourneysTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the lower bits, so animateTrains receives the
        // resume point together with the set flag.
        this.label |= Integer.MIN_VALUE;
        return AnimateLiveJourneysTask.animateTrains(this.this$0, this);
    }
}
