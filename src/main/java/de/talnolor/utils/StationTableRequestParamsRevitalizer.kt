package de.talnolor.utils

import androidx.compose.runtime.internal.StabilityInferred
import app.core.StationBoardRequest

/**
 * Binds the shared revitalizer logic to StationBoardRequest values.
 */
@StabilityInferred(parameters = 0)
object StationTableRequestParamsRevitalizer :
    RequestParamsRevitalizer<StationBoardRequest>()
