/*
 * Records a method call made through reflection along with its arguments, printed as declaring
 * class, method name and argument list.
 */
package app.core;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InvocationRecord {
    public final List<?> arguments;
    public final Method method;

    public InvocationRecord(Method method, ArrayList arrayList) {
        this.method = method;
        // This is a read-only view, not a copy, so later changes to the caller's list still show
        // up here.
        this.arguments = Collections.unmodifiableList(arrayList);
    }

    @Override
    public final String toString() {
        return String.format("%s.%s() %s", new Object[]{this.method.getDeclaringClass().getName(), this.method.getName(), this.arguments});
    }
}
