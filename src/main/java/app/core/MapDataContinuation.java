/*
 * Holds the suspended state of LiveMapDataProvider.handleMapData between resumptions. Its fields
 * keep that function's locals (provider, context, two callbacks, map copies, an iterator and a
 * pending value), and label records where to resume. invokeSuspend stores the resumed result and
 * re-enters handleMapData with this object, which reads its state from here instead of the null
 * arguments.
 */
package app.core;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;

@DebugMetadata(c = "de.talnolor.maps.manager.LiveMapDataProvider", f = "LiveMapDataProvider.kt", l = {62, 70}, m = "handleMapData")
public final class MapDataContinuation extends ContinuationImpl {
    public LiveMapDataProvider currentProvider;
    public Context context;
    public MapDataCallback firstCallback;
    public MapDataCallback secondCallback;
    public LinkedHashMap secondMapData;
    public Iterator pendingMap;
    public LinkedHashMap thirdMapData;
    public Object pendingValue;
    public Object result;
    public int label;
    public final LiveMapDataProvider<Object, Object> this$0;

    public MapDataContinuation(LiveMapDataProvider<Object, Object> liveMapDataProvider, Continuation<? super MapDataContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = liveMapDataProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as already in use, so
        // handleMapData resumes it rather than creating a fresh one.
        this.label |= Integer.MIN_VALUE;
        return LiveMapDataProvider.handleMapData(this.this$0, null, null, null, null, this);
    }
}
