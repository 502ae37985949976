/*
 * Writes the given Boolean into the owner's selected state's flag and passes that state to update;
 * does nothing when no state is selected.
 */
package app.core

import kotlin.jvm.internal.Lambda

class FlagUpdateLambda(val owner: OverviewViewModel) :
    Lambda<Unit>(1), Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        owner.selectedState?.let {
            it.flag = p1!!
            owner.update(it)
        }
    }
}
