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

    public ConnectParams(String str, String str2, String str3) {
        this.url = str;
        this.roomId = str2;
        this.agentId = str3;
    }

    private ConnectParams(String str, String str2, String str3, int i) {
        this.url = str;
        this.roomId = str2;
        this.agentId = str3;
        this.index = i;
    }
}
