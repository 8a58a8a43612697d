package com.raltetix.rs.analytics;

/**
 * Only the private constructor sets index, so instances built with the public constructor keep
 * index 0.
 */
public final class ConnectParams {

    public String url = "";

    public String roomId = "";

    public String agentId = "";

    public int index = 0;

    public ConnectParams(String url, String roomId, String agentId) {
        this.url = url;
        this.roomId = roomId;
        this.agentId = agentId;
    }

    private ConnectParams(String url, String roomId, String agentId, int index) {
        this.url = url;
        this.roomId = roomId;
        this.agentId = agentId;
        this.index = index;
    }
}
