/*
 * Creates an empty EnumSet from the stored Type each time a() is called. The type must be
 * parameterized, and its first type argument must be a plain Class. In every other case r13 is
 * thrown with the type's text.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/**
 * Creates empty {@link EnumSet}s for a parameterized {@code EnumSet} type.
 */
public final class EnumSetFactory implements cj4<Object>
{
    public final Type type;

    public EnumSetFactory(Type tp)
    {
        type = tp;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public final Object a()
    {
        Type outerType = this.type; // EnumSet<args[0]>
        if (!(outerType instanceof ParameterizedType))
        {
            throw new r13("Invalid EnumSet type: " + outerType.toString());
        }
        Type[] args = ((ParameterizedType)outerType).getActualTypeArguments();
        // For example, EnumSet<TimeUnit> yields TimeUnit.class. A wildcard or type-variable
        // argument is not a Class and falls through to the throw.
        Type innerType = args[0]; // args[0] for generic EnumSet<T> -> T
        if (innerType instanceof Class<?>)
        {
            return EnumSet.noneOf((Class<? extends Enum>)innerType);
        }
        throw new r13("Invalid EnumSet type: " + outerType.toString());
    }
}
