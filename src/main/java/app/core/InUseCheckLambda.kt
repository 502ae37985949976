/*
 * True only when the status is IN_USE and the flag is false or null.
 */
package app.core

import kotlin.jvm.internal.Lambda

object InUseCheckLambda : Lambda<Boolean>(2), (UsageStatus?, Boolean?) -> Boolean {
  override fun invoke(p0: UsageStatus?, p1: Boolean?): Boolean {
    return p0 == UsageStatus.IN_USE && p1 != true
  }
}
