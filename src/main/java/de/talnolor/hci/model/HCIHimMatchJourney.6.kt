/*
 * Holds one match result as journey data: a required matchId string, nullable single values such
 * as stops, frequencies, train compositions, a path, a polyline group and a coordinate, and many
 * typed lists of related items. Six constructors each take one more trailing parameter than the
 * last, from 27 up to 32, and pass every argument positionally through this(...). Each list
 * parameter has a private mutable field of the same name and type. trainCompL, despite its name,
 * is typed as a single nullable HCITrainComposition and has no list field.
 */
package de.talnolor.hci.model

import app.core.HciModel

@HciModel
public open class HCIHimMatchJourney {
  // Overloads taking a growing prefix of the parameters; all further parameters keep their defaults.
  public constructor(
    matchId: String,
    trainComp: HCITrainComposition?,
    path: HCIJourneyPath?,
    _cfgGrpIdL: List<Int>,
    childJnyL: List<HCIJourney>,
    combProdL: List<HCICombinedProduct>,
    trainCompL: HCITrainComposition?,
    jnyCancelStop: HCIJourneyStop?,
    dirL: List<HCIJourneyDirection>,
    extUrlL: List<Int>,
    hopStop1: HCIJourneyStop?,
    jnyFreq: HCIJourneyFreq?,
    intvFreq: HCIJourneyFreq?,
    himL: List<HCIJourneyHimMsg>,
    himMsgL: List<HCIHimMatchHimMessage>,
    imgUrlL: List<Int>,
    stbStop1: HCIJourneyStop?,
    hopStop2: HCIJourneyStop?,
    prevStop: HCIJourneyStop?,
    matchSectL: List<HCIHimMatchSection>,
    msgL: List<HCIMessage>,
    stbStop2: HCIJourneyStop?,
    journeyStop: HCIJourneyStop?,
    parJnySegL: List<HCIParallelJourneySegment>,
    polyGroup: HCIPolylineGroup?,
    stbcoord: HCICoord?,
    prodL: List<HCIJourneyProduct>,
  ) : this(matchId, trainComp, path, _cfgGrpIdL, childJnyL, combProdL, trainCompL, jnyCancelStop, dirL,
      extUrlL, hopStop1, jnyFreq, intvFreq, himL, himMsgL, imgUrlL, stbStop1, hopStop2, prevStop,
      matchSectL, msgL, stbStop2, journeyStop, parJnySegL, polyGroup, stbcoord, prodL)

  /**
   * Adds refJnyL as the 28th parameter. Because arguments are forwarded purely by position,
   * same-typed neighbours are easy to swap unnoticed: trainComp and trainCompL, jnyFreq and
   * intvFreq, and the seven HCIJourneyStop? values from jnyCancelStop to journeyStop would all
   * still compile if reordered.
   */
  public constructor(
    matchId: String,
    trainComp: HCITrainComposition?,
    path: HCIJourneyPath?,
    _cfgGrpIdL: List<Int>,
    childJnyL: List<HCIJourney>,
    combProdL: List<HCICombinedProduct>,
    trainCompL: HCITrainComposition?,
    jnyCancelStop: HCIJourneyStop?,
    dirL: List<HCIJourneyDirection>,
    extUrlL: List<Int>,
    hopStop1: HCIJourneyStop?,
    jnyFreq: HCIJourneyFreq?,
    intvFreq: HCIJourneyFreq?,
    himL: List<HCIJourneyHimMsg>,
    himMsgL: List<HCIHimMatchHimMessage>,
    imgUrlL: List<Int>,
    stbStop1: HCIJourneyStop?,
    hopStop2: HCIJourneyStop?,
    prevStop: HCIJourneyStop?,
    matchSectL: List<HCIHimMatchSection>,
    msgL: List<HCIMessage>,
    stbStop2: HCIJourneyStop?,
    journeyStop: HCIJourneyStop?,
    parJnySegL: List<HCIParallelJourneySegment>,
    polyGroup: HCIPolylineGroup?,
    stbcoord: HCICoord?,
    prodL: List<HCIJourneyProduct>,
    refJnyL: List<HCIReferencedJourney>,
  ) : this(matchId, trainComp, path, _cfgGrpIdL, childJnyL, combProdL, trainCompL, jnyCancelStop, dirL,
      extUrlL, hopStop1, jnyFreq, intvFreq, himL, himMsgL, imgUrlL, stbStop1, hopStop2, prevStop,
      matchSectL, msgL, stbStop2, journeyStop, parJnySegL, polyGroup, stbcoord, prodL, refJnyL)

