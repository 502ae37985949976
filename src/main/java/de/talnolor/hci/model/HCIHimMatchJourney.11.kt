/*
 * Builds HCIHimMatchJourney objects through a ladder of secondary constructors that differ only in
 * how many trailing arguments they accept. All of them share the same 63 leading parameters, from
 * matchId through flag13. Each later overload appends exactly one more, flag14 through number6, so
 * the lists take 63 to 69 arguments. Every overload passes its arguments, in the same order, to a
 * single 82-argument constructor and fills the remaining slots with false, null or 0 by type. The
 * overloads share no state, so correctness rests only on argument order: a parameter moved in one
 * list must move in every list and in every forwarded call.
 */
package de.talnolor.hci.model

import androidx.compose.runtime.internal.StabilityInferred
import app.core.HciModel

/**
 * Declares no primary constructor, so every instance comes from the 82-argument call that each
 * overload makes. Kotlin picks an overload by the number and types of its arguments. The forwarded
 * call therefore cannot resolve back to any overload here, since their lists stop at 69, and this
 * is what keeps the delegation from forming a cycle, which Kotlin rejects. Leading list parameters
 * are non-null types, so callers pass a list, possibly empty, rather than null. Nullable
 * parameters such as composition or coord accept null directly.
 */
@HciModel
@StabilityInferred(parameters = 0)
public class HCIHimMatchJourney {
	// Each of these constructors fills the parameters it does not take with empty values.

	public constructor(matchId: String, composition: HCITrainComposition?, path: HCIJourneyPath?, _cfgGrpIdL:
			List<Int>, childJnyL: List<HCIJourney>, combProdL: List<HCICombinedProduct>, otherComposition:
			HCITrainComposition?, stop: HCIJourneyStop?, dirL: List<HCIJourneyDirection>, extUrlL: List<Int>,
			otherStop: HCIJourneyStop?, freq: HCIJourneyFreq?, otherFreq: HCIJourneyFreq?, himL:
			List<HCIJourneyHimMsg>, himMsgL: List<HCIHimMatchHimMessage>, imgUrlL: List<Int>, firstStop:
			HCIJourneyStop?, secondStop: HCIJourneyStop?, thirdStop: HCIJourneyStop?, matchSectL:
			List<HCIHimMatchSection>, msgL: List<HCIMessage>, fourthStop: HCIJourneyStop?, fifthStop:
			HCIJourneyStop?, parJnySegL: List<HCIParallelJourneySegment>, polylineGroup: HCIPolylineGroup?, coord:
			HCICoord?, prodL: List<HCIJourneyProduct>, refJnyL: List<HCIReferencedJourney>, remL:
			List<HCIJourneyRemark>, sDaysL: List<HCIServiceDays>, _segL: List<HCIGisRouteSegment>, sixthStop:
			HCIJourneyStop?, stopL: List<HCIJourneyStop>, tcocXL: List<Int>, transitStatus: HCIJourneyTransitStatus?,
			userL: List<HCIUser>, text1: String?, flag: Boolean, number1: Int, number2: Int, number3: Int, text2:
			String?, text3: String?, text4: String?, number4: Int, optionalNumber: Int?, text5: String?, optionalNumber1:
			Int?, text6: String?, flag1: Boolean, flag2: Boolean, flag3: Boolean, optionalFlag: Boolean?, flag4:
			Boolean, flag5: Boolean, flag6: Boolean, flag7: Boolean, flag8: Boolean, flag9: Boolean, flag10: Boolean,
			flag11: Boolean, flag12: Boolean, flag13: Boolean
	) : this( matchId, composition, path, _cfgGrpIdL, childJnyL, combProdL, otherComposition, stop, dirL, extUrlL, otherStop,
			freq, otherFreq, himL, himMsgL, imgUrlL, firstStop, secondStop, thirdStop, matchSectL, msgL, fourthStop,
			fifthStop, parJnySegL, polylineGroup, coord, prodL, refJnyL, remL, sDaysL, _segL, sixthStop, stopL, tcocXL, transitStatus,
			userL, text1, flag, number1, number2, number3, text2, text3, text4, number4, optionalNumber, text5, optionalNumber1,
			text6, flag1, flag2, flag3, optionalFlag, flag4, flag5, flag6, flag7, flag8, flag9, flag10, flag11, flag12, flag13, false,
			false, null, null, 0, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null)

