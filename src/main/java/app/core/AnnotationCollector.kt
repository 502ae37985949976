/*
 * Supplies the d0 base's hooks for pc values and turns annotation argument values into flat lists
 * of strings. Nested rg values are walked recursively, each yd1 value gives one string from
 * vh.c.c(), and any other value kind contributes nothing.
 */
package app.core

class AnnotationCollector(javaTypeEnhancementState: gy2) : d0<pc>(javaTypeEnhancementState) {

    override fun g(o: pc): Iterable<pc> =
        vz0.d(o)?.annotations ?: emptyList()

    override fun e(o: pc): hx1 =
        o.c()

    override fun f(o: pc): g20 =
        vz0.d(o)!!

    override fun a(o: pc, isShallowSearch: Boolean): ArrayList<String> =
        o.d().flatMapTo(ArrayList()) { (key, value) ->
            if (isShallowSearch && key != p33.b) emptyList()
            else collectAnnotations(value)
        }

    companion object {
        @JvmStatic
        fun collectAnnotations(vh: vh0<*>): List<String> {
            return when (vh) {
                is rg -> vh.a_3.flatMap { collectAnnotations(it) }
                is yd1 -> listOf(vh.c.c())
                else -> {
                    emptyList()
                }
            }
        }
    }
}
