/*
 * Holds one authorization entry, made of a name, a type and a nested header, and converts it to
 * and from the login DTO types. fromDto copies the DTO's header name, type and value into a new
 * AuthorizationHeader before it fills the outer fields. toDto rebuilds both DTO objects from the
 * current fields.
 */
package de.rendavia.mticket.model.login;

import de.rendavia.mobileservice.login.dto.AuthorizationDto;
import de.rendavia.mobileservice.login.dto.AuthorizationHeaderDto;

public class Authorization {

    private AuthorizationHeader header;
    private String name;
    private String type;

    /**
     * Calls authorizationDto.getHeader() once for each header field, so a null DTO or a DTO with a
     * null header throws NullPointerException. The result holds its own AuthorizationHeader, not
     * the DTO's header object.
     */
    public static Authorization fromDto(AuthorizationDto authorizationDto) {

        AuthorizationHeader header = new AuthorizationHeader();
        header.setName(authorizationDto.getHeader().getName());
        header.setType(authorizationDto.getHeader().getType());
        header.setValue(authorizationDto.getHeader().getValue());

        Authorization authorization = new Authorization();
        authorization.setHeader(header);
        authorization.setName(authorizationDto.getName());
        authorization.setType(authorizationDto.getType());

        return authorization;
    }

    public AuthorizationHeader getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setHeader(AuthorizationHeader header) {
        this.header = header;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The header must be set before this is called, or header.getName() throws
     * NullPointerException. For example, an instance built with new Authorization() and given only
     * setName("x") fails here.
     */
    public AuthorizationDto toDto() {
        return new AuthorizationDto(name, type, new AuthorizationHeaderDto(header.getName(), header.getType(), header.getValue()));
    }

    /**
     * The header is printed through its own toString, so its format decides how that part looks.
     */
    @Override
    public String toString() {
        return "Authorization{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", header=" + header +
                '}';
    }
}
