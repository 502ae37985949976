package app.core

/** Gets the answer of a [YesOrNoDialog]: true for yes. */
fun interface YesOrNoListener {
    fun onResult(result: Boolean)
}

/** A [YesOrNoListener] that is also told when the dialog is cancelled without an answer. */
interface CancelableYesOrNoListener : YesOrNoListener {
    fun onCancel()
}