	/**
	 * Takes flag14 on top of the 63 shared parameters and places it in slot 64 of the forwarded
	 * call, the slot the 63-argument overload fills with false. The fill that follows is one value
	 * shorter: false for slot 65, null for slots 66 and 67, 0 for slots 68 to 71, and null for
	 * slots 72 to 82. For example, passing flag14 = true gives a call whose slot 64 is true while
	 * slot 65 stays false. That is 64 given plus 18 filled, which makes 82. Passing flag14 = false
	 * produces the same call as the 63-argument overload.
	 */
	public constructor(matchId: String, composition: HCITrainComposition?, path: HCIJourneyPath?, _cfgGrpIdL:
			List<Int>, childJnyL: List<HCIJourney>, combProdL: List<HCICombinedProduct>, otherComposition:
			HCITrainComposition?, stop: HCIJourneyStop?, dirL: List<HCIJourneyDirection>, extUrlL: List<Int>,
			otherStop: HCIJourneyStop?, freq: HCIJourneyFreq?, otherFreq: HCIJourneyFreq?, himL:
			List<HCIJourneyHimMsg>, himMsgL: List<HCIHimMatchHimMessage>, imgUrlL: List<Int>, firstStop:
			HCIJourneyStop?, secondStop: HCIJourneyStop?, thirdStop: HCIJourneyStop?, matchSectL:
			List<HCIHimMatchSection>, msgL: List<HCIMessage>, fourthStop: HCIJourneyStop?, fifthStop:
			HCIJourneyStop?, parJnySegL: List<HCIParallelJourneySegment>, polylineGroup: HCIPolylineGroup?, coord:
			HCICoord?, prodL: List<HCIJourneyProduct>, refJnyL: List<HCIReferencedJourney>, remL:
			List<HCIJourneyRemark>, sDaysL: List<HCIServiceDays>, _segL: List<HCIGisRouteSegment>, sixthStop:
			HCIJourneyStop?, stopL: List<HCIJourneyStop>, tcocXL: List<Int>, transitStatus: HCIJourneyTransitStatus?,
			userL: List<HCIUser>, text1: String?, flag: Boolean, number1: Int, number2: Int, number3: Int, text2:
			String?, text3: String?, text4: String?, number4: Int, optionalNumber: Int?, text5: String?,
			optionalNumber1: Int?, text6: String?, flag1: Boolean, flag2: Boolean, flag3: Boolean, optionalFlag:
			Boolean?, flag4: Boolean, flag5: Boolean, flag6: Boolean, flag7: Boolean, flag8: Boolean, flag9: Boolean,
			flag10: Boolean, flag11: Boolean, flag12: Boolean, flag13: Boolean, flag14: Boolean
	) : this( matchId, composition, path, _cfgGrpIdL, childJnyL, combProdL, otherComposition, stop, dirL, extUrlL, otherStop,
			freq, otherFreq, himL, himMsgL, imgUrlL, firstStop, secondStop, thirdStop, matchSectL, msgL, fourthStop,
			fifthStop, parJnySegL, polylineGroup, coord, prodL, refJnyL, remL, sDaysL, _segL, sixthStop, stopL, tcocXL, transitStatus,
			userL, text1, flag, number1, number2, number3, text2, text3, text4, number4, optionalNumber, text5, optionalNumber1,
			text6, flag1, flag2, flag3, optionalFlag, flag4, flag5, flag6, flag7, flag8, flag9, flag10, flag11, flag12, flag13, flag14,
			false, null, null, 0, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null)

