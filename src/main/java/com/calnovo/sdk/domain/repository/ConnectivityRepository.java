package com.calnovo.sdk.domain.repository;

/**
 * The device's network state. Declared in Java so Kotlin callers may read it either as
 * {@code isConnected()} or as the property {@code isConnected}.
 */
public interface ConnectivityRepository {

    /**
     * @return true when a network connection is up.
     */
    boolean isConnected();

    /**
     * @return true when the connection that is up is Wi-Fi.
     */
    boolean isWifi();
}
