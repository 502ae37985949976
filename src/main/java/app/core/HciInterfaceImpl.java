/*
 * HCI request builder that forwards version, language, authentication, configuration and client to
 * its base class and gives each instance its own ReservedMarkerC helper.
 */
package app.core;

import androidx.compose.runtime.internal.StabilityInferred;

import de.talnolor.utils.HciInterfaceAuthentication;
import de.talnolor.utils.HciInterfaceClient;
import de.talnolor.utils.HciInterfaceConfiguration;

@StabilityInferred(parameters = 0)
public final class HciInterfaceImpl
   extends HciRequestBuilder2 {
   public final ReservedMarkerC helper;

   public HciInterfaceImpl(String version, String language, HciInterfaceAuthentication authentication, HciInterfaceConfiguration configuration, HciInterfaceClient client) {
      super(version, language, authentication, configuration, client);
      this.helper = new ReservedMarkerC();
   }
}
