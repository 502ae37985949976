/*
 * Sets TickeosTicketActivity's networkTimeUtils field from a provider. Each injectMembers call
 * fetches one instance from the provider and assigns it through the static helper.
 */
package de.rendavia.mticket.ticket;

import de.rendavia.mticket.common.NetworkTimeUtils;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TickeosTicketActivity_MembersInjector implements MembersInjector<TickeosTicketActivity> {
  private final Provider<NetworkTimeUtils> networkTimeUtilsProvider;

  public TickeosTicketActivity_MembersInjector(Provider<NetworkTimeUtils> networkTimeUtilsProvider) {
    this.networkTimeUtilsProvider = networkTimeUtilsProvider;
  }

  public static MembersInjector<TickeosTicketActivity> create(
      Provider<NetworkTimeUtils> networkTimeUtilsProvider) {
    return new TickeosTicketActivity_MembersInjector(networkTimeUtilsProvider);
  }

  public static void injectNetworkTimeUtils(TickeosTicketActivity instance,
      NetworkTimeUtils networkTimeUtils) {
    // Direct field write, which requires the activity's field to be package-private.
    instance.networkTimeUtils = networkTimeUtils;
  }

  @Override
  public void injectMembers(TickeosTicketActivity instance) {
    injectNetworkTimeUtils(instance, networkTimeUtilsProvider.get());
  }
}
