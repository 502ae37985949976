package de.talnolor.hci.model

import app.core.d31
import app.core.e87
import app.core.ProvidedBy as hw5
import app.core.je6
import app.core.ju0
import app.core.jw5
import app.core.lg
import app.core.mt4
import app.core.o02
import app.core.ot4
import app.core.pr
import app.core.u80
import app.core.v80
import app.core.vv5
import app.core.wa1
import app.core.xs2
import kotlinx.serialization.KSerializer as y63

/**
 * All eleven fields are optional; a point built with no arguments has source GPS, an empty
 * probabilities list and every other field null.
 */
@hw5
open class HCIJourneyTrackPoint @JvmOverloads constructor(
  public var loc: HCILocation? = null,
  public var probabilities: List<HCINamedValue> = emptyList<HCINamedValue>(),
  public var accuracy: Int? = null,
  public var direction: Int? = null,
  public var lineName: String? = null,
  public var product: Int? = null,
  public var seId: String? = null,
  public var source: HCIJourneyTrackPointSourceType = HCIJourneyTrackPointSourceType.GPS,
  public var speed: Int? = null,
  public var timestamp: String? = null,
  public var trainName: String? = null
) {

  // Used by the deserializer: each bit of seen1 tells whether the matching field was read.
  public constructor(
    seen1: Int,
    loc: HCILocation?,
    probabilities: List<HCINamedValue>?,
    accuracy: Int?,
    direction: Int?,
    lineName: String?,
    product: Int?,
    seId: String?,
    source: HCIJourneyTrackPointSourceType?,
    speed: Int?,
    timestamp: String?,
    trainName: String?,
    serializationConstructorMarker: jw5?
  ) : this(
    if ((seen1 and 1) == 0) null else loc,
    if ((seen1 and 2) == 0) emptyList<HCINamedValue>() else probabilities!!,
    if ((seen1 and 4) == 0) null else accuracy,
    if ((seen1 and 8) == 0) null else direction,
    if ((seen1 and 0x10) == 0) null else lineName,
    if ((seen1 and 0x20) == 0) null else product,
    if ((seen1 and 0x40) == 0) null else seId,
    if ((seen1 and 0x80) == 0) HCIJourneyTrackPointSourceType.GPS else source!!,
    if ((seen1 and 0x100) == 0) null else speed,
    if ((seen1 and 0x200) == 0) null else timestamp,
    if ((seen1 and 0x400) == 0) null else trainName
  ) {
    // No field is required, so this never throws.
    if ((seen1 and 0) != 0) {
      d31.e(seen1, 0, Serializer.descriptor)
    }
  }

  public companion object {
    @Suppress("UNCHECKED_CAST")
    public fun serializer(): y63<HCIJourneyTrackPoint> {
      return Serializer as y63<HCIJourneyTrackPoint>
    }

    /**
     * Indexed like the descriptor. Only the list at 1 and the enum at 7 are kept here; the other
     * slots are built in Serializer.childSerializers.
     */
    private val childSerializers: Array<y63<*>?> = arrayOf<y63<*>?>(null, lg(HCINamedValue.HCINamedValueSerializer),
      null, null, null, null, null, HCIJourneyTrackPointSourceType.serializer(),
      null, null, null)

    // Writes a field unless it still holds its default and the format skips defaults.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    public fun `write$Self`(self: HCIJourneyTrackPoint, output: v80, serialDesc: vv5) {
      val ys: Array<y63<*>?> = childSerializers
      if (output.m(serialDesc) || self.loc != null) {
        output.r(serialDesc, 0, HCILocation.Serializer, self.loc)
      }
      // List equality is by content, so any empty list counts as the default and is skipped.
      if (output.m(serialDesc) || self.probabilities != emptyList<HCINamedValue>()) {
        output.v(serialDesc, 1, ys[1] as y63<List<HCINamedValue>>, self.probabilities)
      }
      if (output.m(serialDesc) || self.accuracy != null) {
        output.r(serialDesc, 2, xs2.a, self.accuracy)
      }
      if (output.m(serialDesc) || self.direction != null) {
        output.r(serialDesc, 3, xs2.a, self.direction)
      }
      if (output.m(serialDesc) || self.lineName != null) {
        output.r(serialDesc, 4, je6.a, self.lineName)
      }
      if (output.m(serialDesc) || self.product != null) {
        output.r(serialDesc, 5, xs2.a, self.product)
      }
      if (output.m(serialDesc) || self.seId != null) {
        output.r(serialDesc, 6, je6.a, self.seId)
      }
      // GPS is the default, so it is left out here and restored on reading because the 0x80 bit
      // stays clear.
      if (output.m(serialDesc) || self.source != HCIJourneyTrackPointSourceType.GPS) {
        output.v(serialDesc, 7, ys[7] as y63<HCIJourneyTrackPointSourceType>, self.source)
      }
      if (output.m(serialDesc) || self.speed != null) {
        output.r(serialDesc, 8, xs2.a, self.speed)
      }
      if (output.m(serialDesc) || self.timestamp != null) {
        output.r(serialDesc, 9, je6.a, self.timestamp)
      }
      if (output.m(serialDesc) || self.trainName != null) {
        output.r(serialDesc, 10, je6.a, self.trainName)
      }
    }
  }

  public object Serializer : o02 {
    @JvmField
    public val descriptor: mt4

    init {
      // The order of these names fixes the indexes 0 to 10 used by write$Self, deserialize and the
      // seen1 bits. Index n maps to bit 1 shl n, so source at 7 is 0x80.
      val desc = mt4("de.talnolor.hci.model.HCIJourneyTrackPoint", this, 11)
      desc.k("loc", true)
      desc.k("probabilities", true)
      desc.k("accuracy", true)
      desc.k("direction", true)
      desc.k("lineName", true)
      desc.k("product", true)
      desc.k("seId", true)
      desc.k("source", true)
      desc.k("speed", true)
      desc.k("timestamp", true)
      desc.k("trainName", true)
      descriptor = desc
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<y63<*>> {
      val ys: Array<y63<*>?> = HCIJourneyTrackPoint.childSerializers
      val result: Array<y63<*>?> = arrayOfNulls<y63<*>>(11)
      result[0] = pr.c(HCILocation.Serializer)
      // Slots 1 and 7 reuse the shared instances rather than building new ones.
      result[1] = ys[1]
      result[2] = pr.c(xs2.a)
      result[3] = pr.c(xs2.a)
      result[4] = pr.c(je6.a)
      result[5] = pr.c(xs2.a)
      result[6] = pr.c(je6.a)
      result[7] = ys[7]
      result[8] = pr.c(xs2.a)
      result[9] = pr.c(je6.a)
      result[10] = pr.c(je6.a)
      // Every one of the 11 slots is set above, so no null entry passes through this cast.
      return result as Array<y63<*>>
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: ju0): HCIJourneyTrackPoint {
      val desc: mt4 = descriptor
      val input: u80 = decoder.b(desc)
      val ys: Array<y63<*>?> = HCIJourneyTrackPoint.childSerializers
      input.p()
      var speed: Int? = null
      var trainName: String? = null
      var timestamp: String? = null
      var loc: HCILocation? = null
      // Left null when absent; bit 2 then stays clear, so the constructor uses an empty list
      // instead.
      var probabilities: List<HCINamedValue>? = null
      var accuracy: Int? = null
      var direction: Int? = null
      var lineName: String? = null
      var product: Int? = null
      var seId: String? = null
      var source: HCIJourneyTrackPointSourceType? = null
      // Bit n is set once element n is read. Reading only accuracy and source gives 4 or 128 =
      // 132.
      var seen = 0
      var reading = true
      // Elements may come in any order until -1 ends the loop. Each branch hands the value read so
      // far back in, and any index other than -1 or 0 to 10 throws.
      while (reading) {
        val index: Int = input.g(desc)
        when (index) {
          -1 -> reading = false
          0 -> {
            loc = input.n(desc, 0, HCILocation.Serializer, loc) as HCILocation?
            seen = seen or 1
          }
          1 -> {
            probabilities = input.F(desc, 1, ys[1] as y63<List<HCINamedValue>>, probabilities)
            seen = seen or 2
          }
          2 -> {
            accuracy = input.n(desc, 2, xs2.a, accuracy) as Int?
            seen = seen or 4
          }
          3 -> {
            direction = input.n(desc, 3, xs2.a, direction) as Int?
            seen = seen or 8
          }
          4 -> {
            lineName = input.n(desc, 4, je6.a, lineName) as String?
            seen = seen or 16
          }
          5 -> {
            product = input.n(desc, 5, xs2.a, product) as Int?
            seen = seen or 32
          }
          6 -> {
            seId = input.n(desc, 6, je6.a, seId) as String?
            seen = seen or 64
          }
          7 -> {
            source = input.F(desc, 7, ys[7] as y63<HCIJourneyTrackPointSourceType>, source)
            seen = seen or 128
          }
          8 -> {
            speed = input.n(desc, 8, xs2.a, speed) as Int?
            seen = seen or 256
          }
          9 -> {
            timestamp = input.n(desc, 9, je6.a, timestamp) as String?
            seen = seen or 512
          }
          10 -> {
            trainName = input.n(desc, 10, je6.a, trainName) as String?
            seen = seen or 1024
          }
          else -> throw e87(index)
        }
      }
      input.c(desc)
      // Passing seen lets fields that never appeared take their defaults instead of the nulls held
      // above.
      return HCIJourneyTrackPoint(seen, loc, probabilities, accuracy, direction, lineName, product, seId, source,
        speed, timestamp, trainName, null)
    }

    override fun getDescriptor(): vv5 {
      return descriptor
    }

    override fun serialize(encoder: wa1, value: Any) {
      // A value of any other type fails this cast with ClassCastException.
      val point = value as HCIJourneyTrackPoint
      val desc: mt4 = descriptor
      val output: v80 = encoder.b(desc)
      HCIJourneyTrackPoint.`write$Self`(point, output, desc)
      output.c(desc)
    }

    override fun typeParametersSerializers(): Array<y63<*>> {
      return ot4.a
    }
  }
}