	/**
	 * Adds flag15 in slot 65, so this overload and the one above differ only in whether that slot
	 * is filled with false or supplied by the caller. This is the widest overload whose added
	 * value is a Boolean, so its fill holds no false: null for slots 66 and 67, 0 for slots 68 to
	 * 71, and null for slots 72 to 82. That is 65 given plus 17 filled, which makes 82. If the
	 * fill types ever shift, a null landing in an Int slot would fail to compile rather than fail
	 * at run time.
	 */
	public constructor(matchId: String, composition: HCITrainComposition?, path: HCIJourneyPath?, _cfgGrpIdL:
			List<Int>, childJnyL: List<HCIJourney>, combProdL: List<HCICombinedProduct>, otherComposition:
			HCITrainComposition?, stop: HCIJourneyStop?, dirL: List<HCIJourneyDirection>, extUrlL: List<Int>,
			otherStop: HCIJourneyStop?, freq: HCIJourneyFreq?, otherFreq: HCIJourneyFreq?, himL:
			List<HCIJourneyHimMsg>, himMsgL: List<HCIHimMatchHimMessage>, imgUrlL: List<Int>, firstStop:
			HCIJourneyStop?, secondStop: HCIJourneyStop?, thirdStop: HCIJourneyStop?, matchSectL:
			List<HCIHimMatchSection>, msgL: List<HCIMessage>, fourthStop: HCIJourneyStop?, fifthStop:
			HCIJourneyStop?, parJnySegL: List<HCIParallelJourneySegment>, polylineGroup: HCIPolylineGroup?, coord:
			HCICoord?, prodL: List<HCIJourneyProduct>, refJnyL: List<HCIReferencedJourney>, remL:
			List<HCIJourneyRemark>, sDaysL: List<HCIServiceDays>, _segL: List<HCIGisRouteSegment>, sixthStop:
			HCIJourneyStop?, stopL: List<HCIJourneyStop>, tcocXL: List<Int>, transitStatus: HCIJourneyTransitStatus?,
			userL: List<HCIUser>, text1: String?, flag: Boolean, number1: Int, number2: Int, number3: Int, text2:
			String?, text3: String?, text4: String?, number4: Int, optionalNumber: Int?, text5: String?,
			optionalNumber1: Int?, text6: String?, flag1: Boolean, flag2: Boolean, flag3: Boolean, optionalFlag:
			Boolean?, flag4: Boolean, flag5: Boolean, flag6: Boolean, flag7: Boolean, flag8: Boolean, flag9: Boolean,
			flag10: Boolean, flag11: Boolean, flag12: Boolean, flag13: Boolean, flag14: Boolean, flag15: Boolean
	) : this( matchId, composition, path, _cfgGrpIdL, childJnyL, combProdL, otherComposition, stop, dirL, extUrlL, otherStop,
			freq, otherFreq, himL, himMsgL, imgUrlL, firstStop, secondStop, thirdStop, matchSectL, msgL, fourthStop,
			fifthStop, parJnySegL, polylineGroup, coord, prodL, refJnyL, remL, sDaysL, _segL, sixthStop, stopL, tcocXL, transitStatus,
			userL, text1, flag, number1, number2, number3, text2, text3, text4, number4, optionalNumber, text5, optionalNumber1,
			text6, flag1, flag2, flag3, optionalFlag, flag4, flag5, flag6, flag7, flag8, flag9, flag10, flag11, flag12, flag13, flag14,
			flag15, null, null, 0, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null)

