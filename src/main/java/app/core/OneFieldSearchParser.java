/*
 * Turns the result of a one-field search into a list of request parameter objects, one per
 * location combination the server suggests. parseRequests accepts only a result holding exactly
 * one service result of the one-field-search type with a common block; anything else yields an
 * empty list. Location references in each request are indexes into the common location list and
 * are converted with LocationConverter2. Every entry shares one abort date and one search
 * direction taken from the service result.
 */
package app.core;

import androidx.annotation.NonNull;

import de.talnolor.data.Location;
import de.talnolor.data.MyCalendar;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCILocationDataType;
import de.talnolor.hci.model.HCIOneFieldSearchRequest;
import de.talnolor.hci.model.HCIOneFieldSearchRequestType;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceResult_OneFieldSearch;

import java.util.LinkedList;
import java.util.List;

public final class OneFieldSearchParser {
    public final LocationConverter2 locationConverter = new LocationConverter2();

    @NonNull
    public final LinkedList parseRequests(HCIResult res) {
        LinkedList requestParamsList = new LinkedList<>();
        // A null result, zero or several service results, or a different result type all return
        // the empty list rather than failing.
        if (res == null || res.getSvcResL().size() != 1 || !(res.getSvcResL().get(0).getRes() instanceof HCIServiceResult_OneFieldSearch)) {
            return requestParamsList;
        }
        HCIServiceResult_OneFieldSearch serviceResult = (HCIServiceResult_OneFieldSearch) res.getSvcResL().get(0).getRes();
        if (serviceResult.getCommon() == null) {
            return requestParamsList;
        }
        List<HCILocation> locations = serviceResult.getCommon().getLocL();
        // Date and time are combined only when both are present; if either is missing a new
        // MyCalendar is used instead.
        MyCalendar abortDate = serviceResult.getOutDate() != null ? serviceResult.getOutTime() != null ? DateConverter.parseDate(serviceResult.getOutDate()).withTime(DateConverter.parseTime(serviceResult.getOutTime())) : new MyCalendar() : new MyCalendar();
        for (HCIOneFieldSearchRequest request : serviceResult.getReqL()) {
            // Direction is forward only when the out mode is DEP; any other mode, including null,
            // gives false. It does not depend on the request, so every entry gets the same value.
            boolean isForward = HCILocationDataType.DEP.equals(serviceResult.getOutMode());
            if (HCIOneFieldSearchRequestType.CON.equals(request.getType())) {
                // A connection request needs at least one arrival and one departure reference;
                // otherwise it adds nothing.
                if (request.getArrLocRefL().size() != 0 && request.getDepLocRefL().size() != 0) {
                    Location[] viaLocationsArray = null;
                    List<Integer> viaRefList = request.getViaLocRefL();
                    // Via locations are resolved once per request and the same array is set on
                    // every combination that request produces; a null via list leaves them unset.
                    if (viaRefList != null) {
                        viaLocationsArray = new Location[viaRefList.size()];
                        for (int j = 0; j < viaRefList.size(); j++) {
                            // Each reference indexes locL directly, so an index outside the list
                            // throws IndexOutOfBoundsException.
                            HCILocation hcilocation = locations.get(viaRefList.get(j).intValue());
                            HCICommon common = serviceResult.getCommon();
                            viaLocationsArray[j] = LocationConverter2.toLocation(common, hcilocation);
                        }
                    }
                    // Every arrival is paired with every departure: 2 arrivals and 3 departures
                    // add 6 ConnectionRequestParams, grouped by arrival in list order.
                    for (Integer arrIndex : request.getArrLocRefL()) {
                        int arrIndex2 = arrIndex.intValue();
                        for (Integer depIndex : request.getDepLocRefL()) {
                            int depIndex2 = depIndex.intValue();
                            HCILocation hcilocation2 = locations.get(arrIndex2);
                            HCICommon common2 = serviceResult.getCommon();
                            Location arrStop = LocationConverter2.toLocation(common2, hcilocation2);
                            HCILocation hcilocation3 = locations.get(depIndex2);
                            Location depStop = LocationConverter2.toLocation(serviceResult.getCommon(), hcilocation3);
                            ConnectionRequestParams connParams = new ConnectionRequestParams(depStop, arrStop, abortDate, isForward);
                            if (viaLocationsArray != null) {
                                connParams.setViaLocations(viaLocationsArray);
                            }
                            requestParamsList.add(connParams);
                        }
                    }
                }
            } else if (HCIOneFieldSearchRequestType.STB_DEP.equals(request.getType())) {
                // A departure board request with no departure references is skipped.
                if (request.getDepLocRefL().size() == 0) {
                    continue;
                }
                for (Integer locIndex : request.getDepLocRefL()) {
                    HCILocation hcilocation4 = locations.get(locIndex.intValue());
                    HCICommon common3 = serviceResult.getCommon();
                    Location departureStop = LocationConverter2.toLocation(common3, hcilocation4);
                    requestParamsList.add(new DepartureRequestParams(departureStop, abortDate, isForward));
                }
            } else if (HCIOneFieldSearchRequestType.STB_ARR.equals(request.getType()) && request.getArrLocRefL().size() != 0) {
                for (Integer locIndex2 : request.getArrLocRefL()) {
                    HCILocation hcilocation5 = locations.get(locIndex2.intValue());
                    HCICommon common4 = serviceResult.getCommon();
                    Location arrivalStop = LocationConverter2.toLocation(common4, hcilocation5);
                    requestParamsList.add(new DepartureRequestParams(arrivalStop, abortDate, isForward));
                }
            }
        }
        // Entries keep request order, then reference order within each request.
        return requestParamsList;
    }
}
