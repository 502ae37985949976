package app.core

import kotlin.Pair as Pair2

/**
 * Keys must be strings; any other key type throws ClassCastException during the cast.
 */
object EntryKeyPairMapper : Function1<Map.Entry<*, *>, Pair2<*, *>> {
    public override fun invoke(
        it: Map.Entry<*, *>,
      ): Pair2<*, *> {
        return Pair2(
          PropertyNameMapper.map(
            it.key as String,
          ),
          it.value,
        )
    }
}
