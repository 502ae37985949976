package de.rendavia.mticket;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import de.rendavia.mticket.model.price.LayoutFieldIdentification;
import de.rendavia.mticket.view.FieldHandler;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.viewtypes.ViewTypeProfileImage;

import java.util.Map;

/**
 * Puts what a picked contact holds (contactData: "phone", "photo" as Base64 image) into a form's
 * fields.
 */
public final class ContactDataLoader {

    public static final String KEY_PHONE = "phone";
    public static final String KEY_PHOTO = "photo";

    private ContactDataLoader() {
    }

    /** The photo field that ident names, or null when the form has none. */
    @Nullable
    public static ViewTypeProfileImage getViewTypeProfileImage(@Nullable FieldHandler fieldHandler, LayoutFieldIdentification ident) {
        if (fieldHandler == null) {
            return null;
        }
        LayoutFieldManager field = fieldHandler.findField(ident);
        return field != null && field.getViewType() instanceof ViewTypeProfileImage ? (ViewTypeProfileImage) field.getViewType() : null;
    }

    /** The contact's phone number goes into the form's phone field(s). */
    public static void applyPhone(Map<String, String> contactData, @Nullable FieldHandler fieldHandler) {
        if (fieldHandler == null || contactData.get(KEY_PHONE) == null) {
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty(KEY_PHONE, contactData.get(KEY_PHONE));
        fieldHandler.fillByRole(json);
    }

    /** The contact's photo goes into the photo field that ident names. */
    public static void applyPhoto(Map<String, String> contactData, @Nullable FieldHandler fieldHandler, LayoutFieldIdentification ident) {
        ViewTypeProfileImage viewType = getViewTypeProfileImage(fieldHandler, ident);
        String photo = contactData.get(KEY_PHOTO);
        if (viewType == null || photo == null) {
            return;
        }
        byte[] bytes = Base64.decode(photo, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap != null) {
            viewType.setBitmap(bitmap);
        }
    }
}
