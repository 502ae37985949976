package de.rendavia.mticket.model.manifest;

/**
 * The credentials for one htaccess-protected location of the shop's resources (protocol, host,
 * port, realm), as the manifest gives them and the htaccess table keeps them.
 */
public class SimpleHtaccessStorageEntry {
    private String protocol;
    private int port;
    private String host;
    private String realm;
    private String username;
    private String password;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getRealm() {
        return realm;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
