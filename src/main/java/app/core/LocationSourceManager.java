/*
 * Combines several location search providers, keyed by source type, into one search source. The
 * constructor registers history, online and contact providers depending on its flags. Each
 * registration wires the provider's LiveData into this manager's mediators through observers that
 * carry the type. Calls such as setQuery, reset and setCurrentPosition are passed on to every
 * registered provider. The per-source results and suggestions are read from SourceHolder by
 * addResultsTo, hasResults and updateSuggestion.
 */
package app.core;

import android.content.Context;

import androidx.annotation.UiThread;
import androidx.lifecycle.MediatorLiveData;

import de.talnolor.positioning.GeoPositioning;
import de.talnolor.utils.livedata.Event;

import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.Iterator;

public final class LocationSourceManager implements LocationSearchSource {
    public final MediatorLiveData<MergingLocationList> results = new MediatorLiveData<>();
    public final MediatorLiveData<Boolean> hasResults = new MediatorLiveData<>();
    public final MediatorLiveData<Event<Signal>> events = new MediatorLiveData<>();
    public final MediatorLiveData<CharSequence> suggestion = new MediatorLiveData<>();
    /**
     * Maps each SuggestionItem.SourceType to its SourceHolder. Adding the same type again replaces
     * the holder in this map.
     */
    public final HashMap sources = new HashMap();

    /**
     * Per-source state: the provider plus its latest results and suggestion, read by the
     * aggregating methods.
     */
    public static final class SourceHolder {
        public final LocationSearchSource source;
        public CharSequence suggestion;
        public MergingLocationList results;
        public boolean hasSuggestion;

        public SourceHolder(LocationSearchProvider3 provider) {
            this.source = provider;
        }
    }

    /**
     * History is added unless extendedSearch is set, and online search is added only when online
     * is set. Contacts are added only when both displayedSeparately and extendedSearch are false.
     */
    public LocationSourceManager(Context context, boolean online, boolean displayedSeparately, String requestScope, String requestFilter, boolean extendedSearch) {
        if (!extendedSearch) {
            addSource(SuggestionItem.SourceType.HISTORY, new HistorySearchProvider(context, displayedSeparately));
        }
        if (online) {
            addSource(SuggestionItem.SourceType.ONLINE, new LocationSearchLoader(context, requestScope, displayedSeparately, requestFilter));
        }
        // The early return is what keeps contacts out whenever displayedSeparately or
        // extendedSearch is set.
        if (displayedSeparately || extendedSearch) {
            return;
        }
        addSource(SuggestionItem.SourceType.CONTACTS, new ContactLocationProvider(context));
    }

    @Override
    public final void setCurrentPosition(GeoPositioning geoPositioning) {
        // Iteration follows HashMap order, so providers receive the call in no defined order.
        Iterator it = this.sources.values().iterator();
        while (it.hasNext()) {
            ((SourceHolder) it.next()).source.setCurrentPosition(geoPositioning);
        }
    }

    @Override
    @UiThread
    public final void reset() {
        Iterator it = this.sources.values().iterator();
        while (it.hasNext()) {
            ((SourceHolder) it.next()).source.reset();
        }
    }

    @Override
    public final void setQuery(String query) {
        Iterator it = this.sources.values().iterator();
        while (it.hasNext()) {
            ((SourceHolder) it.next()).source.setQuery(query);
        }
    }

    /**
     * Wires the provider's results, suggestion and hasResults into the matching mediators. Only
     * the online provider also feeds the events mediator. The mediators forward values only while
     * they have an active observer themselves.
     */
    public final void addSource(SuggestionItem.SourceType type, LocationSearchProvider3 locationSearchProvider3) {
        SourceHolder sourceHolder = new SourceHolder(locationSearchProvider3);
        this.sources.put(type, sourceHolder);
        this.results.addSource(locationSearchProvider3.results, new ResultsObserver(this, type));
        this.suggestion.addSource(locationSearchProvider3.suggestion, new SummaryObserver(0, this, type));
        this.hasResults.addSource(locationSearchProvider3.hasResults, new HasResultsObserver(this, type));
        if (type == SuggestionItem.SourceType.ONLINE) {
            this.events.addSource(locationSearchProvider3.events, new EventsObserver(this));
        }
    }

    public final void addResultsTo(SuggestionItem.SourceType type, MergingLocationList mergingLocationList) {
        // Throws NullPointerException when no provider of that type is registered. A holder whose
        // results are still null passes null to addAll.
        mergingLocationList.addAll(((SourceHolder) this.sources.get(type)).results);
    }

    /**
     * Unlike addResultsTo, an unregistered type or null results simply give false.
     */
    public final boolean hasResults(SuggestionItem.SourceType type) {
        SourceHolder sourceHolder = (SourceHolder) this.sources.get(type);
        if (sourceHolder == null) {
            return false;
        }
        AbstractCollection abstractCollection = sourceHolder.results;
        return abstractCollection != null && !abstractCollection.isEmpty();
    }

    public final void updateSuggestion() {
        MediatorLiveData<CharSequence> mediatorLiveData;
        CharSequence charSequence;
        SourceHolder sourceHolder;
        MergingLocationList value = this.results.getValue();
        // A suggestion is offered only when merged results exist and are empty. No merged value
        // yet, or any result, clears it.
        if (value != null && value.isEmpty()) {
            // take the first non-empty suggestion of any source
            Iterator it = this.sources.values().iterator();
            while (true) {
                if (!it.hasNext()) {
                    charSequence = null;
                    break;
                } else {
                    // When several sources have a suggestion, HashMap iteration order decides
                    // which one is used.
                    sourceHolder = (SourceHolder) it.next();
                    if (sourceHolder.suggestion != null && sourceHolder.suggestion.length() > 0) {
                        charSequence = sourceHolder.suggestion;
                        break;
                    }
                }
            }
        } else {
            charSequence = null;
        }
        mediatorLiveData = this.suggestion;
        // setValue runs only on a real change, including to or from null, so observers are not
        // notified of an equal value. Example: current null and new null are skipped, while
        // current "a" and new null set null.
        if ((mediatorLiveData.getValue() == null && charSequence != null) || (mediatorLiveData.getValue() != null && !mediatorLiveData.getValue().equals(charSequence))) {
            mediatorLiveData.setValue(charSequence);
        }
    }
}
