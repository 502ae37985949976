package app.core

import androidx.compose.runtime.Composable

/** The composable content of one item of a scope S: a pager page, a list row. */
interface ComposeItemContent<S> {
    @Composable
    fun invoke(scope: S, index: Int)
}
