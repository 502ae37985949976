package app.core

/**
 * Stand-in for the profile store of a cloud account (CLOUD_PROFILES_ENABLED): no profile server
 * exists for this app, so the profiles stay on the device like those of [LocalProfileStore].
 */
class RemoteProfileStore : LocalProfileStore(ProfileKeyer())
