/*
 * An ArrayList of ListItem whose lookup and removal by Object first check the argument: null and
 * ListItem instances go to ArrayList, and any other type gets false or -1 without a cast.
 */
package app.core;

import java.util.ArrayList;

public final class TypedList extends ArrayList<ListItem> implements NavigationListener2 {
    @Override
    public final boolean contains(Object o) {
        // The guard passes only for null or a ListItem; for example, contains("x") returns false,
        // while contains(null) asks the list.
        return !(o == null ? false : !(o instanceof ListItem)) && super.contains((ListItem) o);
    }

    @Override
    public final int indexOf(Object o) {
        return !(o == null ? false : !(o instanceof ListItem)) ? super.indexOf((ListItem) o) : -1;
    }

    @Override
    public final int lastIndexOf(Object o) {
        return !(o == null ? false : !(o instanceof ListItem)) ? super.lastIndexOf((ListItem) o) : -1;
    }

    @Override
    public final boolean remove(Object o) {
        return !(o == null ? false : !(o instanceof ListItem)) && super.remove((ListItem) o);
    }
}
