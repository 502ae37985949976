/*
 * Exposes one StationEntry as LiveData for a station-table row. The entry is placed in
 * entryLiveData once in the constructor. MediatorLiveData sources and Transformations.map derive
 * stop, stop name, platform, direction, icon, cancel state, message visibility, content
 * description and stop-time data from it and from the isDeparture and countdown flags. Each
 * derived value is recomputed when one of its sources changes, and only while it is being
 * observed. Several derivations read currentEntry, the constructor's entry, rather than the
 * LiveData value. Subclasses implement updateByTime and can call refresh to push the stop again,
 * which reruns everything fed by it.
 */
package de.talnolor.location.stationtable.entries;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import de.talnolor.app.AppSettings;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.StationEntry;
import de.talnolor.data.StopEvent;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.ui.adapter.MessageAdapter;
import de.talnolor.ui.view.StopTimeView;
import de.talnolor.utils.livedata.DefaultValueLiveData;

@KeepViewModel
public abstract class EntryViewModel {

    /**
     * Set only in the constructor; no setter exists, so it always holds currentEntry.
     */
    private final MutableLiveData<StationEntry> entryLiveData = new MutableLiveData<>();

    /**
     * Rebuilt as a new StopTimeData whenever stop, countdown or isDeparture changes.
     */
    private final MediatorLiveData<StopTimeView.StopTimeData> stopTimeViewUpdate = new MediatorLiveData<>();

    private final MediatorLiveData<StopEvent> stop = new MediatorLiveData<>();
    /**
     * The direction flag is read at mapping time, but isDeparture is not a source, so only a
     * change of stop remaps the name.
     */
    private final LiveData<String> stopName = Transformations.map(stop, new StopNameMapper());
    private final MediatorLiveData<String> platformText = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> platformVisible = new DefaultValueLiveData<>(false);
    private final MutableLiveData<Boolean> platformChange = new DefaultValueLiveData<>(false);
    private final MediatorLiveData<CharSequence> directionText = new MediatorLiveData<>();

    private final LiveData<Drawable> productIcon = Transformations.map(entryLiveData, new ProductIconMapper());

    private final MutableLiveData<MessageAdapter> messageAdapter = new MutableLiveData<>();
    /**
     * True when the message adapter has at least one item; the adapter is set only in the
     * constructor, so this value does not change afterwards.
     */
    private final LiveData<Boolean> messageListVisible = Transformations.map(messageAdapter, new MessageIconCountMapper());
    private final MutableLiveData<MessageAdapter> messageIconAdapter = new MutableLiveData<>();
    /**
     * Same count test applied to the message icon adapter.
     */
    private final LiveData<Boolean> messageIconListVisible = Transformations.map(messageIconAdapter, new MessageCountMapper());
    private final LiveData<Boolean> cancelTextVisible = Transformations.map(entryLiveData, new CancelStateMapper());
    private final MediatorLiveData<String> contentDescription = new MediatorLiveData<>();

    /**
     * Mirrors whether an entry click listener is set; see setEntryClickListener.
     */
    private final MutableLiveData<Boolean> clickable = new DefaultValueLiveData<>(false);
    @Nullable
    private View.OnClickListener entryClickListener;
    private final MutableLiveData<Boolean> showDivider = new DefaultValueLiveData<>(true);


    /**
     * The three flags are wrapped in LiveData so that the updaters can register them as mediator
     * sources.
     */
    private final MutableLiveData<Boolean> isDeparture;
    private final MutableLiveData<Boolean> countdown;
    private final MutableLiveData<Boolean> stationNameVisible;

    private final EntryFormatter formatter;
    /**
     * The same object as entryLiveData's value; ContentDescriptionUpdater compares it by identity
     * for its cache.
     */
    private final StationEntry currentEntry;

