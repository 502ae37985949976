/*
 * Takes a copy of the builder's entries, so later changes to the builder don't affect values.
 */
package app.core

class SettingsHolder(
    configuration: Builder
) {
    public val values: Map<ConfigKey<*>, Any> =
        configuration.entries.toMap()

    public class Builder {
        public val entries: LinkedHashMap<ConfigKey<*>, Any> = LinkedHashMap()
    }
}
