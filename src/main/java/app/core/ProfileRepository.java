package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.talnolor.utils.livedata.Event;

import java.util.List;

/**
 * Holds the request profiles and which one is current, both observable through LiveData.
 */
public interface ProfileRepository {

    @NonNull
    LiveData<List<RequestProfile>> getProfiles();

    /**
     * Nullable: callers must handle the case of no current profile.
     */
    @Nullable
    RequestProfile getCurrentProfile();

    @NonNull
    LiveData<RequestProfile> observeCurrentProfile();

    /**
     * Accepts null as well as a profile.
     */
    void setCurrentProfile(@Nullable RequestProfile profile);

    void saveProfile(@NonNull RequestProfile profile, boolean makeCurrent);

    void deleteProfile(@NonNull RequestProfile profile);

    boolean containsName(String name);

    void reset();

    @NonNull
    MutableLiveData getChanges();

    MutableLiveData getCurrentProfileData();

    /**
     * Set the current profile id
     *
     * @param id profile id to set
     */
    void setCurrentProfileId(@Nullable String id);

    boolean isEmpty();

    boolean isLoading();

    /**
     * Reloads profiles
     */
    void refresh();

    /** The current profile, under the names the options screen gives it. */
    @Nullable
    default RequestProfile getActiveProfile() {
        return getCurrentProfile();
    }

    default void setActiveProfile(@Nullable RequestProfile profile) {
        setCurrentProfile(profile);
    }

    default boolean hasActiveProfile() {
        return getCurrentProfile() != null;
    }

    /** Whether the profiles can be reloaded from a profile server; the device's own cannot. */
    default boolean isRefreshEnabled() {
        return false;
    }

    /** True while the profiles are being reloaded. */
    @NonNull
    default LiveData<Boolean> getRefreshing() {
        return new MutableLiveData<>(isLoading());
    }

    /** The messages of failed profile operations; the device's own profiles have none. */
    @NonNull
    default LiveData<Event<String>> getError() {
        return new MutableLiveData<>();
    }
}
