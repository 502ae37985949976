package app.core;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import de.talnolor.data.Connection;
import de.talnolor.data.Location;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.utils.livedata.Event;
import kotlin.Unit;

@StabilityInferred(parameters = 0)
public final class HistoryViewModel2 extends ViewModel {
    public final MutableLiveData<Event<HistoryItem<SmartLocation>>> smartLocationEvent;
    public final MutableLiveData<Event<HistoryItem<SmartLocation>>> smartLocation;
    public final MutableLiveData<Event<HistoryItem<RequestParams>>> stationEvent;
    public final MutableLiveData<Event<HistoryItem<RequestParams>>> station;
    public final MutableLiveData<Event<HistoryItem<Connection>>> connectionEvent;
    public final MutableLiveData<Event<HistoryItem<Connection>>> connection;
    public final MutableLiveData<Event<SmartLocationCandidate>> originCandidateEvent;
    public final MutableLiveData<Event<SmartLocationCandidate>> originCandidate;
    public final MutableLiveData<Event<SmartLocationCandidate>> destinationCandidateEvent;
    public final MutableLiveData<Event<SmartLocationCandidate>> destinationCandidate;
    public final MutableLiveData<Event<String>> errorEvent;
    public final MutableLiveData<Event<String>> error;
    /**
     * Unlike the other fields, it holds a plain Integer instead of an Event.
     */
    public final MutableLiveData<Integer> selectedIndex;
    public final MutableLiveData<Integer> selectedIndexLive;
    /** A location picked in a history list of the departures request screen. */
    public final MutableLiveData<Event<Location>> selectedLocation = new MutableLiveData<>();
    /** A tap on the empty history list, which asks to delete the history. */
    public final MutableLiveData<Event<Unit>> historyDeleteHistoryEvent = new MutableLiveData<>();

    public HistoryViewModel2() {
        // Every name in a pair refers to the same instance. Replacing only one of the two would
        // split them, and observers of the other would stop getting updates.
        MutableLiveData<Event<HistoryItem<SmartLocation>>> liveData = new MutableLiveData<Event<HistoryItem<SmartLocation>>>();
        smartLocationEvent = liveData;
        smartLocation = liveData;
        MutableLiveData<Event<HistoryItem<RequestParams>>> liveData2 = new MutableLiveData<Event<HistoryItem<RequestParams>>>();
        stationEvent = liveData2;
        station = liveData2;
        MutableLiveData<Event<HistoryItem<Connection>>> liveData3 = new MutableLiveData<Event<HistoryItem<Connection>>>();
        connectionEvent = liveData3;
        connection = liveData3;
        MutableLiveData<Event<SmartLocationCandidate>> liveData4 = new MutableLiveData<Event<SmartLocationCandidate>>();
        originCandidateEvent = liveData4;
        originCandidate = liveData4;
        MutableLiveData<Event<SmartLocationCandidate>> liveData5 = new MutableLiveData<Event<SmartLocationCandidate>>();
        destinationCandidateEvent = liveData5;
        destinationCandidate = liveData5;
        MutableLiveData<Event<String>> liveData6 = new MutableLiveData<Event<String>>();
        errorEvent = liveData6;
        error = liveData6;
        MutableLiveData<Integer> liveData7 = new MutableLiveData<Integer>();
        selectedIndex = liveData7;
        selectedIndexLive = liveData7;
    }
}
