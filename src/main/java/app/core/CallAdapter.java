/*
 * Declares an adapter that reports a response type and turns a service call into another object.
 * Its factory may return null for types it does not handle.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public interface CallAdapter<R, T> {
    Type getType();
    Object adapt(ServiceCall okHttpServiceMethod);

    abstract class Factory {
        public abstract @Nullable CallAdapter get(Type type, Annotation[] annotations);
    }
}
