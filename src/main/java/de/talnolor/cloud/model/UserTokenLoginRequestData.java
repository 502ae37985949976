/*
 * Login request data that adds a user token to the tokenized base request, with a builder whose
 * setToken writes into that field.
 */
package de.talnolor.cloud.model;

import app.core.JsonField;

@SuppressWarnings({"WeakerAccess", "unused", "SpellCheckingInspection", "FieldCanBeLocal"})
public class UserTokenLoginRequestData extends TokenizedLoginRequestData {

    @JsonField
    private String userToken;

    public UserTokenLoginRequestData() { }

    // A static setter, so the nested Builder can fill the private field on the instance it holds.
    public static void setUserToken(UserTokenLoginRequestData data, String token) {
        data.userToken = token;
    }

    public static class Builder extends TokenizedLoginRequestData.Builder {

        public Builder() {
            // Gives the base builder a fresh instance of this class, so that setToken's type check
            // passes.
            super(new UserTokenLoginRequestData());
        }

        @Override
        public Builder getThis() {
            return this;
        }

        @Override
        public Builder setToken(String token) {
            // If the held data is of another type, the token is silently not stored, but the
            // builder is still returned.
            if (this.data instanceof UserTokenLoginRequestData) {
                UserTokenLoginRequestData.setUserToken((UserTokenLoginRequestData) this.data, token);
            }
            return this;
        }

    }

}