	/**
	 * Adds the nullable text7 in slot 66. Because the shorter overloads fill that slot with null,
	 * calling this one with text7 = null produces exactly the same forwarded call as the flag15
	 * overload with the same earlier arguments. The rest is null for slot 67, 0 for slots 68 to
	 * 71, and null for slots 72 to 82. That is 66 given plus 16 filled, which makes 82.
	 */
	public constructor(matchId: String, composition: HCITrainComposition?, path: HCIJourneyPath?, _cfgGrpIdL:
			List<Int>, childJnyL: List<HCIJourney>, combProdL: List<HCICombinedProduct>, otherComposition:
			HCITrainComposition?, stop: HCIJourneyStop?, dirL: List<HCIJourneyDirection>, extUrlL: List<Int>,
			otherStop: HCIJourneyStop?, freq: HCIJourneyFreq?, otherFreq: HCIJourneyFreq?, himL:
			List<HCIJourneyHimMsg>, himMsgL: List<HCIHimMatchHimMessage>, imgUrlL: List<Int>, firstStop:
			HCIJourneyStop?, secondStop: HCIJourneyStop?, thirdStop: HCIJourneyStop?, matchSectL:
			List<HCIHimMatchSection>, msgL: List<HCIMessage>, fourthStop: HCIJourneyStop?, fifthStop:
			HCIJourneyStop?, parJnySegL: List<HCIParallelJourneySegment>, polylineGroup: HCIPolylineGroup?, coord:
			HCICoord?, prodL: List<HCIJourneyProduct>, refJnyL: List<HCIReferencedJourney>, remL:
			List<HCIJourneyRemark>, sDaysL: List<HCIServiceDays>, _segL: List<HCIGisRouteSegment>, sixthStop:
			HCIJourneyStop?, stopL: List<HCIJourneyStop>, tcocXL: List<Int>, transitStatus: HCIJourneyTransitStatus?,
			userL: List<HCIUser>, text1: String?, flag: Boolean, number1: Int, number2: Int, number3: Int, text2:
			String?, text3: String?, text4: String?, number4: Int, optionalNumber: Int?, text5: String?,
			optionalNumber1: Int?, text6: String?, flag1: Boolean, flag2: Boolean, flag3: Boolean, optionalFlag:
			Boolean?, flag4: Boolean, flag5: Boolean, flag6: Boolean, flag7: Boolean, flag8: Boolean, flag9: Boolean,
			flag10: Boolean, flag11: Boolean, flag12: Boolean, flag13: Boolean, flag14: Boolean, flag15: Boolean,
			text7: String?
	) : this( matchId, composition, path, _cfgGrpIdL, childJnyL, combProdL, otherComposition, stop, dirL, extUrlL, otherStop,
			freq, otherFreq, himL, himMsgL, imgUrlL, firstStop, secondStop, thirdStop, matchSectL, msgL, fourthStop,
			fifthStop, parJnySegL, polylineGroup, coord, prodL, refJnyL, remL, sDaysL, _segL, sixthStop, stopL, tcocXL, transitStatus,
			userL, text1, flag, number1, number2, number3, text2, text3, text4, number4, optionalNumber, text5, optionalNumber1,
			text6, flag1, flag2, flag3, optionalFlag, flag4, flag5, flag6, flag7, flag8, flag9, flag10, flag11, flag12, flag13, flag14,
			flag15, text7, null, 0, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null)

	/**
	 * Adds the nullable text8 in slot 67, the last slot that the shorter overloads fill with null
	 * before the run of zeros. Passing text7 = null and text8 = null reproduces the flag15
	 * overload's forwarded call exactly. The fill is 0 for slots 68 to 71 and null for slots 72 to
	 * 82. That is 67 given plus 15 filled, which makes 82.
	 */
	public constructor(matchId: String, composition: HCITrainComposition?, path: HCIJourneyPath?, _cfgGrpIdL:
			List<Int>, childJnyL: List<HCIJourney>, combProdL: List<HCICombinedProduct>, otherComposition:
			HCITrainComposition?, stop: HCIJourneyStop?, dirL: List<HCIJourneyDirection>, extUrlL: List<Int>,
			otherStop: HCIJourneyStop?, freq: HCIJourneyFreq?, otherFreq: HCIJourneyFreq?, himL:
			List<HCIJourneyHimMsg>, himMsgL: List<HCIHimMatchHimMessage>, imgUrlL: List<Int>, firstStop:
			HCIJourneyStop?, secondStop: HCIJourneyStop?, thirdStop: HCIJourneyStop?, matchSectL:
			List<HCIHimMatchSection>, msgL: List<HCIMessage>, fourthStop: HCIJourneyStop?, fifthStop:
			HCIJourneyStop?, parJnySegL: List<HCIParallelJourneySegment>, polylineGroup: HCIPolylineGroup?, coord:
			HCICoord?, prodL: List<HCIJourneyProduct>, refJnyL: List<HCIReferencedJourney>, remL:
			List<HCIJourneyRemark>, sDaysL: List<HCIServiceDays>, _segL: List<HCIGisRouteSegment>, sixthStop:
			HCIJourneyStop?, stopL: List<HCIJourneyStop>, tcocXL: List<Int>, transitStatus: HCIJourneyTransitStatus?,
			userL: List<HCIUser>, text1: String?, flag: Boolean, number1: Int, number2: Int, number3: Int, text2:
			String?, text3: String?, text4: String?, number4: Int, optionalNumber: Int?, text5: String?,
			optionalNumber1: Int?, text6: String?, flag1: Boolean, flag2: Boolean, flag3: Boolean, optionalFlag:
			Boolean?, flag4: Boolean, flag5: Boolean, flag6: Boolean, flag7: Boolean, flag8: Boolean, flag9: Boolean,
			flag10: Boolean, flag11: Boolean, flag12: Boolean, flag13: Boolean, flag14: Boolean, flag15: Boolean,
			text7: String?, text8: String?
	) : this( matchId, composition, path, _cfgGrpIdL, childJnyL, combProdL, otherComposition, stop, dirL, extUrlL, otherStop,
			freq, otherFreq, himL, himMsgL, imgUrlL, firstStop, secondStop, thirdStop, matchSectL, msgL, fourthStop,
			fifthStop, parJnySegL, polylineGroup, coord, prodL, refJnyL, remL, sDaysL, _segL, sixthStop, stopL, tcocXL, transitStatus,
			userL, text1, flag, number1, number2, number3, text2, text3, text4, number4, optionalNumber, text5, optionalNumber1,
			text6, flag1, flag2, flag3, optionalFlag, flag4, flag5, flag6, flag7, flag8, flag9, flag10, flag11, flag12, flag13, flag14,
			flag15, text7, text8, 0, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null)

