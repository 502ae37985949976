/*
 * Wraps the list of authorizations read from a login response. The field keeps the snake_case name
 * authorization_types, while the accessors call it authorizations.
 */
package de.rendavia.mticket.model.login;

import java.util.List;

public class LoginResponse {

    private List<Authorization> authorization_types;

    /**
     * Returns the stored list itself, or null if none was set, so changing the returned list
     * changes this response.
     */
    public List<Authorization> getAuthorizations() {
        return authorization_types;
    }

    public void setAuthorizations(List<Authorization> authorizations) {
        this.authorization_types = authorizations;
    }

    @Override
    public String toString() {
        return "LoginResponse{" +
                "authorization_types=" + authorization_types +
                '}';
    }
}
