/*
 * Claims a ticket that is bound to another device so that it belongs to this one. claimTicket
 * first checks isClaimingPossible, then sends a claim request for the ticket's purchase id to the
 * active backend. On success it stores the returned tickets, deletes the local original and
 * notifies the sync listeners. Every path ends in exactly one onClaimed call that carries either a
 * message or an error text.
 */
package de.rendavia.mticket.ticket

import android.content.Context
import de.rendavia.mticket.TickeosLibraryTicketSyncEventListener2
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.common.ListUtils
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.model.ticket.ClaimTicketRequestBody
import de.rendavia.mticket.model.ticket.ClaimTicketResponse
import de.rendavia.mticket.model.ticket.security.SecurityLevel
import de.rendavia.mticket.peer.ticket.TicketStorageHelper
import de.rendavia.mticket.request.HttpResponseStatus
import de.rendavia.mticket.request.RequestHandler
import de.rendavia.mticket.request.RequestResultCallback
import de.rendavia.mticket.request.ticket.ClaimTicketRequest
import de.tickeos.mobile.android.R

object ClaimTicketUseCase {
  /**
   * Used both as the log tag and as the name under which the request is executed.
   */
  const val TAG = "ClaimTicketUseCase"

  @JvmStatic
  fun claimTicket(
    context: Context,
    ticket: BaseTicketMeta,
    claimTicketCallback: ClaimTicketCallback,
    ticketSyncEventListeners: Collection<TickeosLibraryTicketSyncEventListener2>
  ) {
    // Fires before the possibility check, so a refused claim still produces onClaiming followed by
    // onClaimed with an error.
    claimTicketCallback.onClaiming()

    if (!isClaimingPossible(context, ticket)) {
      claimTicketCallback.onClaimed(null, context.getString(R.string.eos_ms_error_claiming_ticket_not_possible))
      return
    }

    val claimTicketRequestBody = ClaimTicketRequestBody(ticket.purchaseId)
    val backend = BackendManager.getActiveBackend()
    val ticketSecurityProvider = backend.getTicketSecurityProvider(context)

    // The device identifier is sent only at SECURE level; otherwise it is cleared, which is the
    // case when the claim was allowed through isTicketSecurityFallback.
    if (ticketSecurityProvider != null
      && ticketSecurityProvider.securityLevel === SecurityLevel.SECURE
    ) {
      claimTicketRequestBody.deviceIdentifier = ticketSecurityProvider.deviceIdentifier
    } else {
      claimTicketRequestBody.deviceIdentifier = null
    }

    val request = ClaimTicketRequest.create(context, claimTicketRequestBody)

    // An anonymous subclass with an empty body, created only to run the request via
    // executeWithName.
    object : RequestHandler<ClaimTicketResponse>(object : RequestResultCallback<ClaimTicketResponse> {
      override fun onError(responseStatus: HttpResponseStatus) {
        LogCat.w(TAG, "onError status=$responseStatus")

        // Error text is chosen in priority order: the server message, then the exception message,
        // then a generic string.
        if (responseStatus.serverMessage != null) {
          claimTicketCallback.onClaimed(null, responseStatus.serverMessage)
        } else if (responseStatus.hasException()) {
          claimTicketCallback.onClaimed(null, responseStatus.getExceptionMessage())
        } else {
          claimTicketCallback.onClaimed(null, context.getString(R.string.eos_ms_error_unknown_error_occured))
        }
      }

      override fun onSuccess(response: ClaimTicketResponse?) {
        if (response == null) {
          claimTicketCallback.onClaimed(null, context.getString(R.string.eos_ms_error_unknown_error_occured))
          return
        }

        // A response without tickets counts as a failure, and its message, if any, is reported as
        // the error.
        if (response.hasTickets()) {
          for (listener in ticketSyncEventListeners) {
            listener.onTicketMetaDownloadStarted(response.tickets.size)
          }

          // The returned tickets replace the claimed one: they are stored first, and then the
          // original entry is deleted.
          TicketStorageHelper.storeTickets(context, response.tickets)
          TicketStorageHelper.deleteTickets(context, ListUtils.list(ticket))

          for (listener in ticketSyncEventListeners) {
            listener.onTicketMetaDownloadFinished(response.ticketIds)
            listener.onTicketMetaDownloadStopped()
          }

          // On success the server message goes in the first argument and the error is null.
          claimTicketCallback.onClaimed(response.message, null)
        } else {
          if (response.hasMessage()) {
            claimTicketCallback.onClaimed(null, response.message)
          } else {
            claimTicketCallback.onClaimed(null, context.getString(R.string.eos_ms_error_unknown_error_occured))
          }
        }
      }
    }) {}.executeWithName(request, TAG)
  }

  @JvmStatic
  fun isClaimingPossible(
    context: Context,
    ticket: BaseTicketMeta
  ): Boolean {
    val backend = BackendManager.getActiveBackend()

    // Each check that fails returns false, including for a ticket that already belongs to this
    // device.
    if (!backend.hasTicketSecurityProvider()) {
      return false
    }

    if (!ticket.isTicketSecurityEnabled) {
      return false
    }

    if (ticket.isTicketForThisDevice(context)) {
      return false
    }

    // Claiming requires either a secure provider or a ticket that allows the security fallback.
    val ticketSecurityProvider = backend.getTicketSecurityProvider(context)
    return (ticketSecurityProvider != null && ticketSecurityProvider.securityLevel === SecurityLevel.SECURE)
      || ticket.isTicketSecurityFallback
  }
}
