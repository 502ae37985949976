/*
 * Carries one user's account data: a numeric id, organisation name and id, push-user and rights
 * objects, a user token and a validity state. The fields carry @JsonField markers and start at
 * defaults of -1, empty strings, null and ValidType.FALSE until they are set. Getters hand out the
 * stored values, except that the two object fields come back as new org.json copies.
 */
package de.talnolor.cloud.model;

import app.core.JsonField;
import app.core.JsonObject2;

import org.json.JSONObject;

@SuppressWarnings("SpellCheckingInspection")
public class UserDto {

    @JsonField
    private Integer id = -1;
    @JsonField
    private String organisation = "";
    @JsonField
    private String organisationId = "";

    @JsonField
    private JsonObject2 pushUser;
    @JsonField
    private JsonObject2 rights;
    @JsonField
    private String userToken;
    @JsonField
    private ValidType validType = ValidType.FALSE;

    public UserDto() {
        super();
    }

    public Integer getId() {
        return id;
    }

    public String getOrganisation() {
        return organisation;
    }

    public String getOrganisationId() {
        return organisationId;
    }

    /**
     * Copies by turning the stored object into text and parsing it again. A null field stays null,
     * and any failure while parsing gives an empty JSONObject instead of an exception.
     */
    public JSONObject getPushUser() {
        try {
            return pushUser == null ? null : new JSONObject(pushUser.toString());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Uses the same copy rule as getPushUser: null stays null, and a parse failure gives an empty
     * object.
     */
    public JSONObject getRights() {
        try {
            return rights == null ? null : new JSONObject(this.rights.toString());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public String getUserToken() {
        return userToken;
    }

    public ValidType getValidType() {
        return validType;
    }

}
