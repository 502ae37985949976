package app.core

/**
 * Codes 4 and 5 count as terminal, codes 1 to 3 do not; any other code throws.
 */
object BooleanCodes {
    @JvmStatic
    fun isTerminalCode(code: Int): Boolean = when (code) {
        1, 2, 3 -> false
        4, 5 -> true
        else -> throw NullPointerException()
    }

    /**
     * Reads a flag that must not be null; [expression] names it in the exception.
     */
    @JvmStatic
    fun getNonNullBoolean(
        flag: FlagSet.BooleanFlag,
        index: Int,
        expression: String,
    ): Boolean {
        val item = flag.get(index)
        // A null entry throws here with [expression] in the message, so the failing flag can be
        // told apart from the others.
        if (item == null) {
            throw NullPointerException("$expression must not be null")
        }
        return item
    }
}
