/*
 * Converts an HCI tariff result into the app's TariffData model in one pass. Tickets are mapped
 * inside fares and fares inside fare sets, and each level carries its own messages, prices and
 * external content. Tariff references decide which tickets show in the overview, and this cascades
 * from fare set to fare to ticket. Info-box groups are built after the fare sets because their
 * boxes pick fare sets by index from that list. Without the common block, messages, fare icons and
 * info-box groups come out empty or null.
 */
package app.core

import android.util.Base64
import de.talnolor.data.Message as IHciMessage
import de.talnolor.data.SectionSelector
import de.talnolor.data.TariffData
import de.talnolor.data.TariffFare
import de.talnolor.data.TariffFareSet
import de.talnolor.data.TariffInfoBox
import de.talnolor.data.TariffInfoBoxGroup
import de.talnolor.data.TariffPrice
import de.talnolor.data.TariffTicket
import de.talnolor.data.TariffVariant
import de.talnolor.hci.model.HCICommon
import de.talnolor.hci.model.HCITariffRef
import de.talnolor.hci.model.HCITariffRefType
import de.talnolor.hci.model.HCITariffResult
import de.talnolor.hci.model.HCITariffStatusCode

/**
 * Converter for tariff results
 **/
object TariffDataConverter {

  @JvmStatic
  fun toTariffData(result: HCITariffResult, refs: List<HCITariffRef>?, trfCtx: String?, common: HCICommon?): TariffData {
    // Messages on tariff sections level
    val msg = mutableListOf<IHciMessage>().apply{
      // Top-level messages are resolved only against common, so a null common leaves this list
      // empty rather than failing.
      if(common != null) {
        HciUtils.addMessages(this, result.msgL, common, false, null)
      }
    }

    // Fare sets
    val fareSets = result.fareSetL.mapIndexed fareset@{fareSetIndex, fareSet ->
      // If a fareset element is part of the reference export list it means, the fareset has no fare.ticket references to be filtered and can be used directly.
      val isReferencedFareSet = refs?.any { ref -> ref.type == HCITariffRefType.FS && ref.fareSetX == fareSetIndex } == true
      // Holds refs of every type for this fare set; the F and T checks below narrow it by fare and
      // ticket index. With refs null, every `== true` test is false and nothing is marked for the
      // overview.
      val fareRefs = refs?.filter { it.fareSetX == fareSetIndex }

      // Messages on fare set level
      val fareSetMessages = mutableListOf<IHciMessage>().apply {
        if (common != null) {
          HciUtils.addMessages(this, fareSet.msgL, common, false, null)
        }
      }

      // Fares
      val fares = fareSet.fareL.mapIndexed fare@{ fareIndex, fare ->
        val isFareReferenced = isReferencedFareSet || (fareRefs?.any { ref -> ref.type == HCITariffRefType.F && ref.fareX == fareIndex } == true)

        // Messages on fare level
        val fareMessages = mutableListOf<IHciMessage>().apply {
          if(common != null) {
            HciUtils.addMessages(this, fare.msgL, common, false, null)
          }
        }

        // Build filter restrictions for this fare
        val restrictions = HashMap<String, List<String>?>()
        // Each key can still map to null when its list is missing. The synthesized ticket receives
        // this raw map, while the fare turns nulls into empty lists through orEmpty.
        if (fare.filterProps != null) {
          restrictions["REDUCTION"] = fare.filterProps?.cardL?.map { it.toString() }
          restrictions["TRAVELLER"] = fare.filterProps?.typePersL?.map { it.toString() }
          restrictions["USAGE"] = fare.filterProps?.usageL?.map { it.toString() }
          restrictions["COMFORT"] = fare.filterProps?.classL?.map { it.toString() }
        }

        // Tickets
        val tickets = fare.ticketL.mapIndexed ticket@{ ticketIndex, ticket ->
          val isTicketReferenced = isFareReferenced || (fareRefs?.any { ref -> ref.type == HCITariffRefType.T && ref.fareX == fareIndex && ref.ticketX == ticketIndex } == true)

          // A ticket shows in the overview if an FS ref names its fare set, an F ref names its
          // fare, or a T ref matches both indexes. For example, a single ref of type T with
          // fareX=1 and ticketX=2 marks only the third ticket of the second fare. A missing amount
          // or upperBound becomes -1 in every TariffPrice built here.
          TariffTicket(
            name = ticket.name,
            description = ticket.desc,
            price = ticket.price?.let { TariffPrice(it.amount ?: -1, it.prefix, it.suffix, it.currency, it.upperBound ?: -1) },
            externalContentObject = ExternalContentMapper.map(ticket.extCont, common),
            details = ticket.dtl,
            showInOverview = isTicketReferenced,
            filterProperties = null
          )
        }.ifEmpty {
          // In the case of missing tickets, we convert the fare to a single ticket to intermediate between both data structures
          arrayListOf(TariffTicket(
            name = fare.name,
            description = fare.desc ?: fare.extCont?.text,
            price = fare.price?.let { TariffPrice(it.amount ?: -1, it.prefix, it.suffix, it.currency, it.upperBound ?: -1) },
            externalContentObject = ExternalContentMapper.map(fare.extCont, common),
            details = fare.dtl,
            showInOverview = isFareReferenced,
            filterProperties = restrictions
          ))
        }

        TariffFare(
          messages = fareMessages,
          name = fare.name,
          description = fare.desc,
          details = fare.dtl,
          iconName = if (common == null) {
            // With no common block there is no icon list to resolve against.
            null
          } else {
            // Resolve icon reference and NOT icon URL here
            common.icoL?.let { HciUtils.getListItem(it, fare.icoX) }?.res
          },
          tickets = tickets,
          price = fare.price?.let { TariffPrice(it.amount ?: -1, it.prefix, it.suffix, it.currency, it.upperBound ?: -1) },
          externalContent = ExternalContentMapper.map(fare.extCont, common),
          infoExternalContent = ExternalContentMapper.map(fare.infoExt, common),
          filterProperties = restrictions.mapValues { it.value.orEmpty() },
          isFromPrice = fare.isFromPrice,
          startSection = SectionSelector(secId = fare.fSecId),
          targetSection = SectionSelector(secId = fare.tSecId)
        )
      }

      // The lazy value is read at once, so TariffIconResolver runs eagerly, once per fare set,
      // during conversion.
      TariffFareSet(
        messages = fareSetMessages,
        name = fareSet.name,
        description = fareSet.desc,
        fares = fares,
        iconName = lazy(TariffIconResolver(fareSet, common)).value,
        startSection = SectionSelector(secId = fareSet.fSecId),
        targetSection = SectionSelector(secId = fareSet.tSecId)
      )
    }

    // Tariff information box groups
    val tariffInfoBoxGroups = mutableListOf<TariffInfoBoxGroup>().apply {
      // Groups depend on common for messages and icons, so they are skipped completely and the
      // list stays empty.
      if (common == null) {
        return@apply
      }

      result.tariffInfoBoxGroupL?.forEach { group ->
        val groupMessages = mutableListOf<IHciMessage>().also {
          HciUtils.addMessages(it, group.msgL, common, false, null)
        }
        val groupInfoBoxes = mutableListOf<TariffInfoBox>().also {
          group.tariffInfoBoxL.forEach { box ->
            val infoBoxMessages = mutableListOf<IHciMessage>().also { msg ->
              HciUtils.addMessages(msg, box.msgL, common, false, null)
            }

            // The index is range-checked against icoL, so a missing or out-of-range icoX gives no
            // icon instead of an exception. For example, icoX=5 with four icons gives null.
            val icon = box.icoX?.takeIf { 0 <= it && it < common.icoL.size }?.let { common.icoL[it] }

            // Each box shares the TariffFareSet objects built above rather than copies. An index
            // outside fareSets throws IndexOutOfBoundsException and aborts the whole conversion.
            val boxFareSets = box.fareSetRefL.map { fareSetX ->
              fareSets[fareSetX.toInt()]
            }

            val item = TariffInfoBox(
              messages = infoBoxMessages,
              fareSetList = boxFareSets,
              title = box.title,
              externalContent = ExternalContentMapper.map(box.extCont, common),
              subline = box.subline,
              description = box.description,
              icon = icon?.res,
              price = box.price?.let { TariffPrice(it.amount ?: -1, it.prefix, it.suffix, it.currency, it.upperBound ?: -1) },
              fromSection = SectionSelector(secId = box.fSecId),
              toSection = SectionSelector(secId = box.tSecId)
            )

            // Boxes keep the order of tariffInfoBoxL, and groups keep the order of
            // tariffInfoBoxGroupL.
            it.add(item)
          }
        }

        this.add(
          TariffInfoBoxGroup(
            messages = groupMessages,
            caption = group.caption,
            tariffInfoBoxList = groupInfoBoxes
          )
        )
      }
    }

    // Base64-decoded if possible, else taken as it is
    val ctx = result.addData?.let { data ->
      try {
        // On success this returns the decoded text from the let block as the value of ctx; an
        // IllegalArgumentException from decode falls through to the raw data below.
        return@let Base64.decode(data, Base64.DEFAULT)
          .toString(CharsetConstants.defaultCharset)
      } catch (e: IllegalArgumentException) {
        // data is not really Base64 encoded
      }
      // Reached only when decoding failed, so undecodable input is kept unchanged. A null addData
      // skips the block and leaves ctx null.
      data
    }

    // showTariffInfoBoxesInDetails is true only when the last ref is of type TIBG; reloadTariffs
    // only for status RELOAD.
    return TariffData(
      messages = msg,
      totalPrice = result.totalPrice?.let { TariffPrice(it.amount ?: -1, it.prefix, it.suffix, it.currency, it.upperBound ?: -1) },
      externalContent = ExternalContentMapper.map(result.extCont, common),
      quickActionExternalContent = ExternalContentMapper.map(result.extContActionBar, common),
      connectionSummaryExternalContent = ExternalContentMapper.map(result.extContConSum, common),
      overviewExternalContent = ExternalContentMapper.map(result.extContOverview, common),
      stickyExternalContent = ExternalContentMapper.map(result.extContSticky, common),
      infoBoxGroups = tariffInfoBoxGroups,
      fareSets = fareSets,
      tariffReconstructionKey = trfCtx,
      variantList = result.variantL?.map { trfVar -> TariffVariant(trfVar?.text, trfVar?.trfCtx) },
      additionalData = ctx,
      bookingResult = result.bkgData?.toTariffBookingResult(),
      showTariffInfoBoxesInDetails = refs?.lastOrNull()?.type == HCITariffRefType.TIBG,
      reloadTariffs = result.statusCode == HCITariffStatusCode.RELOAD
    )
  }
}