    public EntryViewModel(@NonNull EntryFormatter formatter,
                          @NonNull StationEntry entry,
                          boolean isDeparture,
                          boolean countdown,
                          boolean stationNameVisible) {
        this.formatter = formatter;
        this.currentEntry = entry;
        // Set before the sources are added, so each mediator receives this value once it becomes
        // active.
        entryLiveData.setValue(entry);
        // this is not reactive
        messageAdapter.setValue(formatter.createMessageAdapter(entry));
        messageIconAdapter.setValue(formatter.createMessageIconAdapter(entry));
        this.isDeparture = new DefaultValueLiveData<>(isDeparture);
        this.countdown = new DefaultValueLiveData<>(countdown);
        this.stationNameVisible = new DefaultValueLiveData<>(stationNameVisible);


        // StopUpdater copies the entry's stop event into stop, which in turn feeds the platform
        // text, the stop name and the stop-time data.
        stop.addSource(entryLiveData, new StopUpdater());
        platformText.addSource(stop, new PlatformUpdater());
        // The platform text is recomputed when either the stop or the direction flag changes.
        platformText.addSource(this.isDeparture, new PlatformUpdater());

        directionText.addSource(entryLiveData, new DirectionTextUpdater(formatter));
        directionText.addSource(this.isDeparture, new DirectionTextUpdater(formatter));

        ContentDescriptionUpdater contentDescriptionUpdater = new ContentDescriptionUpdater(formatter);
        // Priming here fills contentDescription and the cache before any observer attaches.
        // Because the entry never changes, later callbacks return early from the cache unless
        // countdown differs from the cached value.
        contentDescriptionUpdater.onChanged(null);
        contentDescription.addSource(entryLiveData, contentDescriptionUpdater);
        contentDescription.addSource(this.countdown, contentDescriptionUpdater);

        StopTimeUpdater stopTimeUpdater = new StopTimeUpdater();
        // Any of these three sources rebuilds the stop-time data.
        stopTimeViewUpdate.addSource(stop, stopTimeUpdater);
        stopTimeViewUpdate.addSource(this.countdown, stopTimeUpdater);
        stopTimeViewUpdate.addSource(this.isDeparture, stopTimeUpdater);
    }

    public LiveData<StationEntry> getEntry() {
        return entryLiveData;
    }

    public LiveData<StopEvent> getStop() {
        return stop;
    }

    /**
     * Recomputes the time-dependent values.
     */
    public abstract void updateByTime();


    protected void refresh() {
        // Setting the same value again still notifies observers, so stop-dependent values such as
        // the platform text, the stop name and the stop time are recomputed.
        stop.setValue(stop.getValue());
    }

    protected boolean isCountdownValue() {
        Boolean val = isCountdown().getValue();
        // A null countdown value counts as false.
        return val != null && val;
    }

    public int getStopTime() {
        // Chooses departure or arrival time from currentEntry's stop event according to the
        // direction flag.
        return isDepartureValue() ? currentEntry.getStopEvent().getDepartureTime() : currentEntry.getStopEvent().getArrivalTime();
    }

    public LiveData<String> getStopName() {
        return stopName;
    }

    public LiveData<Boolean> isCountdown() {
        return countdown;
    }

    public void setCountdown(boolean countdown) {
        this.countdown.setValue(countdown);
    }

    public LiveData<String> getPlatformText() {
        return platformText;
    }

    public LiveData<Boolean> isPlatformVisible() {
        return platformVisible;
    }

    public LiveData<Boolean> hasPlatformChange() {
        return platformChange;
    }

    public LiveData<Boolean> isDeparture() {
        return isDeparture;
    }

    public boolean isDepartureValue() {
        // A null value counts as departure, the opposite default from countdown.
        return isDeparture.getValue() == null || isDeparture.getValue();
    }


    public int getDaysIntValue() {
        return currentEntry.getDate().getDays();
    }

    public LiveData<StopTimeView.StopTimeData> getStopTimeViewUpdate() {
        return stopTimeViewUpdate;
    }

    public LiveData<CharSequence> getDirectionText() {
        return directionText;
    }

    public LiveData<Boolean> isStationNameVisible() {
        return stationNameVisible;
    }

    public LiveData<Drawable> getProductIcon() {
        return productIcon;
    }

    public LiveData<String> getContentDescription() {
        return contentDescription;
    }

    public LiveData<MessageAdapter> getMessageAdapter() {
        return messageAdapter;
    }

