/*
 * Turns a StationBoardRequest into an HCIRequest with one STATION_BOARD service frame. The base
 * builder supplies the request shell. This method fills in the board's date and time (from the
 * request's journey dates or a fallback calendar), its departure or arrival type, location,
 * optional journey limit, product filter, direction and QR code, then attaches the frame.
 */
package app.core;

import de.talnolor.data.Location;
import de.talnolor.data.MyCalendar;
import de.talnolor.hci.model.HCIJourneyFilter;
import de.talnolor.hci.model.HCIJourneyFilterMode;
import de.talnolor.hci.model.HCIJourneyFilterType;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_StationBoard;
import de.talnolor.hci.model.HCIStationBoardType;
import de.talnolor.utils.HciInterfaceAuthentication;
import de.talnolor.utils.HciInterfaceClient;
import de.talnolor.utils.HciInterfaceConfiguration;

import java.util.LinkedList;

public final class StationBoardRequestBuilder extends HciRequestBuilder2 {
    public final ReservedMarkerC reservedMarker;

    public StationBoardRequestBuilder(String version, String language, HciInterfaceAuthentication hciInterfaceAuthentication, HciInterfaceConfiguration hciInterfaceConfiguration, HciInterfaceClient hciInterfaceClient) {
        super(version, language, hciInterfaceAuthentication, hciInterfaceConfiguration, hciInterfaceClient);
        this.reservedMarker = new ReservedMarkerC();
    }

    /**
     * myCalendar is used only when the request has no journey; if it is also null, neither date
     * nor time is set.
     */
    public final HCIRequest buildStationBoardRequest(StationBoardRequest stationBoardRequest, MyCalendar myCalendar) {
        HCIRequest hCIRequestBuildRequest = buildRequest();
        LinkedList linkedList = new LinkedList();
        HCIServiceRequest_StationBoard hCIServiceRequest_StationBoard = new HCIServiceRequest_StationBoard();
        if (stationBoardRequest.getJourney() != null) {
            MyCalendar arrivalDate = null;
            // With a journey, a departure board without an arrival date and an arrival board
            // without a departure date both take a plain date and time, falling back to a new
            // MyCalendar. The local named arrivalDate holds whichever date was picked.
            if (stationBoardRequest.isDeparture && stationBoardRequest.getArrivalDate() == null) {
                arrivalDate = stationBoardRequest.getDepartureDate2() != null ? stationBoardRequest.getDepartureDate2() : new MyCalendar();
            } else if (!stationBoardRequest.isDeparture && stationBoardRequest.getDepartureDate2() == null) {
                arrivalDate = stationBoardRequest.getArrivalDate() != null ? stationBoardRequest.getArrivalDate() : new MyCalendar();
            }
            if (arrivalDate != null) {
                hCIServiceRequest_StationBoard.setDate(DateConverter.toHciDate(arrivalDate));
                hCIServiceRequest_StationBoard.setTime(DateConverter.formatTime(arrivalDate));
            } else if (stationBoardRequest.isDeparture) {
                hCIServiceRequest_StationBoard.setDate(DateConverter.toHciDate(stationBoardRequest.getArrivalDate()));
                hCIServiceRequest_StationBoard.setATimeS(DateConverter.formatTime(stationBoardRequest.getArrivalDate()));
                hCIServiceRequest_StationBoard.setJid(stationBoardRequest.getJourneyHandle());
            } else {
                hCIServiceRequest_StationBoard.setDate(DateConverter.toHciDate(stationBoardRequest.getDepartureDate2()));
                hCIServiceRequest_StationBoard.setDTimeS(DateConverter.formatTime(stationBoardRequest.getDepartureDate2()));
                hCIServiceRequest_StationBoard.setJid(stationBoardRequest.getJourneyHandle());
            }
        } else if (myCalendar != null) {
            hCIServiceRequest_StationBoard.setDate(DateConverter.toHciDate(myCalendar));
            hCIServiceRequest_StationBoard.setTime(DateConverter.formatTime(myCalendar));
        }
        // A stored value of 0 or below, including the default of 0 when the preference is absent,
        // leaves maxJny unset.
        int maxJourneys = Preferences.instance.getInt("STATIONTABLE_REQUEST_MAX_JOURNEY", 0);
        if (maxJourneys > 0) {
            hCIServiceRequest_StationBoard.setMaxJny(maxJourneys);
        }
        // The type combines direction with the filterMasts flag: a departure board gives DEP, or
        // DEP_MAST when filterMasts is true, and an arrival board gives ARR or ARR_MAST.
        hCIServiceRequest_StationBoard.setType(stationBoardRequest.isDeparture ? stationBoardRequest.filterMasts ? HCIStationBoardType.DEP_MAST : HCIStationBoardType.DEP : stationBoardRequest.filterMasts ? HCIStationBoardType.ARR_MAST : HCIStationBoardType.ARR);
        Location location = stationBoardRequest.startLocation;
        if (location != null) {
            hCIServiceRequest_StationBoard.setStbLoc(HciLocationConverter.toHciLocation(location));
        }
        LinkedList linkedList2 = new LinkedList();
        // A non-empty product set string becomes one PROD filter in BIT mode, and the filter list
        // is set even when it stays empty.
        if (stationBoardRequest.getProductSetString() != null && stationBoardRequest.getProductSetString().length() > 0) {
            HCIJourneyFilter hCIJourneyFilter = new HCIJourneyFilter(HCIJourneyFilterType.PROD);
            hCIJourneyFilter.setMode(HCIJourneyFilterMode.BIT);
            hCIJourneyFilter.setValue(stationBoardRequest.getProductSetString());
            linkedList2.add(hCIJourneyFilter);
        }
        hCIServiceRequest_StationBoard.setJnyFltrL(linkedList2);
        Location[] locationArr = stationBoardRequest.possibleDestinations;
        // possibleDestinations must not be null, and only its first entry is sent, as dirLoc.
        if (locationArr.length > 0) {
            hCIServiceRequest_StationBoard.setDirLoc(HciLocationConverter.toHciLocation(locationArr[0]));
        }
        String str = stationBoardRequest.stboardUrl;
        if (str != null) {
            hCIServiceRequest_StationBoard.setQrCode(str);
        }
        // This single frame makes up the request's whole service list.
        linkedList.add(new HCIServiceRequestFrame(hCIServiceRequest_StationBoard, HCIServiceMethod.STATION_BOARD, HciRequestBuilder2.createRequestConfig()));
        hCIRequestBuildRequest.setSvcReqL(linkedList);
        return hCIRequestBuildRequest;
    }
}
