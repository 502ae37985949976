package app.core;

import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIConnection;
import de.talnolor.hci.model.HCIConnectionScoreGroupSettings;
import de.talnolor.hci.model.HCIMessage;
import de.talnolor.hci.model.HCISOTContext;

import java.util.List;

/**
 * The parts of a trip search answer a connection list is paged and scored from: the outward
 * connections with their common data and messages, the scroll contexts and the score groups.
 */
public interface TripSearchResult {
    HCISOTContext getSotContext();

    HCIConnectionScoreGroupSettings getOutConnectionScoreGroupSettings();

    String getFpB();

    HCICommon getCommon();

    List<HCIMessage> getOutGlobalMessages();

    List<HCIConnection> getOutConnections();

    List<HCIMessage> getRetGlobalMessages();

    String getFpE();

    String getOutCtxScrollForward();

    String getOutCtxScrollBackward();
}
