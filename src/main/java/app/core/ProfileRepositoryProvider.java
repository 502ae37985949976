package app.core;

import de.talnolor.app.MainConfig;

public final class ProfileRepositoryProvider {
    public static ProfileRepository profileStore;

    /**
     * Two nulls match, one null never matches; otherwise profiles are compared by key.
     */
    public static boolean sameProfile(RequestProfile requestProfile, RequestProfile requestProfile2) {
        ProfileKeyer profileIndexer = new ProfileKeyer();
        boolean z = false;
        if (requestProfile == null) {
            if (requestProfile2 == null) {
                z = true;
            }
            return z;
        } else if (requestProfile2 != null && profileIndexer.keyOf(requestProfile).equals(profileIndexer.keyOf(requestProfile2))) {
            z = true;
        }
        return z;
    }

    public static ProfileRepository getProfileStore() {
        // Lazy and unsynchronized. The config at the first call fixes the store type for good.
        if (profileStore == null) {
            profileStore = MainConfig.instance.getBoolean("CLOUD_PROFILES_ENABLED", false) ? new RemoteProfileStore() : new LocalProfileStore(new ProfileKeyer());
        }
        return profileStore;
    }

    /** The profile store, under the name the options screen gives it. */
    public static ProfileRepository getRepository() {
        return getProfileStore();
    }
}
