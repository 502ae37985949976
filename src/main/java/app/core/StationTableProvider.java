/*
 * Turns the current station board state into a flat list of display items. Entries are grouped by
 * destination when the board is grouped that way, and by product class otherwise. Each group
 * becomes a leading item followed by its aggregations sorted in time. A banner goes first and a
 * footer last only when at least one item was built. refreshItems reuses the stored list to switch
 * countdown mode without rebuilding it.
 */
package app.core;

import android.content.Context;

import de.talnolor.app.MainConfig;
import de.talnolor.data.Location;
import de.talnolor.utils.GeneralStationTableUtils;
import de.talnolor.utils.GeoUtils;
import de.talnolor.utils.SimpleCurrentPositionResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class StationTableProvider extends BaseStationTableProvider {
    protected StationTableProvider() {
        super(null, null, null, null);
    }
    
    /**
     * Holds the list from the last buildItems call. refreshItems iterates it, so a list must have
     * been built first.
     */
    public ArrayList items;

    @Override
    public final List<LayoutIdProvider> buildItems(boolean z) {
        StationTableState stb = this.mapLayerPolicy;
        // With no journeys, an empty list is returned and items is left as it was.
        if (stb.journeys == null) {
            return Collections.emptyList();
        }

        this.items = new ArrayList<>();

        JourneyStops journeyStops = stb.journeys;
        boolean isDeparture = journeyStops.isDeparture();
        EntryAggregator.AggregationOptions options = null;
        // options stays null unless the config flag is set. In that case aggregation uses the
        // board's direction with useRealtime off.
        if (MainConfig.instance.getBoolean("STATION_TABLE_SORT_GROUP_ENTRIES_CHRONOLOGICAL", false)) {
            options = new EntryAggregator.AggregationOptions();

            options.departure = isDeparture;
            options.useRealtime = false;
        }
        ProductFilterRequest.StationTableTypeValue typeValue = ProductFilterRequest.StationTableTypeValue.STB_GROUPS;

        Context context = this.context;
        int[] productClasses = ColorResolver2.parseProductClasses(ProductFilterRequest.getConfigValue(context, typeValue));
        JourneyStops currentJourneys = stb.journeys;
        // currentJourneys is stb.journeys read again, already known to be non-null, so this
        // decides the grouping mode for the whole call.
        boolean groupedByDestination = currentJourneys != null && EntryAggregator.isGroupedByDestination(currentJourneys);
        List<StationBoardItem> elements = stb.items;
        ArrayList<EntryAggregator.AggregationKey> entries;
        if (groupedByDestination) {
            Map<String, List<StationBoardItem>> candidatesPerDestination = new HashMap();
            Map<String, Comparable> sortedDistances = new LinkedHashMap();
            Location currentLocation = null;
            if (journeyStops != null) {
                currentLocation = journeyStops.getStationRequest().location;
            }
            // The stop name is the grouping key. Items with the same name are collected into one
            // list in board order. The distance recorded for a name is that of its first item, or
            // -1 when the request has no location.
            for (StationBoardItem destinationCandidate : elements) {
                String key = destinationCandidate.getStop().getLocation().getName();
                int distance = -1;
                if (currentLocation != null) {
                    distance = GeoUtils.distance(destinationCandidate.getStop().getLocation().requireGeoPoint(), currentLocation.requireGeoPoint());
                }
                if (candidatesPerDestination.containsKey(key)) {
                    // Add to existing candidates for location
                    candidatesPerDestination.get(key).add(destinationCandidate);
                } else {
                    // Create new candidate list
                    List<StationBoardItem> candidates = new ArrayList<>();
                    candidates.add(destinationCandidate);
                    candidatesPerDestination.put(key, candidates);
                }
                if (!sortedDistances.containsKey(key)) {
                    sortedDistances.put(key, distance);
                }
            }

            List<Map.Entry> list = new LinkedList<>(sortedDistances.entrySet());
            // Names are ordered with ValueComparator over the recorded distances, and the
            // LinkedHashMap keeps that order for the output loop.
            Collections.sort(list, new ValueComparator());
            Map<String, Comparable> sortedMap = new LinkedHashMap<>();
            for (Map.Entry<String, ? extends Comparable<?>> distanceEntry : list) {
                sortedMap.put(distanceEntry.getKey(), distanceEntry.getValue());
            }
            Map<String, Map<Integer, List<EntryAggregator.EntryAggregation>>> aggregations = new HashMap<>();
            // Each destination's items are aggregated by product class on their own, which gives
            // one product-class map per name.
            for (Map.Entry<String, List<StationBoardItem>> candidates : candidatesPerDestination.entrySet()) {
                aggregations.put(candidates.getKey(), EntryAggregator.groupByProductClass(productClasses, candidates.getValue(), options));
            }

            entries = new ArrayList();
            for (Map.Entry<String, Comparable> candidates : sortedMap.entrySet()) {
                // The destination marker wraps the name's first item and gets index
                // Integer.MAX_VALUE. The output loop turns that marker into a current-location
                // entry rather than a header.
                EntryAggregator.AggregationKey aggregationKey = new EntryAggregator.AggregationKey(new EntryAggregator.EntryAggregation(candidatesPerDestination.get(candidates.getKey()).get(0), null));
                aggregationKey.index = Integer.MAX_VALUE;

                entries.add(aggregationKey);
                for (Map.Entry<Integer, List<EntryAggregator.EntryAggregation>> group : aggregations.get(candidates.getKey()).entrySet()) {
                    // Inside a destination, the aggregations are sorted with
                    // ChronologicalComparator, whereas the ungrouped branch uses TimeComparator.
                    Collections.sort(group.getValue(), new ChronologicalComparator(isDeparture));

                    for (EntryAggregator.EntryAggregation aggregation : group.getValue()) {
                        entries.add(new EntryAggregator.AggregationKey(aggregation));
                    }
                }
            }
        } else {
            Map<Integer, List<EntryAggregator.EntryAggregation>> groups = EntryAggregator.groupByProductClass(productClasses, elements, options);
            entries = new ArrayList();
            for (Map.Entry<Integer, List<EntryAggregator.EntryAggregation>> group : groups.entrySet()) {
                // Each product class contributes a key built from its class number, followed by
                // that class's aggregations sorted in time.
                entries.add(new EntryAggregator.AggregationKey(group.getKey()));
                List<EntryAggregator.EntryAggregation> sortedEntries = group.getValue();
                Collections.sort(sortedEntries, new TimeComparator(isDeparture));

                for (EntryAggregator.EntryAggregation agregation : sortedEntries) {
                    entries.add(new EntryAggregator.AggregationKey(agregation));
                }
            }
        }

        StationDescriptionProvider descriptionProvider = new StationDescriptionProvider(context);
        for (EntryAggregator.AggregationKey entry : entries) {
            //Standard STB Gruppe / Direktfahrter-Header
            if (entry.index != Integer.MIN_VALUE && !EntryAggregator.isGroupedByDestination(journeyStops)) {
                // On an ungrouped board, any key whose index is not Integer.MIN_VALUE becomes a
                // header. On a grouped board, every key takes the other branch.
                items.add(new StationTableHeader(context, entry.index));
            } else {

                // Sonderfall für Button to currentLocation in gruppiertem Board
                boolean isMappedToCurrentLocation = entry.index == Integer.MAX_VALUE && EntryAggregator.isGroupedByDestination(journeyStops);
                EntryAggregator.EntryAggregation aggregation = entry.aggregation;

                if (isMappedToCurrentLocation) {
                    // A destination marker becomes an entry for its first item's stop. The
                    // resolver's last position is requested for that entry through
                    // LocationCallback, and the entry is added right away.
                    CurrentLocationEntry clocEntry = new CurrentLocationEntry(context, aggregation.getFirstEntry().getStop().getLocation());

                    SimpleCurrentPositionResolver positionResolver = new SimpleCurrentPositionResolver(context);
                    LocationCallback localLocationCallback = new LocationCallback(clocEntry);

                    positionResolver.getLastPosition(localLocationCallback);

                    items.add(clocEntry);
                    continue;
                }
                // Standard STB Item
                if (aggregation != null) {
                    StationBoardJourneyInfo journeyInfo = new StationBoardJourneyInfo(context);

                    LinkedList aggregationItems = aggregation.journeys;
                    // The journey list is copied, and the selected index points at the next best
                    // time among these journeys.
                    journeyInfo.items = new ArrayList(aggregationItems);
                    journeyInfo.selectedIndex = GeneralStationTableUtils.getNextBestTimeEntry(aggregationItems, isDeparture);
                    journeyInfo.day = journeyStops.getStationRequest().day;
                    journeyInfo.departure = isDeparture;
                    journeyInfo.setCountdownMode(z);
                    // An item counts as intermediate when its first journey's stop name differs
                    // from the requested location's name. The pending flag carries that value only
                    // on ungrouped boards and is false on grouped ones.
                    boolean isIntermediate = journeyStops != null && !journeyStops.getStationRequest().location.getName().equals(((StationBoardItem) aggregationItems.get(0)).getStop().getLocation().getName());
                    if (currentJourneys == null || !EntryAggregator.isGroupedByDestination(currentJourneys)) {
                        journeyInfo.hasPendingFlag = isIntermediate;

                    } else {
                        journeyInfo.hasPendingFlag = false;
                    }
                    items.add(new StationTableItem(descriptionProvider, aggregation.getFirstEntry(), journeyInfo));
                }
            }
        }

        // The banner is inserted at index 0 only if its content has at least one item. If no items
        // were built, neither banner nor footer is added.
        if (!items.isEmpty()) {
            TopBanner topBanner = this.banner;
            if (topBanner != null) {
                BannerContent bannerContent = topBanner.content;
                if (bannerContent != null) {
                    if (bannerContent.getItemCount() > 0) {
                        items.add(0, topBanner);
                    }
                }
            }
            StationTableFooter stationTableFooter = this.listener;
            if (stationTableFooter != null) {
                items.add(stationTableFooter);
            }
        }

        // prepareItems runs on the final list, banner and footer included.
        prepareItems(items);
        return items;
    }

    @Override
    public final ArrayList refreshItems(boolean z) {
        // Only items implementing CountdownModeItem are updated, in place. The list's order and
        // content stay as buildItems left them.
        Iterator it = items.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof CountdownModeItem) {
                ((CountdownModeItem) next).setCountdownMode(z);
            }
        }
        prepareItems(items);
        return items;
    }
}
