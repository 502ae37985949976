/*
 * Holds the parameters of a geographic location request (center coordinate, rectangle, ring,
 * filters, result limits, query and time values) and converts them to and from
 * kotlinx.serialization formats through a hand-written serializer. The nested serializer declares
 * thirteen optional elements by index. It decodes them into locals seeded with the constructor
 * defaults and then builds a new instance. When encoding, it skips each field that still holds its
 * default unless the output's shouldWriteField check says otherwise. Constructor defaults, decoder
 * starting values and encoder default checks must agree, and element indices must line up across
 * the descriptor, childSerializers and both branch chains.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "EXPOSED_PROPERTY_TYPE")

package de.talnolor.hci.model

import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable

/**
 * The with argument sends all serialization of this class through LocGeoPosSerializer instead of a
 * plugin-built serializer.
 */
@Serializable(with = HCIServiceRequest_LocGeoPos.LocGeoPosSerializer::class)
public open class HCIServiceRequest_LocGeoPos @JvmOverloads constructor(
    var centerCrd: HCICoord? = null,
    /** List of filter. */
    var locFltrL: List<HCILocationFilter> = emptyList(),
    var rect: HCIGeoRect? = null,
    var ring: HCIGeoRing? = null,
    var date: String? = null,
    /** Also request entry points (default: YES). */
    var getEntrypoints: Boolean = true,
    /** Also request pois. */
    var getPOIs: Boolean = true,
    /** Also request stops. */
    var getStops: Boolean = true,
    /** Number of locations to return (default: 500). */
    var maxLoc: Int = 500,
    var period: Int = -1,
    var query: String? = null,
    var time: String? = null,
    var zoom: Int = -1,
) : HCIServiceRequest() {
  public object LocGeoPosSerializer : GeneratedSerializer<HCIServiceRequest_LocGeoPos> {
    /**
     * The count 13 must equal the number of addElement calls. The true flag marks each element
     * optional, so input may leave any of them out.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "de.talnolor.hci.model.HCIServiceRequest_LocGeoPos", LocGeoPosSerializer, 13).apply {
      addElement("centerCrd", true)
      addElement("locFltrL", true)
      addElement("rect", true)
      addElement("ring", true)
      addElement("date", true)
      addElement("getEntrypoints", true)
      addElement("getPOIs", true)
      addElement("getStops", true)
      addElement("maxLoc", true)
      addElement("period", true)
      addElement("query", true)
      addElement("time", true)
      addElement("zoom", true)
    }

    /**
     * Order follows the descriptor indices. Index 1 uses ArrayListSerializer without nullable, so
     * the filter list itself cannot be null, while the object and string fields are wrapped in
     * nullable.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      HCICoord.serializer().nullable,
      ArrayListSerializer(HCILocationFilter.serializer()),
      HCIGeoRect.serializer().nullable,
      HCIGeoRing.serializer().nullable,
      StringSerializer.nullable,
      BooleanSerializer,
      BooleanSerializer,
      BooleanSerializer,
      IntSerializer,
      IntSerializer,
      StringSerializer.nullable,
      StringSerializer.nullable,
      IntSerializer,
    )

    public override fun deserialize(decoder: Decoder): HCIServiceRequest_LocGeoPos {
      // Seeded with the same defaults as the constructor, so a field absent from the input keeps
      // its default. For example, input carrying only maxLoc 20 yields getStops true, zoom -1 and
      // an empty filter list.
      var centerCrd: HCICoord? = null
      var locFltrL: List<HCILocationFilter> = emptyList()
      var rect: HCIGeoRect? = null
      var ring: HCIGeoRing? = null
      var date: String? = null
      var getEntrypoints: Boolean = true
      var getPOIs: Boolean = true
      var getStops: Boolean = true
      var maxLoc: Int = 500
      var period: Int = -1
      var query: String? = null
      var time: String? = null
      var zoom: Int = -1
      var _alive: Boolean = true
      val decoder = decoder.beginStructure(descriptor)
      decoder.decodeSequentially()
      do {
        // Loops until the decoder returns -1. Any other index outside 0..12 raises
        // UnknownFieldException. A field repeated in the input overwrites the earlier value, and
        // the nullable and list decoders are handed the previous value.
        when (val field = decoder.decodeElementIndex(descriptor)) {
          // -1 marks the end of the structure
          -1 -> _alive = false
          0 -> centerCrd = decoder.decodeNullableSerializableElement(descriptor, 0, HCICoord.serializer(), centerCrd)
          1 -> locFltrL = decoder.decodeSerializableElement(descriptor, 1,
            ArrayListSerializer(HCILocationFilter.serializer()), locFltrL)
          2 -> rect = decoder.decodeNullableSerializableElement(descriptor, 2, HCIGeoRect.serializer(), rect)
          3 -> ring = decoder.decodeNullableSerializableElement(descriptor, 3, HCIGeoRing.serializer(), ring)
          4 -> date = decoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, date)
          5 -> getEntrypoints = decoder.decodeBooleanElement(descriptor, 5)
          6 -> getPOIs = decoder.decodeBooleanElement(descriptor, 6)
          7 -> getStops = decoder.decodeBooleanElement(descriptor, 7)
          8 -> maxLoc = decoder.decodeIntElement(descriptor, 8)
          9 -> period = decoder.decodeIntElement(descriptor, 9)
          10 -> query = decoder.decodeNullableSerializableElement(descriptor, 10, StringSerializer, query)
          11 -> time = decoder.decodeNullableSerializableElement(descriptor, 11, StringSerializer, time)
          12 -> zoom = decoder.decodeIntElement(descriptor, 12)
          else -> throw UnknownFieldException(field)
        }
      } while (_alive)
      // The structure is closed after the loop and before the instance is built, so each call
      // returns a freshly constructed object.
      decoder.endStructure(descriptor)
      return HCIServiceRequest_LocGeoPos(
        centerCrd = centerCrd,
        locFltrL = locFltrL,
        rect = rect,
        ring = ring,
        date = date,
        getEntrypoints = getEntrypoints,
        getPOIs = getPOIs,
        getStops = getStops,
        maxLoc = maxLoc,
        period = period,
        query = query,
        time = time,
        zoom = zoom,
      )
    }

    public override fun serialize(encoder: Encoder,
        value: HCIServiceRequest_LocGeoPos): Unit {
      val output = encoder.beginStructure(descriptor)
      // Each field is written when shouldWriteField returns true for the descriptor or when the
      // value differs from its default. Otherwise it is left out, and the decoder turns the
      // missing field back into that same default.
      if (output.shouldWriteField(descriptor) || value.centerCrd !== null) {
        output.encodeNullableSerializableElement(descriptor, 0, HCICoord.serializer(), value.centerCrd)
      }
      // List equality compares contents, so any empty list counts as the default and is skipped.
      if (output.shouldWriteField(descriptor) || value.locFltrL != emptyList<HCILocationFilter>()) {
        output.encodeSerializableElement(descriptor, 1, ArrayListSerializer(HCILocationFilter.serializer()),
          value.locFltrL)
      }
      if (output.shouldWriteField(descriptor) || value.rect !== null) {
        output.encodeNullableSerializableElement(descriptor, 2, HCIGeoRect.serializer(), value.rect)
      }
      if (output.shouldWriteField(descriptor) || value.ring !== null) {
        output.encodeNullableSerializableElement(descriptor, 3, HCIGeoRing.serializer(), value.ring)
      }
      if (output.shouldWriteField(descriptor) || value.date !== null) {
        output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.date)
      }
      // The booleans default to true, so this check alone writes only false. getPOIs false is
      // emitted, while getPOIs true is omitted.
      if (output.shouldWriteField(descriptor) || !value.getEntrypoints) {
        output.encodeBooleanElement(descriptor, 5, value.getEntrypoints)
      }
      if (output.shouldWriteField(descriptor) || !value.getPOIs) {
        output.encodeBooleanElement(descriptor, 6, value.getPOIs)
      }
      if (output.shouldWriteField(descriptor) || !value.getStops) {
        output.encodeBooleanElement(descriptor, 7, value.getStops)
      }
      // maxLoc is compared with 500, and period and zoom with -1, matching the constructor and
      // decoder defaults. These Int fields go through writeInt32Field rather than
      // encodeIntElement.
      if (output.shouldWriteField(descriptor) || value.maxLoc != 500) {
        output.writeInt32Field(8, value.maxLoc, descriptor)
      }
      if (output.shouldWriteField(descriptor) || value.period != -1) {
        output.writeInt32Field(9, value.period, descriptor)
      }
      if (output.shouldWriteField(descriptor) || value.query !== null) {
        output.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.query)
      }
      if (output.shouldWriteField(descriptor) || value.time !== null) {
        output.encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.time)
      }
      if (output.shouldWriteField(descriptor) || value.zoom != -1) {
        output.writeInt32Field(12, value.zoom, descriptor)
      }
      // Closes the structure opened at the start. Every branch writes to output, never to encoder
      // directly.
      output.endStructure(descriptor)
    }

    /**
     * The class has no type parameters, so no serializers are supplied here.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
  }

  public companion object {
  }
}
