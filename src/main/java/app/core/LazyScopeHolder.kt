/*
 * scope wraps getScope through storageManager.g. i() invokes it, and a d2 result is unwrapped
 * through h().
 */
package app.core

class LazyScopeHolder(
    storageManager: dd6,
    getScope: ky1<out m24>
) : d2() {

    @JvmField
    val scope: lh4<m24> = storageManager.g {
        val e = getScope.invoke()
        if (e is d2) e.h() else e
    }

    override fun i(): m24 = scope.invoke()
}
