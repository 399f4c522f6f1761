/*
 * Describes one server by name, host, port, API path, CM url and DB name, and derives strings from
 * host, port and API path. The derived methods read the fields at call time, so they reflect the
 * latest setters.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

public class ServerInfo implements Serializable {
    private String serverName;
    private String serverHost;
    private String serverPort;
    private String serverApiurl;
    private String serverCMUrl;
    private String serverDBName;

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerHost() {
        return serverHost;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public String getServerPort() {
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public String getServerApiurl() {
        return serverApiurl;
    }

    public void setServerApiurl(String serverApiurl) {
        this.serverApiurl = serverApiurl;
    }

    /**
     * Returns the host with everything up to and including the first // removed, e.g. x//y gives
     * y. It returns an empty string when the host has no //, and throws NullPointerException when
     * serverHost is null.
     */
    public String dbname() {
        boolean isHttp = serverHost.contains("//");
        return isHttp ? serverHost.substring(serverHost.indexOf("//")+2) : "";
    }

    /**
     * Joins the parts with no separator between host and port, so the port must carry its own
     * colon: host H, port :P and API path A give H:P/A. A null part prints as null.
     */
    public String fullurl() {
        return serverHost  + serverPort + "/" + serverApiurl;
    }

    public String getServerCMUrl() {
        return serverCMUrl;
    }

    public void setServerCMUrl(String serverCMUrl) {
        this.serverCMUrl = serverCMUrl;
    }

    /**
     * Leaves out serverCMUrl and serverDBName.
     */
    @Override
    public String toString() {
        return "ServerInfo{" +
                "serverName='" + serverName + '\'' +
                ", serverHost='" + serverHost + '\'' +
                ", serverPort='" + serverPort + '\'' +
                ", serverApiurl='" + serverApiurl + '\'' +
                '}';
    }

    public String getServerDBName() {
        return serverDBName;
    }

    public void setServerDBName(String serverDBName) {
        this.serverDBName = serverDBName;
    }

    /**
     * Builds the same string as fullurl from the same three fields.
     */
    public String serverBase() {
        return serverHost  + serverPort + "/" + serverApiurl;
    }
}
