/*
 * Holds the settings of a search-on-trip request and writes them out through a
 * kotlinx.serialization CompositeEncoder. The constructor turns null or omitted arguments into
 * fixed fallbacks, then builds eight HciExtensionProperty delegates over private backing fields,
 * and the read-only views at the end of the class read through those delegates. On output,
 * write$Self lets HCIServiceRequest write its part first, then walks field indices 0 to 57 in
 * order. It takes list and enum serializers from the companion's childSerializers table and skips
 * any field still equal to its default unless the encoder check asks for it. The file-level
 * suppression lets the code reference declarations that are normally out of reach, such as
 * kotlin.collections.EmptyList.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package de.talnolor.hci.model

import kotlinx.serialization.internal.ArrayListSerializer
import kotlin.collections.EmptyList
import kotlinx.serialization.encoding.CompositeEncoder
import app.core.HciExtensionProperty
import app.core.PropertyDelegateFactory
import kotlinx.serialization.KSerializer
import app.core.ProvidedBy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Request search on trip.
 */
@ProvidedBy
public open class HCIServiceRequest_SearchOnTrip : HCIServiceRequest {
    /**
     * One serializer table is shared by all instances and built once, next to serializer() and the
     * static write$Self.
     */
    public companion object {
        /**
         * Slot i holds the serializer for field index i as numbered in write$Self. A null slot
         * means write$Self passes a serializer inline or writes a primitive. Slots 0, 1, 2, 4 to
         * 7, 9, 10, 13, 20, 51 and 55 are read with !!, so they must stay non-null or that write
         * throws. Inserting an entry shifts every later slot, so this table and the index
         * arguments in write$Self must change together.
         */
        private val childSerializers: Array<KSerializer<*>?> = run {
            // One location serializer is reused for the three HCILocation list slots: 1 (arrLocL),
            // 2 (depLocL) and 9 (prefLocL).
            val locationSerializer = HCILocation.LocationSerializer
            arrayOf<KSerializer<*>?>(    // 0
                ArrayListSerializer(HCIAntiViaLocation.Serializer),
                ArrayListSerializer(locationSerializer),    // 1
                ArrayListSerializer(locationSerializer),    // 2
                null,    // 3
                ArrayListSerializer(HCIGisFilter.Serializer),    // 4
                ArrayListSerializer(HCIGisLocation.Serializer),    // 5
                ArrayListSerializer(HCIGisPreferredLocation.Serializer),    // 6
                ArrayListSerializer(HCIJourneyFilter.HCIJourneyFilterSerializer),    // 7
                null,    // 8
                ArrayListSerializer(locationSerializer),    // 9
                ArrayListSerializer(HCIReconstruction.GeneratedSerializer),    // 10
                null,    // 11
                null,    // 12
                ArrayListSerializer(HCIViaLocation.Serializer),    // 13
                null,    // 14
                null,    // 15
                null,    // 16
                null,    // 17
                null,    // 18
                null,    // 19
                HCIChangeTimeProfile.serializer(),    // 20
                null,    // 21
                null,    // 22
                null,    // 23
                null,    // 24
                null,    // 25
                null,    // 26
                null,    // 27
                null,    // 28
                null,    // 29
                null,    // 30
                null,    // 31
                null,    // 32
                null,    // 33
                null,    // 34
                null,    // 35
                null,    // 36
                null,    // 37
                null,    // 38
                null,    // 39
                null,    // 40
                null,    // 41
                null,    // 42
                null,    // 43
                null,    // 44
                null,    // 45
                null,    // 46
                null,    // 47
                null,    // 48
                null,    // 49
                null,    // 50
                HCIPTSearchMode.serializer(),    // 51
                null,    // 52
                null,    // 53
                null,    // 54
                HCISearchOnTripMode.serializer(),    // 55
                null,    // 56
                null    // 57
            )
        }
        /**
         * Returns the nested Serializer object, typed as a KSerializer of this class.
         */
        public fun serializer(): KSerializer<HCIServiceRequest_SearchOnTrip> = Serializer

        // Writes a field only if it differs from its default, unless the writer asks for defaults too.
        @JvmStatic
        public fun `write$Self`(trip: HCIServiceRequest_SearchOnTrip, v: CompositeEncoder, vv: SerialDescriptor) {
            // The parent's fields go out first with the same encoder and descriptor, so every
            // index below is written after them.
            HCIServiceRequest.`write$Self`(trip, v, vv)
            // Local alias of the companion table, indexed by each group write below.
            val childSerializers = childSerializers
            // Lists are compared with equals, and List equality treats any empty list as equal to
            // EmptyList. An empty ArrayList is therefore skipped just like the shared EmptyList
            // instance, and only non-empty lists are written.
            if (v.shouldWriteField(vv) || trip.antiViaLocL != EmptyList) {
                run {
                    v.writeGroupField(vv, 0, childSerializers[0]!!, trip.antiViaLocL)
                }
            }
            if (v.shouldWriteField(vv) || trip.arrLocL != EmptyList) {
                run {
                    v.writeGroupField(vv, 1, childSerializers[1]!!, trip.arrLocL)
                }
            }
            // depLocL goes to index 2 with the same location serializer as arrLocL.
            if (v.shouldWriteField(vv) || trip.depLocL != EmptyList) {
                run {
                    v.writeGroupField(vv, 2, childSerializers[2]!!, trip.depLocL)
                }
            }
            // Nullable message fields are skipped when null. Their serializers are passed here
            // directly, not through the table, which is why slots 3, 8, 11 and 12 hold null.
            if (v.shouldWriteField(vv) || trip.ecoParams != null) {
                run {
                    v.writeMessageField(vv, 3, HCIEcoParams.GeneratedSerializer, trip.ecoParams)
                }
            }
            if (v.shouldWriteField(vv) || trip.gisFltrL != EmptyList) {
                run {
                    v.writeGroupField(vv, 4, childSerializers[4]!!, trip.gisFltrL)
                }
            }
            if (v.shouldWriteField(vv) || trip.gisLocL != EmptyList) {
                run {
                    v.writeGroupField(vv, 5, childSerializers[5]!!, trip.gisLocL)
                }
            }
            if (v.shouldWriteField(vv) || trip.gisPrefLocL != EmptyList) {
                run {
                    v.writeGroupField(vv, 6, childSerializers[6]!!, trip.gisPrefLocL)
                }
            }
            if (v.shouldWriteField(vv) || trip.jnyFltrL != EmptyList) {
                run {
                    v.writeGroupField(vv, 7, childSerializers[7]!!, trip.jnyFltrL)
                }
            }
            if (v.shouldWriteField(vv) || trip.locData != null) {
                run {
                    v.writeMessageField(vv, 8, HCILocationData.HCILocationDataSerializer, trip.locData)
                }
            }
            // prefLocL reuses the shared location serializer from slot 9.
            if (v.shouldWriteField(vv) || trip.prefLocL != EmptyList) {
                run {
                    v.writeGroupField(vv, 9, childSerializers[9]!!, trip.prefLocL)
                }
            }
            // Reconstructions are a list field like the others, so an empty reconL is skipped.
            if (v.shouldWriteField(vv) || trip.reconL != EmptyList) {
                run {
                    v.writeGroupField(vv, 10, childSerializers[10]!!, trip.reconL)
                }
            }
            if (v.shouldWriteField(vv) || trip.sotTransitionPoint != null) {
                run {
                    v.writeMessageField(vv, 11, HCISotTransitionPoint.TransitionPointSerializer, trip.sotTransitionPoint)
                }
            }
            if (v.shouldWriteField(vv) || trip.trfReq != null) {
                run {
                    v.writeMessageField(vv, 12, HCITariffRequest.HCITariffRequestSerializer, trip.trfReq)
                }
            }
            // viaLocL is the last list field, at index 13; indices 14 to 19 are the private
            // backing fields.
            if (v.shouldWriteField(vv) || trip.viaLocL != EmptyList) {
                run {
                    v.writeGroupField(vv, 13, childSerializers[13]!!, trip.viaLocL)
                }
            }
            // The underscore fields are read raw here, not through the delegated public views. The
            // encoded value is the stored field, whatever the delegate would return.
            if (v.shouldWriteField(vv) || trip._bfAndroidEnd != null) {
                run {
                    v.writeMessageField(vv, 14, StringSerializer, trip._bfAndroidEnd)
                }
            }
            if (v.shouldWriteField(vv) || trip._bfAndroidStart != null) {
                run {
                    v.writeMessageField(vv, 15, StringSerializer, trip._bfAndroidStart)
                }
            }
            if (v.shouldWriteField(vv) || trip._bfIOSEnd != null) {
                run {
                    v.writeMessageField(vv, 16, StringSerializer, trip._bfIOSEnd)
                }
            }
            if (v.shouldWriteField(vv) || trip._bfIOSStart != null) {
                run {
                    v.writeMessageField(vv, 17, StringSerializer, trip._bfIOSStart)
                }
            }
            // 720 must equal the constructor's fallback for _cMZE. With _cMZE passed as null, the
            // field holds 720 and is skipped, while 719 would be written. Int writes take index
            // and value before the descriptor, unlike the group, message and bool writers.
            if (v.shouldWriteField(vv) || trip._cMZE != 720) {
                run {
                    v.writeInt32Field(18, trip._cMZE, vv)
                }
            }
            // _cTFS falls back to 0, so only non-zero values are written.
            if (v.shouldWriteField(vv) || trip._cTFS != 0) {
                run {
                    v.writeInt32Field(19, trip._cTFS, vv)
                }
            }
            // Enums use their table serializer. STD is the constructor's fallback for a null
            // chgTimeProfile, so only other values go out unless the encoder check says otherwise.
            if (v.shouldWriteField(vv) || trip.chgTimeProfile != HCIChangeTimeProfile.STD) {
                run {
                    v.writeGroupField(vv, 20, childSerializers[20]!!, trip.chgTimeProfile)
                }
            }
            // Bool fields are skipped when they equal their constructor default, which is false
            // for most of them.
            if (v.shouldWriteField(vv) || trip.economic != false) {
                run {
                    v.writeBoolField(vv, 21, trip.economic)
                }
            }
            if (v.shouldWriteField(vv) || trip._einfachRaus != false) {
                run {
                    v.writeBoolField(vv, 22, trip._einfachRaus)
                }
            }
            // extChgTime both defaults to 0 and falls back to 0 on null, so either case is
            // skipped.
            if (v.shouldWriteField(vv) || trip.extChgTime != 0) {
                run {
                    v.writeInt32Field(23, trip.extChgTime, vv)
                }
            }
            if (v.shouldWriteField(vv) || trip.getAltCoordinates != false) {
                run {
                    v.writeBoolField(vv, 24, trip.getAltCoordinates)
                }
            }
            if (v.shouldWriteField(vv) || trip.getAnnotations != false) {
                run {
                    v.writeBoolField(vv, 25, trip.getAnnotations)
                }
            }
            if (v.shouldWriteField(vv) || trip.getEco != false) {
                run {
                    v.writeBoolField(vv, 26, trip.getEco)
                }
            }
            if (v.shouldWriteField(vv) || trip.getEcoCmp != false) {
                run {
                    v.writeBoolField(vv, 27, trip.getEcoCmp)
                }
            }
            if (v.shouldWriteField(vv) || trip.getIST != false) {
                run {
                    v.writeBoolField(vv, 28, trip.getIST)
                }
            }
            if (v.shouldWriteField(vv) || trip.getIV != false) {
                run {
                    v.writeBoolField(vv, 29, trip.getIV)
                }
            }
            if (v.shouldWriteField(vv) || trip.getJourneyBounds != false) {
                run {
                    v.writeBoolField(vv, 30, trip.getJourneyBounds)
                }
            }
            if (v.shouldWriteField(vv) || trip.getLastPass != false) {
                run {
                    v.writeBoolField(vv, 31, trip.getLastPass)
                }
            }
            // getPT defaults to true, so index 32 is written only when it is false or when the
            // encoder check passes.
            if (v.shouldWriteField(vv) || trip.getPT != true) {
                run {
                    v.writeBoolField(vv, 32, trip.getPT)
                }
            }
            if (v.shouldWriteField(vv) || trip.getPasslist != false) {
                run {
                    v.writeBoolField(vv, 33, trip.getPasslist)
                }
            }
            if (v.shouldWriteField(vv) || trip.getPolyline != false) {
                run {
                    v.writeBoolField(vv, 34, trip.getPolyline)
                }
            }
            if (v.shouldWriteField(vv) || trip.getSimpleTrainComposition != false) {
                run {
                    v.writeBoolField(vv, 35, trip.getSimpleTrainComposition)
                }
            }
            // getTariff also defaults to true; setting it false makes index 36 appear.
            if (v.shouldWriteField(vv) || trip.getTariff != true) {
                run {
                    v.writeBoolField(vv, 36, trip.getTariff)
                }
            }
            if (v.shouldWriteField(vv) || trip.getTrainComposition != false) {
                run {
                    v.writeBoolField(vv, 37, trip.getTrainComposition)
                }
            }
            if (v.shouldWriteField(vv) || trip.indoor != false) {
                run {
                    v.writeBoolField(vv, 38, trip.indoor)
                }
            }
            // jid has no fallback and is written as a String message only when non-null.
            if (v.shouldWriteField(vv) || trip.jid != null) {
                run {
                    v.writeMessageField(vv, 39, StringSerializer, trip.jid)
                }
            }
            if (v.shouldWriteField(vv) || trip.liveSearch != false) {
                run {
                    v.writeBoolField(vv, 40, trip.liveSearch)
                }
            }
            // Example: maxChg passed as null becomes 1000 in the constructor and is skipped here,
            // while maxChg = 2 is written as index 41.
            if (v.shouldWriteField(vv) || trip.maxChg != 1000) {
                run {
                    v.writeInt32Field(41, trip.maxChg, vv)
                }
            }
            // -1 is the default shared by maxChgTime, minChgTime and supplChgTime, and each check
            // must keep matching it.
            if (v.shouldWriteField(vv) || trip.maxChgTime != -1) {
                run {
                    v.writeInt32Field(42, trip.maxChgTime, vv)
                }
            }
            if (v.shouldWriteField(vv) || trip.minChgTime != -1) {
                run {
                    v.writeInt32Field(43, trip.minChgTime, vv)
                }
            }
            // The numB parameter defaults to null, but the constructor turns null into 0, which is
            // the value compared here.
            if (v.shouldWriteField(vv) || trip.numB != 0) {
                run {
                    v.writeInt32Field(44, trip.numB, vv)
                }
            }
            // numF falls back to 3, so numF = 3 is skipped and numF = 5 is written.
            if (v.shouldWriteField(vv) || trip.numF != 3) {
                run {
                    v.writeInt32Field(45, trip.numF, vv)
                }
            }
            // outFrwd and retFrwd default to true, so only false is written.
            if (v.shouldWriteField(vv) || trip.outFrwd != true) {
                run {
                    v.writeBoolField(vv, 46, trip.outFrwd)
                }
            }
            // period falls back to 60 and periodMaxCons to 10. A value equal to either constant
            // leaves its field out.
            if (v.shouldWriteField(vv) || trip.period != 60) {
                run {
                    v.writeInt32Field(47, trip.period, vv)
                }
            }
            if (v.shouldWriteField(vv) || trip.periodMaxCons != 10) {
                run {
                    v.writeInt32Field(48, trip.periodMaxCons, vv)
                }
            }
            if (v.shouldWriteField(vv) || trip.polySplitting != false) {
                run {
                    v.writeBoolField(vv, 49, trip.polySplitting)
                }
            }
            if (v.shouldWriteField(vv) || trip.program != null) {
                run {
                    v.writeMessageField(vv, 50, StringSerializer, trip.program)
                }
            }
            // pt falls back to HCIPTSearchMode.STD, matching this comparison.
            if (v.shouldWriteField(vv) || trip.pt != HCIPTSearchMode.STD) {
                run {
                    v.writeGroupField(vv, 51, childSerializers[51]!!, trip.pt)
                }
            }
            if (v.shouldWriteField(vv) || trip.retFrwd != true) {
                run {
                    v.writeBoolField(vv, 52, trip.retFrwd)
                }
            }
            // Like the bf fields, the raw backing field is written, not the delegated
            // rmvDistributionChannel view.
            if (v.shouldWriteField(vv) || trip._rmvDistributionChannel != null) {
                run {
                    v.writeMessageField(vv, 53, StringSerializer, trip._rmvDistributionChannel)
                }
            }
            if (v.shouldWriteField(vv) || trip.sotEnablePeriodSearch != true) {
                run {
                    v.writeBoolField(vv, 54, trip.sotEnablePeriodSearch)
                }
            }
            // sotMode has no fallback, so it is treated as a message field and skipped when null.
            // Its serializer still comes from slot 55, which therefore must not be null.
            if (v.shouldWriteField(vv) || trip.sotMode != null) {
                run {
                    v.writeMessageField(vv, 55, childSerializers[55]!!, trip.sotMode)
                }
            }
            // supplChgTime is a plain Int parameter, so it can never be null, and its default -1
            // is what is compared here.
            if (v.shouldWriteField(vv) || trip.supplChgTime != -1) {
                run {
                    v.writeInt32Field(56, trip.supplChgTime, vv)
                }
            }
            // ushrp takes index 57, the table's final slot, so a new field would start at 58 in
            // both places.
            if (v.shouldWriteField(vv) || trip.ushrp != false) {
                run {
                    v.writeBoolField(vv, 57, trip.ushrp)
                }
            }
        }
    }

