/*
 * Adapts a per-element TypeWriter to array values by passing each element, primitive or object, to
 * the wrapped writer in index order.
 */
package app.core;

import java.lang.reflect.Array;

import javax.annotation.Nullable;

public final class ArrayElementWriter extends TypeWriter<Object> {
    public final TypeWriter elementWriter;

    public ArrayElementWriter(TypeWriter typeWriter) {
        this.elementWriter = typeWriter;
    }

    @Override
    public final void write(RequestBuilder builder, @Nullable Object value) {
        // A null array writes nothing, but null elements inside an array are still handed to the
        // element writer.
        if (value == null) {
            return;
        }
        int length = Array.getLength(value);
        for (int i = 0; i < length; i++) {
            this.elementWriter.write(builder, Array.get(value, i));
        }
    }
}