    public LiveData<Boolean> isMessageListVisible() {
        return messageListVisible;
    }

    public LiveData<MessageAdapter> getMessageIconAdapter() {
        return messageIconAdapter;
    }

    public LiveData<Boolean> isMessageIconListVisible() {
        return messageIconListVisible;
    }


    public LiveData<Boolean> isCancelTextVisible() {
        return cancelTextVisible;
    }

    public void setEntryClickListener(@Nullable View.OnClickListener entryClickListener) {
        this.entryClickListener = entryClickListener;
        // Setting a null listener makes the row non-clickable.
        clickable.setValue(entryClickListener != null);
    }

    public void onClick(View view) {
        if (entryClickListener != null) {
            entryClickListener.onClick(view);
        }
    }

    public LiveData<Boolean> isClickable() {
        return clickable;
    }

    public int getEntryId() {
        // Returns 0 when there is no entry; otherwise returns the hash of the entry id, so
        // distinct ids may still collide.
        return currentEntry != null ? currentEntry.getId().hashCode() : 0;
    }


    public void setShowDivider(boolean showDivider) {
        this.showDivider.setValue(showDivider);
    }

    public MutableLiveData<Boolean> getShowDivider() {
        return showDivider;
    }


    private class StopUpdater implements Observer {
        @Override
        public void onChanged(@Nullable Object stationEntry) {
            updateStop((StationEntry) stationEntry);
        }

        public void updateStop(@Nullable StationEntry stationEntry) {
            stop.setValue(stationEntry != null ? stationEntry.getStopEvent() : null);
        }
    }

    private class StopNameMapper implements Function<StopEvent, String> {
        @Override
        public String apply(@Nullable StopEvent stop) {
            return mapToStopName(stop);
        }

        public String mapToStopName(@Nullable StopEvent stop) {
            // A null stop maps to a null name without calling the formatter.
            return stop != null ? formatter.formatStopName(stop, isDepartureValue()) : null;
        }
    }

    private class PlatformUpdater implements Observer {
        @Override
        public void onChanged(@Nullable Object o) {
            // Reads the current stop whichever source fired, so a change of stop or of direction
            // gives the same result.
            @Nullable StopEvent stopEvent = stop.getValue();

            String platformText = formatter.formatPlatform(stopEvent, isDepartureValue());
            EntryViewModel.this.platformText.setValue(platformText);
            // The platform is hidden when the formatted text is null or empty.
            platformVisible.setValue(!TextUtils.isEmpty(platformText));
            platformChange.setValue(computePlatformChange(stopEvent));

            if (stopEvent != null) {
                platformChange.setValue(isDepartureValue() ? stopEvent.hasDeparturePlatformChange() : stopEvent.hasArrivalPlatformChange());
            } else {
                platformChange.setValue(false);
            }
        }
    }

    private boolean computePlatformChange(@Nullable StopEvent stopEvent) {
        // False for a null stop; otherwise the departure or arrival platform-change flag, chosen
        // by direction.
        return stopEvent != null && (isDepartureValue() ? stopEvent.hasDeparturePlatformChange() : stopEvent.hasArrivalPlatformChange());

    }

    private class DirectionTextUpdater implements Observer {

        private final EntryFormatter formatter;

        public DirectionTextUpdater(EntryFormatter formatter) {
            this.formatter = formatter;
        }

        @Override
        public void onChanged(@Nullable Object o) {
            // Reads the current entry and direction flag each time, so either source produces a
            // full recompute.
            EntryViewModel.this.directionText.setValue(formatter.formatDirection(entryLiveData.getValue(), isDepartureValue()));
        }
    }

    private class ProductIconMapper implements Function<StationEntry, Drawable> {
        @Override
        public Drawable apply(StationEntry input) {
            return mapToProductIcon(input);
        }

        public Drawable mapToProductIcon(StationEntry input) {
            // Reads entryLiveData rather than input; both are the same object, since the entry is
            // set only once.
            return formatter.getProductIcon(entryLiveData.getValue());
        }
    }

    private static class MessageIconCountMapper implements Function<MessageAdapter, Boolean> {

