package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The errors a screen reports: each [UiResult] holding a Throwable is one error to show. */
typealias ErrorEffect = Flow<UiResult<*>>

/** A screen's state, whose results may be errors. */
typealias MutableUiState = MutableStateFlow<out UiResult<*>>
