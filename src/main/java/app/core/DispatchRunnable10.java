/*
 * Runs one of two actions by kind code: 0 calls the static c helper on a QueryInterceptorDatabase
 * target, and any other value runs the map component's pending work.
 */
package app.core;

import androidx.room.QueryInterceptorDatabase;

import de.talnolor.haconmap.component.HaconMapComponent;

public final class DispatchRunnable10 implements Runnable {
	public final int kind;
	public final Object target;

	public DispatchRunnable10(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		// The target must match the kind, or the cast throws ClassCastException.
		switch (kind) {
			case 0:
				var db = (QueryInterceptorDatabase)target;
				QueryInterceptorDatabase.c(db);
				break;
			default:
				var map = (HaconMapComponent)target;
				HaconMapComponent.runPending(map);
				break;
		}
	}
}
