/*
 * Builds one StateHolder from the configuration's theme, which is always
 * DefaultThemeProvider.default.
 */
package app.core

internal class ServiceContainer(
    configuration: Configuration
) {
    class Configuration {
        val theme: Theme = DefaultThemeProvider.default
    }

    val service: StateHolder = StateHolder(configuration.theme)

}
