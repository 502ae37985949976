/*
 * Data source that also supplies a primary and a secondary ArrayList.
 */
package app.core;

import java.util.ArrayList;

public interface ListProvider<T> extends DataSource {
    ArrayList getPrimaryList();

    ArrayList getSecondaryList();
}
