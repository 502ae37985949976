package de.rendavia.mticket.model.login;

/**
 * The HTTP header an {@link Authorization} is sent as: its name, and the type and value that make
 * up the header's value.
 */
public class AuthorizationHeader {
    private String name;
    private String type;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The header's name, e.g. "Authorization". */
    public String getHttpHeaderName() {
        return name;
    }

    /** The header's value: the type and the value, e.g. "Bearer token". */
    public String getHttpHeaderValue() {
        return type + " " + value;
    }
}
