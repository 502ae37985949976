/*
 * Expects Map.Entry arguments with mutually Comparable values; anything else fails with
 * ClassCastException.
 */
package app.core;

import java.util.Comparator;
import java.util.Map;

// Orders map entries by their values.
public final class ValueComparator implements Comparator {
	@Override
	@SuppressWarnings({"rawtypes", "unchecked"})
	public int compare(Object a, Object b) {
		return ((Comparable)((Map.Entry)(a)).getValue())
			.compareTo(((Map.Entry)(b)).getValue());
	}
}
