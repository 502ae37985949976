/*
 * Implements FavoriteSavedCallback so that a favourite can be saved without reacting to the
 * outcome.
 */
package de.rendavia.mticket.fragment.ticketlist;

import de.rendavia.mticket.buyticket.product.FavoriteSavedCallback;

public final class FavoriteSavedNoopCallback implements FavoriteSavedCallback {
	@Override
	public final void onFavoriteSaved(Integer result) {
		// the result is ignored
	}
}
