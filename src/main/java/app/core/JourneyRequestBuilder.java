/*
 * Builds HCI journey requests for two service methods: JOURNEY_GEO_POS for trains inside a
 * bounding box or around a point, and JOURNEY_MATCH for trains matching a search input. Each build
 * method reads a TrainSearchRequest, rejects it when the one field it needs is missing, fills a
 * service request object and hands it to buildSingleServiceRequest from the base class together
 * with the matching method. The one JourneySearchSupport instance per builder is returned by
 * getResultMapper.
 */
package app.core;

import android.text.TextUtils;

import de.talnolor.data.Connection;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey;
import de.talnolor.hci.model.HCICoord;
import de.talnolor.hci.model.HCIGeoRing;
import de.talnolor.hci.model.HCIJourneyFilter;
import de.talnolor.hci.model.HCIJourneyFilterMode;
import de.talnolor.hci.model.HCIJourneyFilterType;
import de.talnolor.hci.model.HCIJourneyTrainPosMode;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequest_JourneyGeoPos;
import de.talnolor.hci.model.HCIServiceRequest_JourneyMatch;
import de.talnolor.utils.HciInterfaceAuthentication;
import de.talnolor.utils.HciInterfaceClient;
import de.talnolor.utils.HciInterfaceConfiguration;

import java.util.LinkedList;
import java.util.List;

public final class JourneyRequestBuilder extends HciRequestBuilder2 {

    public final JourneySearchSupport helper = new JourneySearchSupport();

    /** Reads the trains of a JOURNEY_MATCH or JOURNEY_GEO_POS answer. */
    public final JourneySearchSupport getResultMapper() {
        return helper;
    }

    public JourneyRequestBuilder(
            String type,
            String amv,
            HciInterfaceAuthentication authentication,
            HciInterfaceConfiguration cfg,
            HciInterfaceClient client
    ) {
        super(type, amv, authentication, cfg, client);
    }

    /**
     * Requires a bounding box; time, journey limit, filters, period and position mode are each
     * added only when set.
     */
    public final HCIRequest buildJourneyGeoPos(TrainSearchRequest request) {
        if (request.boundingBox == null) {
            throw new IllegalArgumentException("bounding box must not be null");
        }
        HCIServiceRequest_JourneyGeoPos serviceReq = new HCIServiceRequest_JourneyGeoPos();
        serviceReq.setRect(HciUtils.toHciGeoRect(request.boundingBox));
        // Time and date both come from the same request time, so they are always sent together.
        if (request.time != null) {
            serviceReq.setTime(HciUtils.formatTime(request.time));
            serviceReq.setDate(HciUtils.toHciDate(request.time));
        }
        if (request.maxJourneys > 0) {
            // Only sent when positive.
            serviceReq.setMaxJny(request.maxJourneys);
        }
        Journey journey = request.getJourney();
        Connection con = request.connection;
        String filterProductstring = request.getProductFilter();
        String searchTerm = request.stationFilter;

        // The filter list is attached only when a connection, journey, product filter or station
        // filter is present; an extra filter on its own sends no list at all.
        if (con != null || journey != null || !TextUtils.isEmpty(filterProductstring)
                || !TextUtils.isEmpty(searchTerm)) {
            List<HCIJourneyFilter> list = new LinkedList<>();

            boolean sameForLevel4P1P2 = false;
            // Journey wins over connection, and connection over the station filter, so at most one
            // of JID, CTX_RECON or STATIONS is added.
            if (journey != null) {
                HCIJourneyFilter jnyFilter = new HCIJourneyFilter(HCIJourneyFilterType.JID);
                jnyFilter.setMode(HCIJourneyFilterMode.INC);
                jnyFilter.setValue(journey.getHandle().getData());
                list.add(jnyFilter);
            } else if (con != null) {
                HCIJourneyFilter conFilter = new HCIJourneyFilter(HCIJourneyFilterType.CTX_RECON);
                conFilter.setMode(HCIJourneyFilterMode.INC);
                conFilter.setValue(con.getReconstructionKey());
                list.add(conFilter);
            } else {
                if (!TextUtils.isEmpty(searchTerm)) {
                    HCIJourneyFilter jnyFilter = new HCIJourneyFilter(HCIJourneyFilterType.STATIONS);
                    jnyFilter.setMode(HCIJourneyFilterMode.INC);
                    jnyFilter.setValue(searchTerm);
                    list.add(jnyFilter);
                }
                // Only this branch allows the product filter, and it does so even when no station
                // term was added.
                sameForLevel4P1P2 = true;
            }

            // With a journey or connection the product filter is dropped; for example a journey
            // plus product filter "5" yields only the JID filter, plus ATTRJ when an extra filter
            // is set.
            if (sameForLevel4P1P2 && !TextUtils.isEmpty(filterProductstring)) {
                HCIJourneyFilter productFilter = new HCIJourneyFilter(HCIJourneyFilterType.PROD);
                productFilter.setMode(HCIJourneyFilterMode.BIT);
                productFilter.setValue(filterProductstring);
                list.add(productFilter);
            }

            // The extra filter is added as ATTRJ after whichever branch ran.
            if (!TextUtils.isEmpty(request.extraFilter)) {
                HCIJourneyFilter attrJnyFilter = new HCIJourneyFilter(HCIJourneyFilterType.ATTRJ);
                attrJnyFilter.setMode(HCIJourneyFilterMode.INC);
                attrJnyFilter.setValue(request.extraFilter);
                list.add(attrJnyFilter);
            }

            serviceReq.setJnyFltrL(list);
        }

        // Period size and step are sent only as a pair; size 10 with step 0 sends neither.
        if (request.periodSize > 0 && request.periodStep > 0) {
            serviceReq.setPerSize(request.periodSize);
            serviceReq.setPerStep(request.periodStep);
        }

        // Each position mode maps to the HCI mode of the same name; any other value, null
        // included, leaves the mode unset.
        if (request.trainPosMode == TalnolorDataTypes.ZugPosMode.CALC) {
            serviceReq.setTrainPosMode(HCIJourneyTrainPosMode.CALC);

        } else if (request.trainPosMode == TalnolorDataTypes.ZugPosMode.CALC_REPORT) {

            serviceReq.setTrainPosMode(HCIJourneyTrainPosMode.CALC_REPORT);

        } else if (request.trainPosMode == TalnolorDataTypes.ZugPosMode.CALC_FOR_REPORT) {
            serviceReq.setTrainPosMode(HCIJourneyTrainPosMode.CALC_FOR_REPORT);

        } else if (request.trainPosMode == TalnolorDataTypes.ZugPosMode.CALC_FOR_REPORT_START) {
            serviceReq.setTrainPosMode(HCIJourneyTrainPosMode.CALC_FOR_REPORT_START);

        } else if (request.trainPosMode == TalnolorDataTypes.ZugPosMode.CALC_ONLY) {
            serviceReq.setTrainPosMode(HCIJourneyTrainPosMode.CALC_ONLY);

        } else if (request.trainPosMode == TalnolorDataTypes.ZugPosMode.REPORT_ONLY) {
            serviceReq.setTrainPosMode(HCIJourneyTrainPosMode.REPORT_ONLY);

        } else if (request.trainPosMode == TalnolorDataTypes.ZugPosMode.REPORT_ONLY_WITH_STOPS) {
            serviceReq.setTrainPosMode(HCIJourneyTrainPosMode.REPORT_ONLY_WITH_STOPS);

        }
        return buildSingleServiceRequest(serviceReq, HCIServiceMethod.JOURNEY_GEO_POS);
    }