  /**
   * Adds remL as the 29th parameter, with the forwarded argument list extended by the same single
   * name at its end. Every earlier position is unchanged, so calls written against the
   * 28-parameter form stay valid once remL is appended.
   */
  public constructor(
    matchId: String,
    trainComp: HCITrainComposition?,
    path: HCIJourneyPath?,
    _cfgGrpIdL: List<Int>,
    childJnyL: List<HCIJourney>,
    combProdL: List<HCICombinedProduct>,
    trainCompL: HCITrainComposition?,
    jnyCancelStop: HCIJourneyStop?,
    dirL: List<HCIJourneyDirection>,
    extUrlL: List<Int>,
    hopStop1: HCIJourneyStop?,
    jnyFreq: HCIJourneyFreq?,
    intvFreq: HCIJourneyFreq?,
    himL: List<HCIJourneyHimMsg>,
    himMsgL: List<HCIHimMatchHimMessage>,
    imgUrlL: List<Int>,
    stbStop1: HCIJourneyStop?,
    hopStop2: HCIJourneyStop?,
    prevStop: HCIJourneyStop?,
    matchSectL: List<HCIHimMatchSection>,
    msgL: List<HCIMessage>,
    stbStop2: HCIJourneyStop?,
    journeyStop: HCIJourneyStop?,
    parJnySegL: List<HCIParallelJourneySegment>,
    polyGroup: HCIPolylineGroup?,
    stbcoord: HCICoord?,
    prodL: List<HCIJourneyProduct>,
    refJnyL: List<HCIReferencedJourney>,
    remL: List<HCIJourneyRemark>,
  ) : this(matchId, trainComp, path, _cfgGrpIdL, childJnyL, combProdL, trainCompL, jnyCancelStop, dirL,
      extUrlL, hopStop1, jnyFreq, intvFreq, himL, himMsgL, imgUrlL, stbStop1, hopStop2, prevStop,
      matchSectL, msgL, stbStop2, journeyStop, parJnySegL, polyGroup, stbcoord, prodL, refJnyL, remL)

  /**
   * Adds sDaysL as the 30th parameter. Like every list parameter, it is a non-null List, so a
   * caller with no service days passes an empty list rather than null.
   */
  public constructor(
    matchId: String,
    trainComp: HCITrainComposition?,
    path: HCIJourneyPath?,
    _cfgGrpIdL: List<Int>,
    childJnyL: List<HCIJourney>,
    combProdL: List<HCICombinedProduct>,
    trainCompL: HCITrainComposition?,
    jnyCancelStop: HCIJourneyStop?,
    dirL: List<HCIJourneyDirection>,
    extUrlL: List<Int>,
    hopStop1: HCIJourneyStop?,
    jnyFreq: HCIJourneyFreq?,
    intvFreq: HCIJourneyFreq?,
    himL: List<HCIJourneyHimMsg>,
    himMsgL: List<HCIHimMatchHimMessage>,
    imgUrlL: List<Int>,
    stbStop1: HCIJourneyStop?,
    hopStop2: HCIJourneyStop?,
    prevStop: HCIJourneyStop?,
    matchSectL: List<HCIHimMatchSection>,
    msgL: List<HCIMessage>,
    stbStop2: HCIJourneyStop?,
    journeyStop: HCIJourneyStop?,
    parJnySegL: List<HCIParallelJourneySegment>,
    polyGroup: HCIPolylineGroup?,
    stbcoord: HCICoord?,
    prodL: List<HCIJourneyProduct>,
    refJnyL: List<HCIReferencedJourney>,
    remL: List<HCIJourneyRemark>,
    sDaysL: List<HCIServiceDays>,
  ) : this(matchId, trainComp, path, _cfgGrpIdL, childJnyL, combProdL, trainCompL, jnyCancelStop, dirL,
      extUrlL, hopStop1, jnyFreq, intvFreq, himL, himMsgL, imgUrlL, stbStop1, hopStop2, prevStop,
      matchSectL, msgL, stbStop2, journeyStop, parJnySegL, polyGroup, stbcoord, prodL, refJnyL, remL,
      sDaysL)

  /**
   * Adds _segL as the 31st parameter. It is the last list-typed addition; the forwarding call ends
   * with sDaysL, _segL in that order to match the parameter list.
   */
  public constructor(
    matchId: String,
    trainComp: HCITrainComposition?,
    path: HCIJourneyPath?,
    _cfgGrpIdL: List<Int>,
    childJnyL: List<HCIJourney>,
    combProdL: List<HCICombinedProduct>,
    trainCompL: HCITrainComposition?,
    jnyCancelStop: HCIJourneyStop?,
    dirL: List<HCIJourneyDirection>,
    extUrlL: List<Int>,
    hopStop1: HCIJourneyStop?,
    jnyFreq: HCIJourneyFreq?,
    intvFreq: HCIJourneyFreq?,
    himL: List<HCIJourneyHimMsg>,
    himMsgL: List<HCIHimMatchHimMessage>,
    imgUrlL: List<Int>,
    stbStop1: HCIJourneyStop?,
    hopStop2: HCIJourneyStop?,
    prevStop: HCIJourneyStop?,
    matchSectL: List<HCIHimMatchSection>,
    msgL: List<HCIMessage>,
    stbStop2: HCIJourneyStop?,
    journeyStop: HCIJourneyStop?,
    parJnySegL: List<HCIParallelJourneySegment>,
    polyGroup: HCIPolylineGroup?,
    stbcoord: HCICoord?,
    prodL: List<HCIJourneyProduct>,
    refJnyL: List<HCIReferencedJourney>,
    remL: List<HCIJourneyRemark>,
    sDaysL: List<HCIServiceDays>,
    _segL: List<HCIGisRouteSegment>,
  ) : this(matchId, trainComp, path, _cfgGrpIdL, childJnyL, combProdL, trainCompL, jnyCancelStop, dirL,
      extUrlL, hopStop1, jnyFreq, intvFreq, himL, himMsgL, imgUrlL, stbStop1, hopStop2, prevStop,
      matchSectL, msgL, stbStop2, journeyStop, parJnySegL, polyGroup, stbcoord, prodL, refJnyL, remL,
      sDaysL, _segL)

