package app.core

import android.app.Application

/**
 * The results of a trip search in the connection groups the server configured; without groups,
 * one list as in [SingleConnectionOverviewViewModel].
 */
class GroupedConnectionOverviewViewModel(application: Application) :
    ConnectionOverviewViewModel(application, !GroupConfigurationStore.instance.hasGroups())
