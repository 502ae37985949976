/*
 * Wraps EntitlementsRepository.fetchContentsInto as a Kotlin one-argument function, so it can be
 * passed wherever a function from ArrayMap to Unit is expected.
 */
package app.core;

import androidx.collection.ArrayMap;

import de.talnolor.data.ticketing.EntitlementContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fetches one chunk of a large id map (see EntitlementsRepository.fetchContentsInto).
 */
public final class ContentsFetchCallback implements Function1<ArrayMap<String, EntitlementContent>, Unit> {
    public final EntitlementsRepository repository;

    public ContentsFetchCallback(EntitlementsRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Unit invoke(ArrayMap<String, EntitlementContent> map) {
        repository.fetchContentsInto(map);
        return Unit.INSTANCE;
    }
}
