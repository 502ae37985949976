/*
 * Holds a RequestProfile, a ProfileStore and a RequestParams3, all fixed at construction. It also
 * holds LiveData for the view: navigation events carry a RequestParams3 and loading events carry a
 * flag, both wrapped in Event, while the title and subtitle are plain text.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import de.talnolor.utils.livedata.Event;

public final class ConnectionViewModel extends ViewModel {
    public final RequestProfile repository;
    public final ProfileStore resultsSource;
    public final RequestParams3 connection;

    public final MutableLiveData<Event<RequestParams3>>
            navigationEvent;
    public final MutableLiveData<Event<Boolean>> loadingEvent;
    /**
     * The constructor does not create the title and subtitle holders, so they stay null until
     * something assigns them.
     */
    public MutableLiveData<CharSequence> titleText;
    public MutableLiveData<CharSequence> subtitleText;

    public ConnectionViewModel(@NonNull RequestProfile repository,
                               @NonNull ProfileStore resultsSource,
                               RequestParams3 connection) {
        this.navigationEvent = new MutableLiveData<>();
        this.loadingEvent = new MutableLiveData<>();
        this.repository = repository;
        this.resultsSource = resultsSource;
        this.connection = connection;
    }


}
