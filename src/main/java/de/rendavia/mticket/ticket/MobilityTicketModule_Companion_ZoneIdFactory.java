/*
 * Adapts the module companion's zoneId to a Factory that needs no dependencies, so create always
 * returns one shared INSTANCE. Each get calls the module again.
 */
package de.rendavia.mticket.ticket;

import java.time.ZoneId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the time zone of the active backend (MobilityTicketModule.zoneId), read on each call.
 */
public final class MobilityTicketModule_Companion_ZoneIdFactory implements Factory<ZoneId> {
    /**
     * Holds no state, so one instance serves every caller.
     */
    private static final MobilityTicketModule_Companion_ZoneIdFactory INSTANCE = new MobilityTicketModule_Companion_ZoneIdFactory();

    @Override
    public ZoneId get() {
        return zoneId();
    }

    public static MobilityTicketModule_Companion_ZoneIdFactory create() {
        return INSTANCE;
    }

    public static ZoneId zoneId() {
        // checkNotNullFromProvides throws NullPointerException if the module yields no zone.
        return Preconditions.checkNotNullFromProvides(MobilityTicketModule.Companion.zoneId());
    }
}
