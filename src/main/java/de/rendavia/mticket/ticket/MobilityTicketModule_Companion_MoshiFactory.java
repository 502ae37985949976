/*
 * Supplies a Moshi instance through the Factory interface. create returns one shared factory, and
 * both get and the static moshi method fetch the instance from MobilityTicketModule.Companion and
 * pass it to Preconditions.checkNotNullFromProvides before returning it.
 */
package de.rendavia.mticket.ticket;

import haf.Factory;
import com.squareup.moshi.Moshi;
import haf.Preconditions;

public final class MobilityTicketModule_Companion_MoshiFactory implements Factory<Moshi> {
	public static MobilityTicketModule_Companion_MoshiFactory create() {
		return InstanceHolder.INSTANCE;
	}

	public static Moshi moshi() {
		Moshi moshi = MobilityTicketModule.Companion.moshi();
		Preconditions.checkNotNullFromProvides(moshi);
		return moshi;
	}

	@Override
	public Moshi get() {
		return moshi();
	}

	/**
	 * INSTANCE is initialized when the holder class is first used, on the first create call.
	 */
	public static final class InstanceHolder {
		private static final MobilityTicketModule_Companion_MoshiFactory INSTANCE = new MobilityTicketModule_Companion_MoshiFactory();

		private InstanceHolder() {
		}
	}
}
