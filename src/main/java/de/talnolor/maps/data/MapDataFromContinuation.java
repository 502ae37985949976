/*
 * Holds the suspended state of the coroutine that builds map data from a connection. The numbered
 * fields keep its locals across suspension points, and label records where execution resumes.
 */
package de.talnolor.maps.data;

import android.content.Context;

import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.Location;
import de.talnolor.maps.LocationParamsType;

import app.core.Continuation2;
import app.core.ContinuationImpl;
import app.core.DebugMetadata;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@DebugMetadata(c = "de.talnolor.maps.data.MapData$Companion", f = "MapData.kt", l = {138, 160, 181}, m = "from")
public final class MapDataFromContinuation extends ContinuationImpl {
	public Context L$0;
	public Connection L$1;
	public List L$2;
	public List L$3;
	public Iterator L$4;
	public ConSection L$5;
	public Object L$6;
	public Collection L$7;
	public Object L$8;
	public Object L$9;
	public Object L$10;
	public LocationParamsType L$11;
	public Location L$12;
	public boolean Z$0;
	public boolean Z$1;
	public boolean Z$2;
	public int I$1;
	public int I$2;
	public int I$3;
	public int I$4;
	public Object result;
	// Resume point of the suspended builder; the top bit is set while a resumption is in progress.
	public int label;
	public final MapData.Builder this$0;

	public MapDataFromContinuation(MapData.Builder builder, Continuation2<? super MapDataFromContinuation> continuation) {
		super((Continuation2) continuation);
		this.this$0 = builder;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Setting the sign bit tells fromConnection that this is a resumption of an existing call.
		// It then restores its state from these fields instead of using the null and false
		// placeholder arguments passed below.
		this.label |= Integer.MIN_VALUE;
		return this.this$0.fromConnection(null, null, false, false, this);
	}
}
