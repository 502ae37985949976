package de.rendavia.mticket.buyticket.product

import com.google.gson.JsonObject
import de.rendavia.mticket.request.RequestHandler

/**
 * Runs a contingent registration and hands its answer to the listener.
 */
class ContingentRegistrationExecutor(listener: ContingentRegistrationListener) : RequestHandler<JsonObject>(listener)
