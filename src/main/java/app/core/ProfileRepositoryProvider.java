/*
 * Builds and caches one profile store, remote or local depending on a config flag, and compares
 * request profiles by their computed keys.
 */
package app.core;

import de.talnolor.app.MainConfig;

public final class ProfileRepositoryProvider {
    public static ProfileRepository profileStore;

    /**
     * Two nulls are equal and one null is unequal; otherwise the keys from a fresh ProfileKeyer
     * must match.
     */
    public static boolean sameProfile(RequestProfile profile, RequestProfile other) {
        ProfileKeyer profileIndexer = new ProfileKeyer();
        boolean same = false;
        if (profile == null) {
            if (other == null) {
                same = true;
            }
            return same;
        } else if (other != null && profileIndexer.keyOf(profile).equals(profileIndexer.keyOf(other))) {
            same = true;
        }
        return same;
    }

    public static ProfileRepository getProfileStore() {
        // The flag is read only on the first call; later changes do not swap the cached store.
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