    // Every property takes its default value.
    public constructor() : this(antiViaLocL = EmptyList)

    /**
     * Each parameter sets the property of the same name. Nullable Int and enum parameters are
     * resolved with ?: to a fixed fallback, so passing null and omitting the argument give the
     * same value: _cMZE becomes 720 either way. Parameters without ?: (the nullable Strings, the
     * messages and sotMode) keep null. Lists default to EmptyList, which write$Self treats as
     * absent.
     */
    public constructor(
        antiViaLocL: List<HCIAntiViaLocation> = EmptyList,
        arrLocL: List<HCILocation> = EmptyList,
        depLocL: List<HCILocation> = EmptyList,
        ecoParams: HCIEcoParams? = null,
        gisFltrL: List<HCIGisFilter> = EmptyList,
        gisLocL: List<HCIGisLocation> = EmptyList,
        gisPrefLocL: List<HCIGisPreferredLocation> = EmptyList,
        jnyFltrL: List<HCIJourneyFilter> = EmptyList,
        locData: HCILocationData? = null,
        prefLocL: List<HCILocation> = EmptyList,
        reconL: List<HCIReconstruction> = EmptyList,
        sotTransitionPoint: HCISotTransitionPoint? = null,
        trfReq: HCITariffRequest? = null,
        viaLocL: List<HCIViaLocation> = EmptyList,
        _bfAndroidEnd: String? = null,
        _bfAndroidStart: String? = null,
        _bfIOSEnd: String? = null,
        _bfIOSStart: String? = null,
        _cMZE: Int? = null,
        _cTFS: Int? = null,
        chgTimeProfile: HCIChangeTimeProfile? = null,
        economic: Boolean = false,
        _einfachRaus: Boolean = false,
        extChgTime: Int? = 0,
        getAltCoordinates: Boolean = false,
        getAnnotations: Boolean = false,
        getEco: Boolean = false,
        getEcoCmp: Boolean = false,
        getIST: Boolean = false,
        getIV: Boolean = false,
        getJourneyBounds: Boolean = false,
        getLastPass: Boolean = false,
        getPT: Boolean = true,
        getPasslist: Boolean = false,
        getPolyline: Boolean = false,
        getSimpleTrainComposition: Boolean = false,
        getTariff: Boolean = true,
        getTrainComposition: Boolean = false,
        indoor: Boolean = false,
        jid: String? = null,
        liveSearch: Boolean = false,
        maxChg: Int? = 1000,
        maxChgTime: Int? = -1,
        minChgTime: Int? = -1,
        numB: Int? = null,
        numF: Int? = 3,
        outFrwd: Boolean = true,
        period: Int? = 60,
        periodMaxCons: Int? = 10,
        polySplitting: Boolean = false,
        program: String? = null,
        pt: HCIPTSearchMode? = null,
        retFrwd: Boolean = true,
        _rmvDistributionChannel: String? = null,
        sotEnablePeriodSearch: Boolean = true,
        sotMode: HCISearchOnTripMode? = null,
        supplChgTime: Int = -1,
        ushrp: Boolean = false
    ) : super() {
        // All fields are assigned before any delegate is built, so each delegate is created over
        // an already initialized field.
        this._bfAndroidEnd = _bfAndroidEnd
        this._bfAndroidStart = _bfAndroidStart
        this._bfIOSEnd = _bfIOSEnd
        this._bfIOSStart = _bfIOSStart
        // Example: _cMZE = null stores 720, while _cMZE = 30 stores 30.
        this._cMZE = _cMZE ?: 720
        this._cTFS = _cTFS ?: 0
        this._einfachRaus = _einfachRaus
        this._rmvDistributionChannel = _rmvDistributionChannel
        this.antiViaLocL = antiViaLocL
        this.arrLocL = arrLocL
        this.depLocL = depLocL
        this.ecoParams = ecoParams
        this.gisFltrL = gisFltrL
        this.gisLocL = gisLocL
        this.gisPrefLocL = gisPrefLocL
        this.jnyFltrL = jnyFltrL
        this.locData = locData
        this.prefLocL = prefLocL
        this.reconL = reconL
        this.sotTransitionPoint = sotTransitionPoint
        this.trfReq = trfReq
        this.viaLocL = viaLocL
        // A null chgTimeProfile becomes STD, the value write$Self treats as the default.
        this.chgTimeProfile = chgTimeProfile ?: HCIChangeTimeProfile.STD
        this.economic = economic
        this.extChgTime = extChgTime ?: 0
        this.getAltCoordinates = getAltCoordinates
        this.getAnnotations = getAnnotations
        this.getEco = getEco
        this.getEcoCmp = getEcoCmp
        this.getIST = getIST
        this.getIV = getIV
        this.getJourneyBounds = getJourneyBounds
        this.getLastPass = getLastPass
        this.getPT = getPT
        this.getPasslist = getPasslist
        this.getPolyline = getPolyline
        this.getSimpleTrainComposition = getSimpleTrainComposition
        this.getTariff = getTariff
        this.getTrainComposition = getTrainComposition
        this.indoor = indoor
        this.jid = jid
        this.liveSearch = liveSearch
        this.maxChg = maxChg ?: 1000
        this.maxChgTime = maxChgTime ?: -1
        this.minChgTime = minChgTime ?: -1
        // A null numB becomes 0, matching the comparison constant in write$Self.
        this.numB = numB ?: 0
        this.numF = numF ?: 3
        this.outFrwd = outFrwd
        this.period = period ?: 60
        this.periodMaxCons = periodMaxCons ?: 10
        this.polySplitting = polySplitting
        this.program = program
        // A null pt becomes HCIPTSearchMode.STD.
        this.pt = pt ?: HCIPTSearchMode.STD
        this.retFrwd = retFrwd
        this.sotEnablePeriodSearch = sotEnablePeriodSearch
        // sotMode is stored as given, null included.
        this.sotMode = sotMode
        this.supplChgTime = supplChgTime
        this.ushrp = ushrp
        // Each delegate is built from a bound reference to its private backing field plus a fixed
        // list of string tags. What the delegate does with the tags is decided by
        // PropertyDelegateFactory and HciExtensionProperty. The four bf delegates and the two Int
        // ones repeat the same tag list, so a change to it has to be made on every one of those
        // lines.
        this.bfAndroidEndDelegate = PropertyDelegateFactory.create(this::_bfAndroidEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        this.bfAndroidStartDelegate = PropertyDelegateFactory.create(this::_bfAndroidStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        this.bfIOSEndDelegate = PropertyDelegateFactory.create(this::_bfIOSEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        this.bfIOSStartDelegate = PropertyDelegateFactory.create(this::_bfIOSStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        // createWithDefault also gets a value, 720 here. It equals the constructor fallback for
        // _cMZE and the constant in write$Self, and all three must agree.
        this.cMZEDelegate = PropertyDelegateFactory.createWithDefault(720, this::_cMZE, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        // The default 0 matches the fallback for _cTFS and the check in write$Self.
        this.cTFSDelegate = PropertyDelegateFactory.createWithDefault(0, this::_cTFS, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        // einfachRaus has its own tag list and the default false, matching the Boolean parameter
        // default.
        this.einfachRausDelegate = PropertyDelegateFactory.createWithDefault(false, this::_einfachRaus, "OEBB.2", "OEBB.3", "OEBB.4", "OEBB.5", "OEBB.6", "OEBB.7", "OEBB.8", "OEBB.9", "OEBB.10", "OEBB.11", "OEBB.12", "OEBB.13", "OEBB.14")
        // Like the String bf delegates, rmvDistributionChannel uses create without a default, but
        // with a shorter tag list.
        this.rmvDistributionChannelDelegate = PropertyDelegateFactory.create(this::_rmvDistributionChannel, "RMV.10", "RMV.11", "RMV.12")
    }

    /**
     * These delegates back the read-only public views below. The constructor assigns them after
     * every field is set.
     */
    private lateinit var bfAndroidEndDelegate: HciExtensionProperty

    /**
     * Because these are lateinit, reading a matching public view before the constructor's last
     * lines have run throws UninitializedPropertyAccessException.
     */
    private lateinit var bfAndroidStartDelegate: HciExtensionProperty

    private lateinit var bfIOSEndDelegate: HciExtensionProperty

    private lateinit var bfIOSStartDelegate: HciExtensionProperty

    private lateinit var cMZEDelegate: HciExtensionProperty

    private lateinit var cTFSDelegate: HciExtensionProperty

    private lateinit var einfachRausDelegate: HciExtensionProperty

    private lateinit var rmvDistributionChannelDelegate: HciExtensionProperty

    /**
     * Private backing fields for the delegated views. Inside this class, only the constructor, the
     * bound references handed to the delegates and write$Self touch them.
     */
    private var _bfAndroidEnd: String?
    private var _bfAndroidStart: String?
    private var _bfIOSEnd: String?
    private var _bfIOSStart: String?
    private var _cMZE: Int
    private var _cTFS: Int
    private var _einfachRaus: Boolean
    private var _rmvDistributionChannel: String?
    public var antiViaLocL: List<HCIAntiViaLocation>
    public var arrLocL: List<HCILocation>
    /**
     * Other classes can read depLocL but only code in this class can reassign it.
     */
    public var depLocL: List<HCILocation>
        private set
    public var ecoParams: HCIEcoParams?
    public var gisFltrL: List<HCIGisFilter>
    public var gisLocL: List<HCIGisLocation>
    public var gisPrefLocL: List<HCIGisPreferredLocation>
    public var jnyFltrL: List<HCIJourneyFilter>
    public var locData: HCILocationData?
    public var prefLocL: List<HCILocation>
    public var reconL: List<HCIReconstruction>
    public var sotTransitionPoint: HCISotTransitionPoint?
    public var trfReq: HCITariffRequest?
    public var viaLocL: List<HCIViaLocation>

    /**
     * Never null after construction, because a null argument becomes STD.
     */
    public var chgTimeProfile: HCIChangeTimeProfile
    public var economic: Boolean
    public var extChgTime: Int
    public var getAltCoordinates: Boolean
    public var getAnnotations: Boolean
    public var getEco: Boolean
    public var getEcoCmp: Boolean
    public var getIST: Boolean
    public var getIV: Boolean
    public var getJourneyBounds: Boolean
    public var getLastPass: Boolean
    public var getPT: Boolean
    public var getPasslist: Boolean
    public var getPolyline: Boolean
    public var getSimpleTrainComposition: Boolean
    public var getTariff: Boolean
    public var getTrainComposition: Boolean
    public var indoor: Boolean
    public var jid: String?
    public var liveSearch: Boolean
    /**
     * maxChg, maxChgTime, minChgTime, numB, numF, period and periodMaxCons are non-null Ints, even
     * though their constructor parameters accept null.
     */
    public var maxChg: Int
    public var maxChgTime: Int
    public var minChgTime: Int
    public var numB: Int
    public var numF: Int
    public var outFrwd: Boolean
    public var period: Int
    public var periodMaxCons: Int
    public var polySplitting: Boolean
    public var program: String?
    public var pt: HCIPTSearchMode
    public var retFrwd: Boolean
    public var sotEnablePeriodSearch: Boolean
    /**
     * Nullable with no fallback, unlike pt and chgTimeProfile.
     */
    public var sotMode: HCISearchOnTripMode?
    public var supplChgTime: Int
    public var ushrp: Boolean
    /**
     * Read-only view: the getter asks the delegate for a value, passing this public property's
     * reference, and casts the result. A result of another type fails the cast with
     * ClassCastException.
     */
    public val bfAndroidEnd: String?
        get() = bfAndroidEndDelegate.getValue(this, HCIServiceRequest_SearchOnTrip::bfAndroidEnd) as String?

    public val bfAndroidStart: String?
        get() = bfAndroidStartDelegate.getValue(this, HCIServiceRequest_SearchOnTrip::bfAndroidStart) as String?

    public val bfIOSEnd: String?
        get() = bfIOSEndDelegate.getValue(this, HCIServiceRequest_SearchOnTrip::bfIOSEnd) as String?

    public val bfIOSStart: String?
        get() = bfIOSStartDelegate.getValue(this, HCIServiceRequest_SearchOnTrip::bfIOSStart) as String?

    public val cMZE: Int
        get() = cMZEDelegate.getValue(this, HCIServiceRequest_SearchOnTrip::cMZE) as Int

    /**
     * The cast is to non-null Int, so a null from the delegate fails here instead of returning
     * null.
     */
    public val cTFS: Int
        get() = cTFSDelegate.getValue(this, HCIServiceRequest_SearchOnTrip::cTFS) as Int

    /**
     * A non-Boolean or null result from the delegate fails this cast.
     */
    public val einfachRaus: Boolean
        get() = einfachRausDelegate.getValue(this, HCIServiceRequest_SearchOnTrip::einfachRaus) as Boolean

    /**
     * A null from the delegate passes through, since the cast target is String?.
     */
    public val rmvDistributionChannel: String?
        get() = rmvDistributionChannelDelegate.getValue(this, HCIServiceRequest_SearchOnTrip::rmvDistributionChannel) as String?
}
