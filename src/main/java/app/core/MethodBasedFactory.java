/*
 * Creates instances by reflectively invoking a method with the requested class and a stored int
 * tag.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodBasedFactory extends InstanceAllocator {
    public final Method method;
    public final int tag;

    public MethodBasedFactory(int i, Method method) {
        this.method = method;
        this.tag = i;
    }

    @Override
    public final <T> T allocate(Class<T> cls) throws IllegalAccessException, InvocationTargetException {
        InstanceAllocator.ensureInstantiable(cls);
        // The method is invoked with a null receiver, so it must be static. Its exceptions
        // propagate to the caller.
        return (T) this.method.invoke(null, cls, Integer.valueOf(this.tag));
    }
}
