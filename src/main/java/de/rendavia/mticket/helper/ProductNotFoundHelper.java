/*
 * Shows an error dialog when a response carries HTTP 404 for a cart product. handleResponseStatus
 * checks the status and picks the server's message or a local fallback text. The dialog's neutral
 * button then calls resetCartAndNavigateBack, which clears the shared cart data before popping the
 * fragment back stack. The constructor stores the context, fragment manager and cart provider, and
 * both methods depend on them.
 */
package de.rendavia.mticket.helper;

import android.content.Context;
import android.content.DialogInterface;

import de.rendavia.mticket.EosFragmentManager;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.fragment.context.CartContextProvider;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.tickeos.mobile.android.R;

import java.net.HttpURLConnection;

public class ProductNotFoundHelper {
    private static final String TAG = "ProductNotFoundHelper";

    private Context mContext;
    private EosFragmentManager mFragmentManager;
    private CartContextProvider mContextProvider;

    public ProductNotFoundHelper(Context context, EosFragmentManager fragmentManager, CartContextProvider contextProvider) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mContextProvider = contextProvider;
    }

    /**
     * The dialog and button index are passed through from the click listener but are not used
     * here. The cart is cleared first, so the screen that is shown next no longer holds the
     * missing product.
     */
    private void resetCartAndNavigateBack(DialogInterface dialog, int whichButton) {
        mContextProvider.getCartContext().clearData();
        // The target depends on the active backend. With a dashboard the whole stack is popped;
        // without one, only the entries above the product list are popped.
        if (BackendManager.getActiveBackend().hasFeatureDashboard()) {
            // navigate to Dashboard (pop inclusive)
            mFragmentManager.popBackStack(null, 1);
        } else {
            // navigate to product list
            mFragmentManager.popBackStack("ProductListFragment");
        }
    }

    /**
     * Returns true only when it has handled a 404 and shown the dialog. It returns false for null
     * or any other status code, so the caller must handle those itself.
     */
    public boolean handleResponseStatus(final HttpResponseStatus responseStatus) {
        if (responseStatus != null && responseStatus.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) {
            String serverMessage;
            // A message sent by the server is preferred over the generic not-found string.
            if (responseStatus.hasServerMessage()) {
                serverMessage = responseStatus.getServerMessage();
            } else {
                serverMessage = mContext.getString(R.string.eos_ms_error_not_found);
            }
            CustomErrorDialog.build(mContext, serverMessage).setNeutralButton(
                    R.string.eos_ms_dialog_set, (dialog, whichButton) -> resetCartAndNavigateBack(dialog, whichButton))
                    .show();
            return true;
        }
        return false;
    }
}
