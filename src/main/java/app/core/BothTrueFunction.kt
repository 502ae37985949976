/*
 * Returns true only when both nullable flags are true; null counts as false.
 */
package app.core

object BothTrueFunction : (Boolean?, Boolean?) -> Boolean {
    override fun invoke(p1: Boolean?, p2: Boolean?): Boolean {
        return p1 == true && p2 == true
    }
}
