/*
 * Supplies TicketDownloadStateReceiverImpl objects through the Dagger Factory interface. create
 * hands out one shared factory kept in a nested holder class, while get and newInstance build a
 * fresh receiver on every call, so no receiver is cached here.
 */
package de.rendavia.mticket.services.sync.tickets;

import dagger.internal.Factory;

public final class TicketDownloadStateReceiverImpl_Factory implements Factory<TicketDownloadStateReceiverImpl> {

    public static TicketDownloadStateReceiverImpl_Factory create() {
        return TicketDownloadStateReceiverImpl_Factory.InstanceHolder.getInstance();
    }

    public static TicketDownloadStateReceiverImpl newInstance() {
        return new TicketDownloadStateReceiverImpl();
    }

    @Override
    public TicketDownloadStateReceiverImpl get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        /**
         * Set up when InstanceHolder is first loaded, which happens on the first getInstance call.
         */
        private static final TicketDownloadStateReceiverImpl_Factory INSTANCE = new TicketDownloadStateReceiverImpl_Factory();

        private InstanceHolder() {
        }

        public static TicketDownloadStateReceiverImpl_Factory getInstance() {
            return TicketDownloadStateReceiverImpl_Factory.InstanceHolder.INSTANCE;
        }
    }
}
