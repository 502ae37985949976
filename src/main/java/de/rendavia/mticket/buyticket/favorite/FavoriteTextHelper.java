/*
 * Forwards sliceText's arguments to HashCombiner.sliceText and returns its result unchanged.
 */
package de.rendavia.mticket.buyticket.favorite;

import unnamed.HashCombiner;

public final class FavoriteTextHelper {

    public static int sliceText(String text, int start, int end) {
        return HashCombiner.sliceText(text, start, end);
    }
}