    /**
     * Requires a location with a geo point; the ring is centred on it, with longitude passed
     * before latitude, both in E6 form.
     */
    public final HCIRequest buildRingGeoPos(TrainSearchRequest request) {
        if (request.location == null) {
            throw new IllegalArgumentException("parameter may not be null");
        }
        HCICoord geoPoint = new HCICoord(request.location.requireGeoPoint().getLongitudeE6(), request.location.requireGeoPoint()
                .getLatitudeE6());
        // The ring is created with -1, and setMaxDist is called only for a positive maxDistance.
        HCIGeoRing requestRing = new HCIGeoRing(geoPoint, -1);
        if (request.maxDistance > 0) {
            requestRing.setMaxDist(request.maxDistance);
        }
        HCIServiceRequest_JourneyGeoPos serviceReq = new HCIServiceRequest_JourneyGeoPos();
        // Fixed at 15 journeys, whatever request.maxJourneys holds; no time, filters or position
        // mode are sent for the ring search.
        serviceReq.setMaxJny(15);
        serviceReq.setRing(requestRing);
        return buildSingleServiceRequest(serviceReq, HCIServiceMethod.JOURNEY_GEO_POS);
    }

    /**
     * Requires a search input; time and date are optional and each can be suppressed on its own.
     */
    public final HCIRequest buildJourneyMatch(TrainSearchRequest request) {
        if (request.getSearchInput() == null) {
            throw new IllegalArgumentException("parameter may not be null");
        }
        HCIServiceRequest_JourneyMatch serviceReq = new HCIServiceRequest_JourneyMatch();
        serviceReq.setInput(request.getSearchInput());
        if (request.time != null) {
            // With a time set, ignoreTime and ignoreDate each drop one part independently, so a
            // date can be sent without a time and the other way round.
            if (!request.ignoreTime) {
                serviceReq.setTime(HciUtils.formatTime(request.time));
            }
            if (!request.ignoreDate) {
                serviceReq.setDate(HciUtils.toHciDate(request.time));
            }
        }
        // The external id is the station number converted to text.
        if (request.location != null && !TextUtils.isEmpty(request.location.getName())) {
            // Only set when the location has a name.
            serviceReq.setExtId(request.location.getStationNumber() + "");
        }
        List<HCIJourneyFilter> list = new LinkedList<>();
        // Only a null check guards the extra filter here, so empty text is still sent, as UIC; the
        // geo search instead sends it as ATTRJ and skips empty text.
        if (request.extraFilter != null) {
            HCIJourneyFilter hciJourneyfilter = new HCIJourneyFilter(HCIJourneyFilterType.UIC);
            hciJourneyfilter.setMode(HCIJourneyFilterMode.INC);
            hciJourneyfilter.setValue(request.extraFilter);
            list.add(hciJourneyfilter);
        }
        // The product filter is sent in BIT mode only when it is non-empty.
        if (request.getProductFilter() != null && request.getProductFilter().length() > 0) {
            HCIJourneyFilter hciJourneyfilter = new HCIJourneyFilter(HCIJourneyFilterType.PROD);
            hciJourneyfilter.setMode(HCIJourneyFilterMode.BIT);
            hciJourneyfilter.setValue(request.getProductFilter());
            list.add(hciJourneyfilter);
        }

        // The list is attached even when empty, unlike the geo search, which may omit it.
        serviceReq.setJnyFltrL(list);
        return buildSingleServiceRequest(serviceReq, HCIServiceMethod.JOURNEY_MATCH);
    }
}
