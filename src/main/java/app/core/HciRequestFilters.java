/*
 * Declares setters for the options of an HCI connection request. These cover the change count and
 * the change times, the economic, ushrp, eco, polyline and pass-list flags, a tariff request, and
 * via and anti-via locations. Only the GIS and journey filter lists also have getters, so callers
 * can read them back.
 */
package app.core;

import de.talnolor.hci.model.HCIAntiViaLocation;
import de.talnolor.hci.model.HCIGisFilter;
import de.talnolor.hci.model.HCIJourneyFilter;
import de.talnolor.hci.model.HCITariffRequest;
import de.talnolor.hci.model.HCIViaLocation;

import java.util.List;

public interface HciRequestFilters {
    void setMaxChg(int maxchg);

    void setMinChgTime(int minchgtime);

    void setSupplChgTime(int suplchgtime);

    void setExtChgTime(int extchgtime);

    void setEconomic(boolean economic);

    void setUshrp(boolean ushrp);

    void setGetEco(boolean getEco);

    void setGetPolyline(boolean getPoly);

    void setTrfReq(HCITariffRequest trfReq);

    void setViaLocL(List<? extends HCIViaLocation> viaLocList);

    void setAntiViaLocL(List<? extends HCIAntiViaLocation> viaLocList);

    void setGetPasslist(boolean passlistCoords);

    List<HCIGisFilter> getGisFltrL();

    void setGisFltrL(List<? extends HCIGisFilter> gisFltrList);

    List<HCIJourneyFilter> getJnyFltrL();

    void setJnyFltrL(List<? extends HCIJourneyFilter> jnyFltrList);
}
