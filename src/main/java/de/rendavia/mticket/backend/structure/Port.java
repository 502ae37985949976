package de.rendavia.mticket.backend.structure;

/**
 * The port of a backend; absent (null) when the protocol's default is meant.
 */
public class Port {
    private final int mPort;

    public Port(int port) {
        mPort = port;
    }

    public int get() {
        return mPort;
    }
}
