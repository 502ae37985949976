package de.rendavia.mticket.beacon;

/**
 * Told when a ticket inspection beacon is seen nearby and when the inspection is over.
 */
public interface BeaconTicketInspectionListener {

    void onTicketInspectionInProgress(BeaconScanResult result);

    void onTicketInspectionFinished();
}
