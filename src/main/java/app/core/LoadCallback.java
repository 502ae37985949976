/*
 * Callback that receives a loaded list on success or a failure notice with no details.
 */
package app.core;

import java.util.List;

public interface LoadCallback extends ListCallback {

    void onLoaded(List list);

    void onFailed();
}
