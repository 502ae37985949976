/*
 * Holds the LiveData channels through which history lists and the screens that show them exchange
 * picks, candidates, errors and the selected index. Each channel built in the constructor is
 * exposed under two field names that refer to one MutableLiveData, so a value set through either
 * name reaches observers of both. Most values are wrapped in Event, but the selected index is a
 * plain Integer. The two channels initialized at their declarations each have their own instance.
 */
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
    /**
     * Same object as smartLocation; the constructor sets both from one instance.
     */
    public final MutableLiveData<Event<HistoryItem<SmartLocation>>> smartLocationEvent;
    public final MutableLiveData<Event<HistoryItem<SmartLocation>>> smartLocation;
    /**
     * Shares its instance with station. The history items in this channel carry RequestParams.
     */
    public final MutableLiveData<Event<HistoryItem<RequestParams>>> stationEvent;
    public final MutableLiveData<Event<HistoryItem<RequestParams>>> station;
    /**
     * Shares its instance with connection. The history items in this channel carry Connection
     * objects.
     */
    public final MutableLiveData<Event<HistoryItem<Connection>>> connectionEvent;
    public final MutableLiveData<Event<HistoryItem<Connection>>> connection;
    /**
     * Origin and destination candidates use separate instances, so a value posted for one side is
     * not seen by observers of the other.
     */
    public final MutableLiveData<Event<SmartLocationCandidate>> originCandidateEvent;
    public final MutableLiveData<Event<SmartLocationCandidate>> originCandidate;
    public final MutableLiveData<Event<SmartLocationCandidate>> destinationCandidateEvent;
    public final MutableLiveData<Event<SmartLocationCandidate>> destinationCandidate;
    /**
     * Shares its instance with error. Its values are Event-wrapped strings.
     */
    public final MutableLiveData<Event<String>> errorEvent;
    public final MutableLiveData<Event<String>> error;
    /**
     * Shares its instance with selectedIndexLive. It holds no value until one is set, because it
     * is built with the no-argument constructor.
     */
    public final MutableLiveData<Integer> selectedIndex;
    public final MutableLiveData<Integer> selectedIndexLive;
    /** A location picked in a history list of the departures request screen. */
    public final MutableLiveData<Event<Location>> selectedLocation = new MutableLiveData<>();
    /** A tap on the empty history list, which asks to delete the history. */
    public final MutableLiveData<Event<Unit>> historyDeleteHistoryEvent = new MutableLiveData<>();

    /**
     * Creates seven MutableLiveData instances and assigns each one to two final fields. Because
     * the fields are final, this pairing can't change later.
     */
    public HistoryViewModel2() {
        MutableLiveData<Event<HistoryItem<SmartLocation>>> smartLocationData = new MutableLiveData<Event<HistoryItem<SmartLocation>>>();
        smartLocationEvent = smartLocationData;
        smartLocation = smartLocationData;
        MutableLiveData<Event<HistoryItem<RequestParams>>> stationData = new MutableLiveData<Event<HistoryItem<RequestParams>>>();
        stationEvent = stationData;
        station = stationData;
        MutableLiveData<Event<HistoryItem<Connection>>> connectionData = new MutableLiveData<Event<HistoryItem<Connection>>>();
        connectionEvent = connectionData;
        connection = connectionData;
        MutableLiveData<Event<SmartLocationCandidate>> originCandidateData = new MutableLiveData<Event<SmartLocationCandidate>>();
        originCandidateEvent = originCandidateData;
        originCandidate = originCandidateData;
        MutableLiveData<Event<SmartLocationCandidate>> destinationCandidateData = new MutableLiveData<Event<SmartLocationCandidate>>();
        destinationCandidateEvent = destinationCandidateData;
        destinationCandidate = destinationCandidateData;
        MutableLiveData<Event<String>> errorData = new MutableLiveData<Event<String>>();
        errorEvent = errorData;
        error = errorData;
        MutableLiveData<Integer> selectedIndexData = new MutableLiveData<Integer>();
        selectedIndex = selectedIndexData;
        selectedIndexLive = selectedIndexData;
    }
}
