/*
 * Configures a correlation id plugin. When the fixed-id setting is on, its id is pinned to the
 * stored string; otherwise the config is left as it is.
 */
package app.core

object CorrelationIdInstaller : (CorrelationIdPlugin.CorrelationIdConfig) -> Unit {

    override fun invoke(builtinCorrelationId: CorrelationIdPlugin.CorrelationIdConfig) = with(builtinCorrelationId) {
        if (FakeGpsSettings.getBoolean("fixed_correlation_id_enable")) {
            fixedId = FakeGpsSettings.getString("fixed_correlation_id")
        }
    }
}
