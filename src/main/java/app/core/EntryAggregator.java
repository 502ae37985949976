package app.core;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.app.MainConfig;
import de.talnolor.data.Journey;
import de.talnolor.utils.GeneralStationTableUtils;
import de.talnolor.utils.TalnolorTextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

/**
 * Groups station table entries into aggregations.
 */
public final class EntryAggregator {

    /**
     * Adds the entry to the first aggregation in the list with the same product name, destination,
     * origin and stop name, or to a new aggregation if there is none.
     */
    public static void addToAggregation(List<EntryAggregation> aggregations, TripContext currentEntry, @Nullable AggregationOptions options) {
        // Only each aggregation's first journey is compared, and the scan stops at the first
        // match. An empty list therefore always gets a new aggregation.
        boolean aggregated = false;
        for (int i = 0; i < aggregations.size(); i++) {
            EntryAggregation aggregation = aggregations.get(i);
            TripContext filgherJourney = aggregation.firstJourney();

            // Product name, destination, origin and stop name must all match. Null values match
            // only null.
            if (EntryAggregation.equalsNullable(filgherJourney.getJourney().getProduct().getName(),
                    currentEntry.getJourney().getProduct().getName()) &&
                    EntryAggregation.equalsNullable(filgherJourney.getJourney().getDestination(),
                            currentEntry.getJourney().getDestination()) &&
                    EntryAggregation.equalsNullable(filgherJourney.getJourney().getOrigin(),
                            currentEntry.getJourney().getOrigin()) &&
                    EntryAggregation.equalsNullable(filgherJourney.getStop().getLocation().getName(),
                            currentEntry.getStop().getLocation().getName())) {
                aggregation.journeys.add(currentEntry);
                aggregated = true;
            }
            if (aggregated)
                break;
        }
        if (!aggregated) {
            aggregations.add(new EntryAggregation(currentEntry, options));
        }
    }

    /**
     * Places the given entry into the section of the map with the given index.
     *
     * @param contentMap The sections of the table, keyed by index
     * @param index      The section to store this entry in
     * @param journey    The entry to be added
     */
    public static void addToBucket(TreeMap<Integer, List<EntryAggregation>> contentMap, Integer index, TripContext journey, @Nullable AggregationOptions options) {
        // A section is created together with its first aggregation, so no stored section is empty.
        // A key mapped to null is treated as missing.
        if (contentMap.get(index) == null) {
            //section not yet created
            contentMap.put(index, new LinkedList<EntryAggregation>());
            contentMap.get(index).add(new EntryAggregation(journey, options));
        } else {
            //section already created, try aggregating to an existing EntryAggregation
            addToAggregation(contentMap.get(index), journey, options);
        }
    }

    /**
     * Group the departures into a map from the index of each matching product class to buckets,
     * which again are lists of groups of entries aggregated by product, direction and stop
     */
    public static TreeMap<Integer, List<EntryAggregation>> groupByProductClass(int[] productClasses, List<TripContext> journeys, @Nullable AggregationOptions options) {
        // The TreeMap keeps sections in ascending index order.
        TreeMap<Integer, List<EntryAggregation>> km = new TreeMap<>();

        for (TripContext journey : journeys) {
            boolean matchesAnyClass = false;
            for (int i = 0; i < productClasses.length; i++) {
                // productClasses are bit masks. An entry is added to every section whose mask
                // shares a bit with its product class, so it can appear in several sections.
                // Example: with masks {0b0011, 0b0100}, class 0b0101 goes to sections 0 and 1, and
                // class 0b1000 goes to section Integer.MAX_VALUE. An empty masks array sends every
                // entry there.
                if ((productClasses[i] & journey.getJourney().getProduct().getProductClass()) != 0) {
                    addToBucket(km, i, journey, options);
                    matchesAnyClass = true;
                }
            }

            // entries matching no product class go into the last section
            if (!matchesAnyClass) {
                addToBucket(km, Integer.MAX_VALUE, journey, options);
            }
        }

        return km;
    }

    /**
     * True if the multi station table is enabled and the type of the searched location is not 1.
     */
    public static boolean shouldShowEntry(@NonNull JourneyStops journeyStops) {

        if (MainConfig.instance.isMultiStationtableEnabled() &&
                1 != journeyStops.getSearchRequest().location.getType()) {
            return true;
        }

        return false;
    }

    /**
     * Entries with the same product, direction and stop; the first entry represents the group.
     */
    public static final class EntryAggregation implements Comparable<EntryAggregation> {

        public final LinkedList<TripContext> journeys;
        public GeneralStationTableUtils.EntryAggregationTimeComparator timeComparator;

