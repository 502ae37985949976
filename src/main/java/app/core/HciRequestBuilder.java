/*
 * Builds HCI requests for trip searches and for partial searches that replace one section of a
 * known connection, on top of the shared HciRequestBuilder2 base. Each build method fills one
 * service request object, wraps it in an HCIServiceRequestFrame with its service method, and
 * passes it to finishRequest. finishRequest attaches a fresh request config and makes the frame
 * the only entry of the request that buildRequest creates. The handlers map, keyed by option name,
 * is handed to the option helpers and is also read in finishRequest for its "baim" entry.
 */
package app.core;

import androidx.annotation.NonNull;

import de.talnolor.data.Connection;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.Stop;
import de.talnolor.hci.handler.options.HciOptionHandler;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCILocationData;
import de.talnolor.hci.model.HCILocationDataType;
import de.talnolor.hci.model.HCIPartialSearchInput;
import de.talnolor.hci.model.HCIPartialSearchReplacement;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIRequestConfig;
import de.talnolor.hci.model.HCISearchOnTripMode;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_PartialSearch;
import de.talnolor.hci.model.HCIServiceRequest_SearchOnTrip;
import de.talnolor.hci.model.HCIServiceRequest_TripSearch;
import de.talnolor.utils.HciInterfaceAuthentication;
import de.talnolor.utils.HciInterfaceClient;
import de.talnolor.utils.HciInterfaceConfiguration;

import java.util.Collections;
import java.util.Map;

public final class HciRequestBuilder extends HciRequestBuilder2 {

    public final Map<String, HciOptionHandler<?>> handlers;

    public final ReservedMarkerC helper = new ReservedMarkerC();

    public HciRequestBuilder(
            String type,
            String amv,
            HciInterfaceAuthentication authentication,
            HciInterfaceConfiguration cfg,
            HciInterfaceClient client,
            Map handlers
    ) {
        super(type, amv, authentication, cfg, client);
        this.handlers = handlers;
    }

    /**
     * Takes the partial search context stored on the section at sectionIndex for the chosen
     * direction, so the section must exist and must carry a context for that direction.
     */
    public final HCIRequest buildPartialSearch(
            @NonNull RequestParams3 requestParams,
            @NonNull Connection connection,
            int sectionIndex,
            boolean isDepartAfter,
            int limit
    ) {
        RequestOptionsHelper helper = new RequestOptionsHelper(configuration, handlers);
        String searchContext = connection.getSection(sectionIndex).getPartialSearchContext().get(isDepartAfter);
        // A section without a context for this direction cannot be partially searched, so the
        // method throws IllegalArgumentException before building anything.
        if (searchContext == null) {
            throw new IllegalArgumentException("Partial search not possible for this consection");
        }
        HCIServiceRequest_PartialSearch partialSearchRequest = new HCIServiceRequest_PartialSearch(new HCIPartialSearchInput(new HCIPartialSearchReplacement(searchContext, limit)));
        // Applies the request options to the partial search request only; the first target is
        // passed as null here, while the trip search passes the same request as both targets.
        helper.apply(null, partialSearchRequest, requestParams);
        // The out-reconstruction list comes from the connection's own reconstruction key, turned
        // back into request params, and not from the incoming requestParams.
        partialSearchRequest.setPsOutReconL(ReconstructionHelper.toReconList(RequestParams3.fromReconstructionKey(connection.getReconstructionKey()), false));
        HCIServiceRequestFrame serviceReq = new HCIServiceRequestFrame(partialSearchRequest, HCIServiceMethod.PARTIAL_SEARCH);
        return finishRequest(requestParams, serviceReq);
    }

    @NonNull
    public final HCIRequest finishRequest(RequestParams3 requestParams, HCIServiceRequestFrame serviceReq) {
        // Each request gets a fresh config from the base class; barrier-free info is only switched
        // on when HciUtils.isBarrierFree agrees for these params and the "baim" handler, which is
        // null when the map has no such key.
        HCIRequestConfig reqCfg = HciRequestBuilder2.createRequestConfig();
        HciOptionHandler baimHandler = handlers.get("baim");
        if (HciUtils.isBarrierFree(requestParams, baimHandler)) {
            reqCfg.setBaimInfo(true);
        }
        serviceReq.setCfg(reqCfg);
        HCIRequest request = buildRequest();
        // The frame becomes the sole service request of the outgoing request.
        request.setSvcReqL(Collections.singletonList(serviceReq));

        return request;
    }

    /**
     * Picks search-on-trip when the params carry a reconstruction key or a journey, and a plain
     * trip search otherwise; null params throw IllegalArgumentException.
     */
    public final HCIRequest buildTripSearch(RequestParams3 confKey, String liveKey) {
        if (confKey == null) {
            throw new IllegalArgumentException("parameter may not be null");
        }
        HCIServiceRequestFrame svcReq;
        if (confKey.reconstructionKey != null || confKey.getJourney() != null) {
            HCIServiceRequest_SearchOnTrip tripRequest = new HCIServiceRequest_SearchOnTrip();
            RequestOptionsHelper requestHelper = new RequestOptionsHelper(configuration, handlers);
            requestHelper.apply(tripRequest, tripRequest, confKey);
            // With a journey, the search starts at its first stop: the journey id in JI mode, plus
            // DEP location data for that stop.
            if (confKey.getJourney() != null) {
                tripRequest.setJid(confKey.getJourneyId());
                tripRequest.setSotMode(HCISearchOnTripMode.JI);
                Stop stop = confKey.getJourney().getStops().get(0);
                // Joins the departure date of the journey's stop list with the departure time of
                // the first stop, so both date and time describe that stop's departure.
                MyCalendar locDate = confKey.getJourney().getStops().getDepartureDate().withTime(stop.getDepartureTime());
                HCILocation hciLocation = HciLocationConverter.toHciLocation(stop.getLocation());
                tripRequest.setLocData(new HCILocationData(hciLocation, HciUtils.toHciDate(locDate),
                        HciUtils.formatTime(locDate), HCILocationDataType.DEP));
            }
            // The reconstruction list is built from the whole params, whether or not a journey was
            // set.
            tripRequest.setReconL(ReconstructionHelper.toReconList(confKey, false));
            svcReq = new HCIServiceRequestFrame(tripRequest, HCIServiceMethod.SEARCH_ON_TRIP);
        } else {
            // Created with two empty lists, then filled from the params by RequestParamFiller
            // together with the live key.
            HCIServiceRequest_TripSearch tripRequest = new HCIServiceRequest_TripSearch(Collections.emptyList(), Collections.emptyList());
            RequestParamFiller helper = new RequestParamFiller(configuration, handlers, liveKey);
            helper.fill(tripRequest, confKey);
            svcReq = new HCIServiceRequestFrame(tripRequest, HCIServiceMethod.TRIP_SEARCH);
            // Only the plain trip search sends the request variant as its context.
            svcReq.setCtx(confKey.getRequestVariant());
        }
        return finishRequest(confKey, svcReq);
    }
}
