package de.rendavia.mticket;

/** Told about the download of single ticket templates (TickeosLibrary.addTicketDownloadEventListener). */
public interface TickeosLibraryTicketDownloadEventListener {
    void onTicketDownloadStarted(String ticketId);

    void onTicketDownloadFinished(String ticketId);

    void onTicketDownloadFailed(String ticketId, int errorCode);

    default void onAllTicketDownloadsFinished() {
    }
}
