package app.core

import android.app.Application

/** The results of a trip search as one list. */
class SingleConnectionOverviewViewModel(application: Application) : ConnectionOverviewViewModel(application, true)
