package app.core;

import androidx.lifecycle.Observer;

import de.talnolor.utils.livedata.Event;

/** Hands the one-shot signals of the online source on to its {@link LocationSourceManager}. */
public final class EventsObserver implements Observer<Event<Signal>> {
    public final LocationSourceManager manager;

    public EventsObserver(LocationSourceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onChanged(Event<Signal> event) {
        manager.events.setValue(event);
    }
}