	/**
	 * Adds number5 as a non-null Int in slot 68. The shorter overloads put 0 there, so passing 0
	 * gives the same forwarded call as the text8 overload. Unlike the nullable text slots, this
	 * slot cannot take null, so a caller with no value must choose a number. The fill is 0 for
	 * slots 69 to 71 and null for slots 72 to 82. That is 68 given plus 14 filled, which makes 82.
	 */
	public constructor(matchId: String, composition: HCITrainComposition?, path: HCIJourneyPath?, _cfgGrpIdL:
			List<Int>, childJnyL: List<HCIJourney>, combProdL: List<HCICombinedProduct>, otherComposition:
			HCITrainComposition?, stop: HCIJourneyStop?, dirL: List<HCIJourneyDirection>, extUrlL: List<Int>,
			otherStop: HCIJourneyStop?, freq: HCIJourneyFreq?, otherFreq: HCIJourneyFreq?, himL:
			List<HCIJourneyHimMsg>, himMsgL: List<HCIHimMatchHimMessage>, imgUrlL: List<Int>, firstStop:
			HCIJourneyStop?, secondStop: HCIJourneyStop?, thirdStop: HCIJourneyStop?, matchSectL:
			List<HCIHimMatchSection>, msgL: List<HCIMessage>, fourthStop: HCIJourneyStop?, fifthStop:
			HCIJourneyStop?, parJnySegL: List<HCIParallelJourneySegment>, polylineGroup: HCIPolylineGroup?, coord:
			HCICoord?, prodL: List<HCIJourneyProduct>, refJnyL: List<HCIReferencedJourney>, remL:
			List<HCIJourneyRemark>, sDaysL: List<HCIServiceDays>, _segL: List<HCIGisRouteSegment>, sixthStop:
			HCIJourneyStop?, stopL: List<HCIJourneyStop>, tcocXL: List<Int>, transitStatus: HCIJourneyTransitStatus?,
			userL: List<HCIUser>, text1: String?, flag: Boolean, number1: Int, number2: Int, number3: Int, text2:
			String?, text3: String?, text4: String?, number4: Int, optionalNumber: Int?, text5: String?,
			optionalNumber1: Int?, text6: String?, flag1: Boolean, flag2: Boolean, flag3: Boolean, optionalFlag:
			Boolean?, flag4: Boolean, flag5: Boolean, flag6: Boolean, flag7: Boolean, flag8: Boolean, flag9: Boolean,
			flag10: Boolean, flag11: Boolean, flag12: Boolean, flag13: Boolean, flag14: Boolean, flag15: Boolean,
			text7: String?, text8: String?, number5: Int
	) : this( matchId, composition, path, _cfgGrpIdL, childJnyL, combProdL, otherComposition, stop, dirL, extUrlL, otherStop,
			freq, otherFreq, himL, himMsgL, imgUrlL, firstStop, secondStop, thirdStop, matchSectL, msgL, fourthStop,
			fifthStop, parJnySegL, polylineGroup, coord, prodL, refJnyL, remL, sDaysL, _segL, sixthStop, stopL, tcocXL, transitStatus,
			userL, text1, flag, number1, number2, number3, text2, text3, text4, number4, optionalNumber, text5, optionalNumber1,
			text6, flag1, flag2, flag3, optionalFlag, flag4, flag5, flag6, flag7, flag8, flag9, flag10, flag11, flag12, flag13, flag14,
			flag15, text7, text8, number5, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null)