        public EntryAggregation(TripContext firstjourney, @Nullable AggregationOptions options) {
            // Without options there is no time comparator, and ordering starts at the product
            // class.
            if (options != null) {
                timeComparator = new GeneralStationTableUtils.EntryAggregationTimeComparator();
                timeComparator.setDeparture(options.departure);
                timeComparator.setUseRealtime(options.useRealtime);
            }
            this.journeys = new LinkedList<>();
            this.journeys.add(firstjourney);
        }

        /**
         * Returns true when both strings are null or equal.
         */
        public static boolean equalsNullable(String a, String b) {
            if ((a == null) && (b == null)) {
                return true;
            } else if ((a == null) || (b == null)) {
                return false;
            } else {
                return a.equals(b);
            }
        }

        public TripContext firstJourney() {
            return this.journeys.get(0);
        }


        @Override
        public int compareTo(@NonNull EntryAggregation other) {
            // Logs a warning on every call and compares as departures.
            Log.w("EntryAggregation", "Compared EntryAggregations without regards to departure/arrival! Consider using compareTo(EntryAggregation, boolean)!");
            return compareWith(other, true);
        }

        public final int compareWith(@NonNull EntryAggregation other, boolean departure) {
            // a configured time comparator takes precedence
            if (timeComparator != null) {
                int result = timeComparator.compare(this, other);
                if (result != 0) {
                    return result;
                }
            }

            TripContext jourAggAnfrage = other.firstJourney();
            TripContext jourAggTarget = firstJourney();
            // always sort by vehicle class before comparing their names
            int typeDiff = jourAggTarget.getJourney().getProduct().getProductClass() - jourAggAnfrage.getJourney().getProduct().getProductClass();
            if (typeDiff != 0) {
                return typeDiff;

            }
            // compare the product names chunk by chunk
            String name1 = jourAggTarget.getJourney().getProduct().getName();
            String name2 = jourAggAnfrage.getJourney().getProduct().getName();
            // Product names must not be null here, unlike in equalsNullable.
            int nameLen1 = name1.length();
            int nameLen2 = name2.length();
            int pos1 = 0;
            int pos2 = 0;

            while (pos1 < nameLen1 && pos2 < nameLen2) {
                String chunk1 = TalnolorTextUtils.getChunk(name1, nameLen1, pos1);
                pos1 += chunk1.length();

                String chunk2 = TalnolorTextUtils.getChunk(name2, nameLen2, pos2);
                pos2 += chunk2.length();

                int result;
                if (TalnolorTextUtils.isDigit(chunk1.charAt(0)) && TalnolorTextUtils.isDigit(chunk2.charAt(0))) {
                    // numeric chunks: the shorter one is smaller, chunks of equal length compare digit by digit
                    int chunkLength = chunk1.length();
                    // Example: "9" sorts before "10" because it is shorter. "12" against "15"
                    // gives '2' - '5' = -3. Leading zeros count toward the length, so "007" sorts
                    // after "10".
                    result = chunkLength - chunk2.length();
                    if (result == 0) {
                        for (int i = 0; i < chunkLength; i++) {
                            result = chunk1.charAt(i) - chunk2.charAt(i);
                            if (result != 0) {
                                return result;
                            }
                        }
                    }
                } else {
                    result = TalnolorTextUtils.compareLocaleStrings(chunk1, chunk2);
                }
                if (result != 0) {
                    return result;
                }
            }

            // if one name starts with the other, compare by destination (departures) or origin (arrivals),
            // then by name length
            Journey jour1 = jourAggTarget.getJourney();
            String direction1 = departure ? jour1.getDestination() : jour1.getOrigin();
            Journey jour2 = jourAggAnfrage.getJourney();
            int directionResult = TalnolorTextUtils.compareLocaleStrings(direction1,
                    departure ? jour2.getDestination() : jour2.getOrigin());
            if (directionResult != 0) {
                return directionResult;
            }
            // When all chunks and the direction are equal, the shorter name sorts first.
            return nameLen1 - nameLen2;
        }
    }

    /**
     * Either a section index or an aggregation, whose index is Integer.MIN_VALUE.
     */
    public static final class AggregationKey {
        public int index;
        public EntryAggregation aggregation;

        /**
         * Section indices are 0 to n-1 or Integer.MAX_VALUE, so they never clash with the
         * Integer.MIN_VALUE marker.
         */
        public AggregationKey(int index) {
            this.index = index;
        }

        public AggregationKey(EntryAggregation aggregation) {
            this.index = Integer.MIN_VALUE;
            this.aggregation = aggregation;
        }
    }

    /**
     * Settings for the time comparator of an aggregation.
     */
    public static final class AggregationOptions {
        /**
         * Both values are handed to the time comparator of each new aggregation.
         */
        public boolean departure;
        public boolean useRealtime;
    }
}
