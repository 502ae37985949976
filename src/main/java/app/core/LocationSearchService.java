package app.core;

import androidx.annotation.WorkerThread;

import de.talnolor.data.Location;
import de.talnolor.data.request.location.TalnolorLocationRequestParams;

import java.util.List;

/**
 * Service that performs asynchronous search requests.
 */
public interface LocationSearchService extends SearchApi.SearchCallback {

    /**
     * Suspend until search results are available or request fails.
     */
    Object search_gIAlu_s(TalnolorLocationRequestParams[] params, Continuation2<? super Result<? extends List<Location>>> completion);

    /**
     * Blocks the calling thread until results arrive, so it must not run on the main thread.
     */
    @WorkerThread
    List<Location> searchBlocking(TalnolorLocationRequestParams... params);
}
