package com.bj58.sdk_soonpoint.config;

/**
 * Addresses of the SDK's server.
 */
public class ServerConfig {
    /** The upload server's address: this machine. */
    public static String baseUrl = "http://localhost:8958/";
}
