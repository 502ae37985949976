package de.rendavia.mticket.beacon;

/**
 * A ticket inspection beacon that a scan found: its identifier and signal strength.
 */
public class BeaconScanResult {

    private final String identifier;
    private final int rssi;

    public BeaconScanResult(String identifier, int rssi) {
        this.identifier = identifier;
        this.rssi = rssi;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getRssi() {
        return rssi;
    }
}
