package app.core;

import androidx.compose.runtime.internal.StabilityInferred;

import de.talnolor.ticketing.PaymentService;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class StabilityRegistry {
    /**
     * Shared static list of the payment services the web shop can pay with. It is null until
     * something assigns it (the application).
     */
    public static ArrayList<PaymentService> paymentServices;
}
