/*
 * Keeps a raw list of entries, each pairing a class with the handler for values of that class.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public final class TypedRegistry {
	/**
	 * A raw list, so nothing checks what is added.
	 */
	public final ArrayList entries = new ArrayList();

	public static final class TypedEntry<T> {
		public final Class<T> type;
		public final DataRewindable<T> handler;

		public TypedEntry(@NonNull Class<T> type, @NonNull DataRewindable<T> handler) {
			this.type = type;
			this.handler = handler;
		}
	}
}
