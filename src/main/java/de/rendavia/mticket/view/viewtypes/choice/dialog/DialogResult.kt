/*
 * Outcome a dialog reports: a chosen value, a neutral press, or cancellation.
 */
package de.rendavia.mticket.view.viewtypes.choice.dialog

sealed class DialogResult<out T> {
    data class Positive<out T>(val value: T) : DialogResult<T>()
    class Neutral<out T> : DialogResult<T>()
    class Cancel<out T> : DialogResult<T>()
}
