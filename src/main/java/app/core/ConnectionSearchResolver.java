/*
 * Contract for loading connection results of type A, with one method per kind of input. The inputs
 * are a search request with options or with subscription managers, a single entry with or without
 * options, a result or parameter request with a cancel flag, or a request passed with a count and
 * a search listener. The secondary variants take the same inputs as their primary counterparts.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public interface ConnectionSearchResolver<A> {
    /**
     * The entry and request variants return raw lists, so callers cast their elements.
     */
    ArrayList loadForEntry(SearchRequest.Entry entry);

    List<A> loadForOptions(SearchRequest request, SearchOptions options);

    List<A> loadForSubscriptions(SearchRequest request, SubscriptionManager subscriptionManager, ChangedSubscriptionsManager changedSubscriptionsManager);

    ArrayList loadForRequest(ResultRequest request, CancelFlag cancelFlag);

    List<A> loadSecondaryForOptions(SearchRequest request, SearchOptions options);

    List<A> loadForListener(SearchRequest request, SubscriptionManager subscriptionManager, ChangedSubscriptionsManager changedSubscriptionsManager, int ntcnCount, ConnectionSearchListener connectionSearchListener);

    List loadForEntryOptions(SearchRequest.Entry entry, EntryOptions options);

    List<A> loadSecondaryForSubscriptions(SearchRequest request, SubscriptionManager subscriptionManager, ChangedSubscriptionsManager changedSubscriptionsManager);

    ArrayList loadForParameterRequest(ParameterRequest request, CancelFlag cancelFlag);
}
