package de.rendavia.mticket.model.password;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.rendavia.mticket.model.price.ValidationError;
import de.rendavia.mticket.model.product.category_tree.app_models.NextAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop server's answer to saving new login credentials (customer/credentials/save): a message,
 * the username when it changed, the field errors, and what the app does next (e.g. "LOGOUT").
 */
public class CustomerLoginCredentialsSaveResponse {
    @Nullable
    private String username;
    @Nullable
    private String message;
    @Nullable
    private List<ValidationError> errors;
    @Nullable
    @SerializedName("next_action")
    private NextAction nextAction;

    @Nullable
    public String getUsername() {
        return username;
    }

    public boolean hasUsername() {
        return username != null && !username.isEmpty();
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public boolean hasMessage() {
        return message != null && !message.isEmpty();
    }

    public List<ValidationError> getErrors() {
        return errors != null ? errors : new ArrayList<>();
    }

    public boolean hasErrors() {
        return errors != null && !errors.isEmpty();
    }

    @Nullable
    public NextAction getNextAction() {
        return nextAction;
    }
}
