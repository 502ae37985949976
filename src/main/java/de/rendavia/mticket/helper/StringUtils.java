/*
 * Small string helpers. getInitials builds two-letter user initials from the session. It first
 * tries the stored first and last names, then falls back to the "name" claim of JWT-type
 * authorization headers, decoded through JWTHelper.
 */
package de.rendavia.mticket.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.model.login.Authorization;
import de.rendavia.mticket.session.MobileShopSession;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * Returns false for null, where TextUtils.isGraphic would otherwise be handed a null sequence.
     */
    public static boolean isGraphic(final CharSequence str) {
        return str != null && TextUtils.isGraphic(str);
    }

    /**
     * Returns "" when no source gives a name.
     */
    @NonNull
    public static String getInitials(Context context) {
        String fullname = "";
        MobileShopSession session = MainComponentLocator.getMainComponent(context).getSession();

        // The first name and last name both must be non-null. Otherwise the method falls through
        // to the token claims.
        if (session.getTconnectFirstname() != null && session.getTconnectLastname() != null) {
            return String.valueOf(session.getTconnectFirstname().charAt(0)) + session.getTconnectLastname().charAt(0);
        }

        if (!session.getAuthorization().isEmpty()) {
            // Each JWT-type authorization is checked in list order, and a later match overwrites
            // the result of an earlier one.
            for (Authorization auth : session.getAuthorization()) {
                if (auth.getHeader().getType().equals(JWTHelper.AUTHORIZATION_TYPE_JWT)) {
                    String nameClaim = JWTHelper.getDecodedValue(auth.getHeader().getValue(), "name");
                    if (nameClaim != null) {
                        String[] nameParts = nameClaim.split(" ");
                        // Only an exact two-part split is used. For example, "Anna Schmidt" gives
                        // "AS", while "Anna Maria Schmidt" splits into three parts and leaves the
                        // result unchanged.
                        if (nameParts.length == 2) {
                            // name will be Firstname Lastname
                            fullname = String.valueOf(nameParts[0].charAt(0)) + nameParts[1].charAt(0);
                        }
                    }
                }
            }
        }
        return fullname;
    }
}
