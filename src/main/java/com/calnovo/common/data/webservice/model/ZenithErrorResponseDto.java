package com.calnovo.common.data.webservice.model;

import com.google.gson.annotations.SerializedName;

/**
 * Error object of a Zenith response: a dotted error code such as "004.008.007" and a message that
 * can be shown to the user. a() and b() are the short accessors for code and message.
 */
public class ZenithErrorResponseDto {

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    public ZenithErrorResponseDto() {
    }

    public ZenithErrorResponseDto(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String message() {
        return message;
    }

    public String a() {
        return code;
    }

    public String b() {
        return message;
    }
}
