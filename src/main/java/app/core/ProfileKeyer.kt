package app.core

/**
 * Keys of request profiles: a profile is identified by its settings, so two profiles with the
 * same settings have the same key.
 */
class ProfileKeyer {
    /** The key made from the profile's settings (without locations and time). */
    fun createKey(profile: RequestProfile): String = profile.settings.serialize2(351)

    /** The key of a stored profile. */
    fun keyOf(profile: RequestProfile): String = profile.id
}
