/*
 * Returns the text only when it is non-null and a usage state exists whose usage has not ended;
 * otherwise it returns null.
 */
package app.core

internal object ValidTextSelector : (String?, UsageState?) -> String? {

    override fun invoke(text: String?, state: UsageState?): String? {
        val valid = if (state == null) false else !with(SpfServiceUtils) { state.isUsageEnded() }
        return if ((text != null) and valid) {
            text
        } else {
            null
        }
    }
}