	/**
	 * Adds number6 in slot 69, making this the widest overload here at 69 parameters. Passing 0
	 * matches the number5 overload's result. It still fills 13 slots itself: 0 for slots 70 and 71
	 * and null for slots 72 to 82. That is 69 given plus 13 filled, which makes 82. Values for
	 * slots 70 to 82 cannot be set through any of these overloads, so they always arrive as the
	 * zeros and nulls listed here.
	 */
	public constructor(matchId: String, composition: HCITrainComposition?, path: HCIJourneyPath?, _cfgGrpIdL:
			List<Int>, childJnyL: List<HCIJourney>, combProdL: List<HCICombinedProduct>, otherComposition:
			HCITrainComposition?, stop: HCIJourneyStop?, dirL: List<HCIJourneyDirection>, extUrlL: List<Int>,
			otherStop: HCIJourneyStop?, freq: HCIJourneyFreq?, otherFreq: HCIJourneyFreq?, himL:
			List<HCIJourneyHimMsg>, himMsgL: List<HCIHimMatchHimMessage>, imgUrlL: List<Int>, firstStop:
			HCIJourneyStop?, secondStop: HCIJourneyStop?, thirdStop: HCIJourneyStop?, matchSectL:
			List<HCIHimMatchSection>, msgL: List<HCIMessage>, fourthStop: HCIJourneyStop?, fifthStop:
			HCIJourneyStop?, parJnySegL: List<HCIParallelJourneySegment>, polylineGroup: HCIPolylineGroup?, coord:
			HCICoord?, prodL: List<HCIJourneyProduct>, refJnyL: List<HCIReferencedJourney>, remL:
			List<HCIJourneyRemark>, sDaysL: List<HCIServiceDays>, _segL: List<HCIGisRouteSegment>, sixthStop:
			HCIJourneyStop?, stopL: List<HCIJourneyStop>, tcocXL: List<Int>, transitStatus: HCIJourneyTransitStatus?,
			userL: List<HCIUser>, text1: String?, flag: Boolean, number1: Int, number2: Int, number3: Int, text2:
			String?, text3: String?, text4: String?, number4: Int, optionalNumber: Int?, text5: String?,
			optionalNumber1: Int?, text6: String?, flag1: Boolean, flag2: Boolean, flag3: Boolean, optionalFlag:
			Boolean?, flag4: Boolean, flag5: Boolean, flag6: Boolean, flag7: Boolean, flag8: Boolean, flag9: Boolean,
			flag10: Boolean, flag11: Boolean, flag12: Boolean, flag13: Boolean, flag14: Boolean, flag15: Boolean,
			text7: String?, text8: String?, number5: Int, number6: Int
	) : this( matchId, composition, path, _cfgGrpIdL, childJnyL, combProdL, otherComposition, stop, dirL, extUrlL, otherStop,
			freq, otherFreq, himL, himMsgL, imgUrlL, firstStop, secondStop, thirdStop, matchSectL, msgL, fourthStop,
			fifthStop, parJnySegL, polylineGroup, coord, prodL, refJnyL, remL, sDaysL, _segL, sixthStop, stopL, tcocXL, transitStatus,
			userL, text1, flag, number1, number2, number3, text2, text3, text4, number4, optionalNumber, text5, optionalNumber1,
			text6, flag1, flag2, flag3, optionalFlag, flag4, flag5, flag6, flag7, flag8, flag9, flag10, flag11, flag12, flag13, flag14,
			flag15, text7, text8, number5, number6, 0, 0, null, null, null, null, null, null, null, null, null, null, null)
}
