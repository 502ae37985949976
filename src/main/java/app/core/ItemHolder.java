/*
 * Holds one untyped, mutable ArrayList, created empty with each instance.
 */
package app.core;

import java.util.ArrayList;

public final class ItemHolder {
    public final ArrayList items = new ArrayList();
}
