/*
 * Implements every wallet callback from the stub base (full and masked wallets, payment data,
 * ready-to-pay status and result, and result bundles) and discards the arguments, so a subclass
 * overrides only the callbacks it handles.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.PaymentData;

/**
 * Adapter with empty implementations of the wallet callbacks.
 */
public class WalletCallbackAdapter extends WalletCallbacksStub {

	@Override
	public void onFullWalletResult(final int resultCode, final FullWallet wallet, final Bundle data) {
	}

	@Override
	public void onMaskedWalletResult(final int resultCode, final MaskedWallet maskedWallet, final Bundle data) {
	}

	@Override
	public void onPaymentDataResult(final Status status, final PaymentData paymentData) {
	}

	@Override
	public void onReadyToPayStatus(final Status status, final boolean isEnabled) {
	}

	@Override
	public void onResultBundle(final int errorCode, final Bundle details) {
	}

    /**
     * Receives an int error code and a ready flag, separately from the Status-based
     * onReadyToPayStatus.
     */
    @Override
    public void onReadyToPayResult(final int error, final boolean ready) {
    }
}
