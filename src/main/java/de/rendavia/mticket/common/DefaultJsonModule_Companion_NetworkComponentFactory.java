/*
 * Supplies the kotlinx Json instance from DefaultJsonModule.Companion through one shared factory
 * object. networkComponent delegates to the module and throws if the module returns null. get()
 * repeats that call each time, so any reuse of a single Json object is up to the module.
 */
package de.rendavia.mticket.common;

import kotlinx.serialization.json.Json;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DefaultJsonModule_Companion_NetworkComponentFactory implements
        Factory<Json> {
  public static DefaultJsonModule_Companion_NetworkComponentFactory create() {
    return DefaultJsonModule_Companion_NetworkComponentFactory.InstanceHolder.getInstance();
  }

  public static Json networkComponent() {
    Json json = DefaultJsonModule.Companion.networkComponent();
    Preconditions.checkNotNullFromProvides(json);
    return json;
  }

  @Override
  public Json get() {
    return networkComponent();
  }

  /**
   * Holds the singleton, which is created when this holder class is first loaded.
   */
  public static final class InstanceHolder {
    private static final DefaultJsonModule_Companion_NetworkComponentFactory INSTANCE =
        new DefaultJsonModule_Companion_NetworkComponentFactory();

    private InstanceHolder() {
    }

    public static DefaultJsonModule_Companion_NetworkComponentFactory getInstance() {
      return INSTANCE;
    }
  }
}
