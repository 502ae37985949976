/*
 * Request options for a station board, extended with possible destinations, a mast filter flag, a
 * board URL and a feeder journey and stop. It round-trips through line-based key=value text:
 * serialize2 writes it, the Map constructor reads it back, and the copy constructor chains the
 * two. Destinations are also exposed as indexed location entries by getLocations and rebuilt by
 * applyLocations.
 */
package app.core;

import androidx.annotation.NonNull;

import de.talnolor.data.Journey;
import de.talnolor.data.Location;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.ProductFilter;
import de.talnolor.data.Stop;
import de.talnolor.proguard.Keep;
import de.talnolor.utils.ByteArrayTools;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import unnamed.IdFormatter;

public final class StationBoardRequest extends RequestOptions {

    @NonNull
    public Location[] possibleDestinations = new Location[0];
    public boolean filterMasts;
    public String stboardUrl;
    /** With LOCATIONINFO_SHOW_FEEDER_AND_FETCHER: the journey (feeder) and its stop (fetcher) the board is opened from. */
    public Journey feeder;
    public Stop fetcher;

    public StationBoardRequest() {
    }

    public StationBoardRequest(Location location, MyCalendar myCalendar, boolean departure) {
        super(location, myCalendar, departure);
    }

    public StationBoardRequest(StationBoardRequest stationBoardRequest) {
        // Copies by serializing with flags 0 and parsing the text back into a map. Only what
        // serialize2 and the map constructor handle is carried over.
        this(ByteArrayTools.stringToMap(stationBoardRequest.serialize2(0)));
    }

    @Keep
    public StationBoardRequest(Map<String, String> map) {
        super.applyParams(map);
        Vector<Location> vector = new Vector<>();
        // Reads possibleDestinations0, possibleDestinations1 and so on until the first missing
        // index. A gap stops the scan.
        while (map.containsKey("possibleDestinations" + vector.size())) {
            vector.addElement(Location.deserialize(map.get("possibleDestinations" + vector.size())));
        }
        // With no entries, the field keeps its empty default array.
        if (vector.size() > 0) {
            Location[] locationArr = new Location[vector.size()];
            vector.copyInto(locationArr);
            this.possibleDestinations = locationArr;
        }
        if (map.containsKey("filterMasts")) {
            // Only the value "1" sets the flag. Any other value, or a missing key, leaves it
            // false.
            this.filterMasts = "1".equals(map.get("filterMasts"));
        }
        if (null != map.get("stboardurl")) {
            this.stboardUrl = map.get("stboardurl");
        }
    }

    @Override
    public final LinkedHashMap getLocations(int flags) {
        LinkedHashMap allLocations = super.getLocations(flags);
        // Bit 1024 in flags suppresses the destinations. Null entries are skipped, so the written
        // indices can have gaps.
        if ((flags & 1024) == 0 && this.possibleDestinations != null) {
            for (int i = 0; i < this.possibleDestinations.length; i++) {
                if (this.possibleDestinations[i] != null) {
                    allLocations.put(IdFormatter.keyWithIndex("possibleDestinations", i), this.possibleDestinations[i]);
                }
            }
        }
        return allLocations;
    }

    @Override
    public final ProductFilter createProductFilter() {
        return ProductFilterRequest.createFilter(ProductFilterRequest.StationTableTypeValue.STB_OPTIONS);
    }

    @Override
    public final String serialize2(int flags) {
        StringBuilder sb = new StringBuilder(2048);
        // type=1 comes first, ahead of the base options.
        sb.append("type=1\n");
        sb.append(super.serialize2(flags));
        // filterMasts is written only when true, which matches the reader's default of false.
        if (this.filterMasts) {
            sb.append("filterMasts=1\n");
        }
        String str = this.stboardUrl;
        if (str != null) {
            sb.append("stboardurl=");
            sb.append(str);
            sb.append("\n");
        }
        return sb.toString();
    }

    @Override
    public final void applyLocations(Map<String, Location> map) {
        super.applyLocations(map);
        ArrayList arrayList = new ArrayList();
        int i = 0;
        // Collects consecutive indices from 0 and stops at the first missing key.
        while (map.containsKey("possibleDestinations" + i)) {
            arrayList.add(map.get("possibleDestinations" + i));
            i++;
        }
        // Replaces the array even when nothing was found, which leaves it empty.
        this.possibleDestinations = (Location[]) arrayList.toArray(new Location[0]);
    }
}
