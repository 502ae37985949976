/*
 * Adapts BaseLayoutBlock.fromDto to java.util.function.Function, so DTOs can be mapped with
 * standard stream or collection calls; apply adds nothing to the conversion.
 */
package app.core;

import de.rendavia.mobileservice.core.model.LayoutBlockDto;
import de.rendavia.mticket.model.product.BaseLayoutBlock;

import java.util.function.Function;

/**
 * Maps a {@link LayoutBlockDto} to a {@link BaseLayoutBlock}.
 */
public final class LayoutBlockMapper implements Function<LayoutBlockDto, BaseLayoutBlock> {
    @Override
    public final BaseLayoutBlock apply(LayoutBlockDto layoutBlockDto) {
        return BaseLayoutBlock.fromDto(layoutBlockDto);
    }
}
