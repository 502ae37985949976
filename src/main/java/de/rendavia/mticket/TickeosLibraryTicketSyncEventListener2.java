package de.rendavia.mticket;

import de.rendavia.mticket.request.HttpResponseStatus;

import java.util.List;

/** Told about the ticket sync and the download of the ticket metas (TickeosLibrary.addTicketSyncEventListener). */
public interface TickeosLibraryTicketSyncEventListener2 {
    void onTicketMetaDownloadStarted(int ticketCount);

    void onTicketMetaDownloadFinished(List<String> ticketIds);

    void onTicketMetaDownloadFailed(HttpResponseStatus httpResponseStatus, List<String> failedTicketIds);

    void onTicketMetaDownloadStopped();

    void onTicketSyncFinished(boolean changedStates);

    void onTicketSyncFailed(HttpResponseStatus httpResponseStatus);
}
