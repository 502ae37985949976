package de.talnolor.utils.viewmodel

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel

/**
 * Subclasses must keep a public (Application, Bundle) constructor, because the factory looks it up
 * by reflection.
 */
open class BundledAndroidViewModel(
    application: Application,
    @Suppress("UNUSED_PARAMETER") bundle: Bundle // needed for the factory, but is not needed by the class itself
) : AndroidViewModel(application)
