/*
 * Type adapter for Object. Reading walks nested arrays and objects in a loop rather than by
 * recursion. createContainer opens containers, readValue reads scalars, and an explicit stack
 * keeps the parent containers. Writing looks up the adapter for the value's runtime class through
 * the gson field and delegates to it.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter for Object. Reads maps, lists and primitives, and writes any object through the adapter of its runtime type.
 */
public final class JsonElementAdapter extends j27<Object> {
    public static final ij4 doubleAdapter = new ij4(hy6.DOUBLE);
    public final i62 gson;
    public final iy6 numberStrategy;

    public JsonElementAdapter(i62 gson, iy6 numberStrategy) {
        this.gson = gson;
        this.numberStrategy = numberStrategy;
    }


    /**
     * Token 1 starts an ArrayList and token 3 starts an ah3 map, each after the matching call on
     * the reader. Any other token returns null, which tells the caller to read a scalar instead.
     */
    public static Serializable createContainer(n23 in, int token) {
        switch (token) {
            case 0:
                throw null;
            case 1:
                in.a();
                return new ArrayList();
            case 3:
                in.c();
                return new ah3<>();
            default:
                return null;
        }
    }

    @Override
    public final Object a(n23 in) {
        int token = in.t0();
        Object current = createContainer(in, token);
        if (current == null) {
            // This covers primitive elements
            return readValue(in, token);
        }

        ArrayDeque<Object> stack = new ArrayDeque<>();

        while (true) {
            if (in.z()) {
                // A name is read only inside a Map; for list elements it stays null.
                String name = null;
                if (current instanceof Map) {
                    name = in.P();
                }

                token = in.t0();
                Serializable value = createContainer(in, token);
                boolean isContainer = value != null;

                if (value == null) {
                    value = readValue(in, token);
                }

                if (current instanceof List) {
                    ((List<Serializable>) current).add(value);
                } else {
                    ((Map<String, Serializable>) current).put(name, value);
                }

                // A new child container is filled before its later siblings: the parent is pushed
                // and reading continues inside the child. For example, reading [1,[2]] pushes the
                // outer list when it reaches the second element.
                if (isContainer) {
                    stack.addLast(current);
                    current = value;
                }
            } else {
                // With no elements left, the container is closed with the call that matches its
                // kind and the parent resumes. An empty stack means the top-level container is
                // finished and is returned.
                if (current instanceof List) {
                    in.l();
                } else {
                    in.s();
                }

                if (stack.isEmpty()) {
                    return current;
                } else {
                    current = stack.removeLast();
                }
            }
        }
    }

    @Override
    public final void b(l33 out, Object value) {
        if (value == null) {
            out.x();
            return;
        }

        // The lookup uses the runtime class, so a String value is written by the String adapter
        // rather than by this one.
        j27 typeAdapter = gson.h(z47.get(value.getClass()));
        if (typeAdapter.getClass() != JsonElementAdapter.class) {
            typeAdapter.b(out, value);
        } else {
            // write an empty object to avoid an infinite loop
            out.e();
            out.s();
        }
    }

    /**
     * Reads the scalar for tokens 6 to 9. Token 7 goes to numberStrategy, and token 9 returns null
     * after in.Y(). Any other token throws with the name that w23 gives it.
     */
    public final Serializable readValue(n23 in, int token) {
        switch (token) {
            case 0:
                throw null;
            case 6:
                return in.i0();
            case 7:
                return numberStrategy.a(in);
            case 8:
                return in.E();
            case 9:
                in.Y();
                return null;
            default:
                throw new IllegalStateException("Unexpected token: " + w23.a(token));
        }
    }
}