  /**
   * Adds additionalStop as the 32nd and widest overload. It is the only trailing addition that is
   * nullable rather than a list, and it shares the HCIJourneyStop? type with seven earlier
   * parameters, so its position in the forwarded call is the only thing that keeps it apart from
   * them.
   */
  public constructor(
    matchId: String,
    trainComp: HCITrainComposition?,
    path: HCIJourneyPath?,
    _cfgGrpIdL: List<Int>,
    childJnyL: List<HCIJourney>,
    combProdL: List<HCICombinedProduct>,
    trainCompL: HCITrainComposition?,
    jnyCancelStop: HCIJourneyStop?,
    dirL: List<HCIJourneyDirection>,
    extUrlL: List<Int>,
    hopStop1: HCIJourneyStop?,
    jnyFreq: HCIJourneyFreq?,
    intvFreq: HCIJourneyFreq?,
    himL: List<HCIJourneyHimMsg>,
    himMsgL: List<HCIHimMatchHimMessage>,
    imgUrlL: List<Int>,
    stbStop1: HCIJourneyStop?,
    hopStop2: HCIJourneyStop?,
    prevStop: HCIJourneyStop?,
    matchSectL: List<HCIHimMatchSection>,
    msgL: List<HCIMessage>,
    stbStop2: HCIJourneyStop?,
    journeyStop: HCIJourneyStop?,
    parJnySegL: List<HCIParallelJourneySegment>,
    polyGroup: HCIPolylineGroup?,
    stbcoord: HCICoord?,
    prodL: List<HCIJourneyProduct>,
    refJnyL: List<HCIReferencedJourney>,
    remL: List<HCIJourneyRemark>,
    sDaysL: List<HCIServiceDays>,
    _segL: List<HCIGisRouteSegment>,
    additionalStop: HCIJourneyStop?,
  ) : this(matchId, trainComp, path, _cfgGrpIdL, childJnyL, combProdL, trainCompL, jnyCancelStop, dirL,
      extUrlL, hopStop1, jnyFreq, intvFreq, himL, himMsgL, imgUrlL, stbStop1, hopStop2, prevStop,
      matchSectL, msgL, stbStop2, journeyStop, parJnySegL, polyGroup, stbcoord, prodL, refJnyL, remL,
      sDaysL, _segL, additionalStop)

  /**
   * Declared without an initializer, like every field below, so Kotlin requires it to be
   * definitely assigned during construction. It shares List<Int> with extUrlL and imgUrlL, so the
   * compiler cannot catch a mix-up among those three.
   */
  private var _cfgGrpIdL: List<Int>

  /**
   * Holds the child journeys as a non-null list; an empty list stands for none.
   */
  private var childJnyL: List<HCIJourney>

  private var combProdL: List<HCICombinedProduct>

  /**
   * Being a var, this and the other list fields can be replaced wholesale after construction, not
   * only at creation.
   */
  private var dirL: List<HCIJourneyDirection>

  /**
   * Holds Ints, not URL objects, with the same element type as _cfgGrpIdL and imgUrlL.
   */
  private var extUrlL: List<Int>

  /**
   * Element type differs from himMsgL's, so swapping himL and himMsgL in a constructor call fails
   * to compile.
   */
  private var himL: List<HCIJourneyHimMsg>

  /**
   * Holds HCIHimMatchHimMessage items, distinct from the HCIJourneyHimMsg items in himL and the
   * HCIMessage items in msgL.
   */
  private var himMsgL: List<HCIHimMatchHimMessage>

  private var imgUrlL: List<Int>

  private var matchSectL: List<HCIHimMatchSection>

  private var msgL: List<HCIMessage>

  /**
   * Holds parallel journey segments, taken from the parJnySegL parameter that sits between
   * journeyStop and polyGroup.
   */
  private var parJnySegL: List<HCIParallelJourneySegment>

  private var prodL: List<HCIJourneyProduct>

  /**
   * Only the 28-parameter and wider constructors accept this list.
   */
  private var refJnyL: List<HCIReferencedJourney>

  /**
   * Only the 29-parameter and wider constructors accept this list.
   */
  private var remL: List<HCIJourneyRemark>

  /**
   * Only the 30-parameter and wider constructors accept this list.
   */
  private var sDaysL: List<HCIServiceDays>

  /**
   * Only the 31- and 32-parameter constructors accept this list.
   */
  private var _segL: List<HCIGisRouteSegment>
}
