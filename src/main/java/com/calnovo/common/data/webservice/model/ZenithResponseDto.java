package com.calnovo.common.data.webservice.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every Zenith response: a status flag, the payload under "data" and, when the call
 * failed, an error object under "error". Error bodies of failed HTTP calls use the same shape.
 * Java rather than Kotlin so callers can read the error both as {@code error}/{@code getError()}
 * and through the short accessors {@code error()}/{@code c()}.
 */
public class ZenithResponseDto<T> {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private T data;

    @SerializedName("error")
    private ZenithErrorResponseDto error;

    public ZenithResponseDto() {
    }

    public ZenithResponseDto(boolean status, T data, ZenithErrorResponseDto error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public boolean getStatus() {
        return status;
    }

    /**
     * The status flag alone decides success; a successful response may still carry no data.
     */
    public boolean isSuccess() {
        return status;
    }

    public T data() {
        return data;
    }

    public ZenithErrorResponseDto getError() {
        return error;
    }

    public ZenithErrorResponseDto error() {
        return error;
    }

    public ZenithErrorResponseDto c() {
        return error;
    }
}
