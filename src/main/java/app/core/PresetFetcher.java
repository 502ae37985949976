/*
 * Suspending source of string-keyed product presets, delivered inside an ApiResult.DataResult.
 */
package app.core;

import kotlin.coroutines.Continuation;

import de.rendavia.mobileservice.productPresets.dto.ProductPresetsResponseDto;

import java.util.Map;

public interface PresetFetcher {
    Object fetchPresets(Continuation<? super ApiResult.DataResult<Map<String, ProductPresetsResponseDto>>> continuation);
}
