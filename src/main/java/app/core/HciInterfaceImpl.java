package app.core;

import androidx.compose.runtime.internal.StabilityInferred;

import de.talnolor.utils.HciInterfaceAuthentication;
import de.talnolor.utils.HciInterfaceClient;
import de.talnolor.utils.HciInterfaceConfiguration;

/**
 * Passes all five arguments unchanged to the parent. Each instance gets its own new
 * HciRequestHelper.
 */
@StabilityInferred(parameters = 0)
public final class HciInterfaceImpl
   extends HciRequestBuilder2 {
   public final ReservedMarkerC helper;

   public HciInterfaceImpl(String string, String string2, HciInterfaceAuthentication hciAuth2, HciInterfaceConfiguration hciConf2, HciInterfaceClient hciClient2) {
      super(string, string2, hciAuth2, hciConf2, hciClient2);
      this.helper = new ReservedMarkerC();
   }
}
