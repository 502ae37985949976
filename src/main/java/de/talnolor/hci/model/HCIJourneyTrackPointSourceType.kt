/*
 * Track point sources whose string value matches each constant name; fromValue parses strings back
 * and serializer() returns one lazily built serializer.
 */
package de.talnolor.hci.model

import app.core.ProvidedBy
import kotlinx.serialization.KSerializer

@ProvidedBy
public enum class HCIJourneyTrackPointSourceType (
  public val value: String
) {
  BEACON("BEACON"),
  GPS("GPS"),
  MOBILE("MOBILE");

  override fun toString(): String {
    return this.value
  }

  public companion object {
    /**
     * PUBLICATION may run DescriptorFactory more than once concurrently, yet every caller gets the
     * first stored result.
     */
    private val cachedSerializer: Lazy<Any> = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorFactory)

    @JvmStatic
    public fun fromValue(value: String): HCIJourneyTrackPointSourceType {
      // Exact, case-sensitive match: "gps" throws.
      val type = HCIJourneyTrackPointSourceType.values().firstOrNull { it.value == value }
      if (type == null) throw IllegalArgumentException("Illegal value: $value")
      return type
    }

    @Suppress("UNCHECKED_CAST")
    public fun serializer(): KSerializer<HCIJourneyTrackPointSourceType> {
      return cachedSerializer.value as KSerializer<HCIJourneyTrackPointSourceType>
    }
  }
}
