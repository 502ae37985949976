/*
 * Supplies an iterator over one fixed default service provider; any failure while creating it
 * becomes a ServiceConfigurationError that keeps the same message.
 */
package app.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class ServiceIteratorFactory {
    public static Iterator providerIterator() {
        try {
            return Arrays.asList(new ServiceProvider[]{new DefaultServiceProvider()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }
}