        @Override
        public Boolean apply(MessageAdapter adapter) {
            return hasMessages(adapter);
        }

        public Boolean hasMessages(MessageAdapter adapter) {
            // A null adapter counts as having no messages.
            return adapter != null && adapter.getCount() > 0;
        }
    }

    private static class MessageCountMapper implements Function<MessageAdapter, Boolean> {

        @Override
        public Boolean apply(MessageAdapter adapter) {
            return hasMessageIcons(adapter);
        }

        public Boolean hasMessageIcons(MessageAdapter adapter) {
            return adapter != null && adapter.getCount() > 0;
        }
    }

    private class ContentDescriptionUpdater implements Observer {
        /**
         * Null until the first onChanged call; afterwards it holds only the most recent result.
         */
        private ContentDescriptionCache cache;
        private final EntryFormatter formatter;

        public ContentDescriptionUpdater(EntryFormatter formatter) {
            this.formatter = formatter;
        }

        @Override
        public void onChanged(@Nullable Object o) {
            // The cache is valid for the same entry instance and the same countdown flag. For
            // example, toggling countdown from true to false recomputes the text, and toggling
            // back recomputes it again.
            if (isCacheValid()) {
                return;
            }

            Boolean showStationName = isStationNameVisible().getValue();
            // A null station-name flag is treated as false; platform change and cancel state are
            // derived from currentEntry rather than the LiveData values.
            String contentDescription = formatter.formatContentDescription(currentEntry, isDepartureValue(), isCountdownValue(), isCancelled(currentEntry),
                    getDaysIntValue(), computePlatformChange(currentEntry.getStopEvent()), showStationName != null && showStationName,
                    messageAdapter.getValue(), messageIconAdapter.getValue());
            cache = new ContentDescriptionCache(contentDescription, currentEntry, isCountdownValue());
            EntryViewModel.this.contentDescription.setValue(contentDescription);
        }

        private boolean isCacheValid() {
            return cache != null && currentEntry == cache.entry && isCountdownValue() == cache.countdown;
        }
    }
    /**
     * Remembers the inputs the last description was built from; only entry and countdown take part
     * in the validity check.
     */
    private static class ContentDescriptionCache {
        public final String contentDescription;
        public final StationEntry entry;
        public final boolean countdown;

        public ContentDescriptionCache(String contentDescription, StationEntry entry, boolean countdown) {
            this.contentDescription = contentDescription;
            this.entry = entry;
            this.countdown = countdown;
        }

        @Override
        public String toString() {
            return "ContentDescriptionCache{" +
                    "contentDescription='" + contentDescription + '\'' +
                    ", entry=" + entry +
                    ", isCountdown=" + countdown +
                    '}';
        }
    }

    private class CancelStateMapper implements Function<StationEntry, Boolean> {

        @Override
        public Boolean apply(StationEntry e) {
            return mapToCancelState(e);
        }

        public Boolean mapToCancelState(StationEntry stationEntry) {
            return isCancelled(stationEntry);
        }
    }

    private boolean isCancelled(@Nullable StationEntry stationEntry) {
        // Always false while the message-group configuration is active. Otherwise it is true for a
        // cancel on the shown direction or a CANCEL problem state. For example, a departure row
        // whose stop has only its arrival cancelled, with a different problem state, yields false.
        return stationEntry != null && !AppSettings.getInstance().useMessageGroupConfig() && ((isDepartureValue() ? stationEntry.getStopEvent().isDepartureCancelled() : stationEntry.getStopEvent().isArrivalCancelled())
                || stationEntry.getProblemState() == TalnolorDataTypes.ProblemState.CANCEL);
    }

    private class StopTimeUpdater implements Observer {

        @Override
        public void onChanged(@Nullable Object o) {
            // Builds a new StopTimeData from currentEntry on every change, so observers always
            // receive a fresh object.
            stopTimeViewUpdate.setValue(new StopTimeView.StopTimeData(currentEntry.getStopEvent(), isDepartureValue(), isCountdownValue(), getDaysIntValue(), "stationtable"));
        }
    }
}
