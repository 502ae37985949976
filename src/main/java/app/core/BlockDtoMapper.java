/*
 * Raw Function that casts each input to BaseLayoutBlock and returns its toDto(); any other input
 * throws ClassCastException.
 */
package app.core;

import de.rendavia.mticket.model.product.BaseLayoutBlock;

import java.util.function.Function;

public final class BlockDtoMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((BaseLayoutBlock) obj).toDto();
    }
}
