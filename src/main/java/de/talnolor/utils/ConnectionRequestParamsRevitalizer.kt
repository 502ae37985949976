package de.talnolor.utils

import app.core.TalnolorConnectionRequestParams

/**
 * Shared single instance fixed to TalnolorConnectionRequestParams. All behaviour is inherited.
 */
object ConnectionRequestParamsRevitalizer: RequestParamsRevitalizer<TalnolorConnectionRequestParams>()
