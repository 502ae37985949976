package app.core

import androidx.fragment.app.Fragment

/**
 * A taxi screen that hands its context to the emergency menu action ([EmergencyMenuActionHandler]).
 */
open class TaxiGoFragment : Fragment()
