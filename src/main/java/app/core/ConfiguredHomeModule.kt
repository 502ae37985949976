package app.core

/** A home module with its state, as configured (HOME_MODULE, HOME_MODULE_STATE) or stored. */
data class ConfiguredHomeModule(val module: HomeModuleItem, val state: HomeModuleItem.State) {
    val item: HomeModuleItem get() = module
    val visibility: HomeModuleItem.State get() = state
}

typealias HomeModuleState = ConfiguredHomeModule
