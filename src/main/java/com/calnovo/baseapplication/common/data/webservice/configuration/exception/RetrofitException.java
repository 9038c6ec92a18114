package com.calnovo.baseapplication.common.data.webservice.configuration.exception;

import com.calnovo.common.domain.exception.CalnovoException;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Failure of a Retrofit call, with its kind: {@link Kind#NETWORK} when the request could not be
 * completed, {@link Kind#HTTP} when the server answered with a non-2xx status (the error body can
 * then be read with {@link #getErrorBodyAs(Class)}), {@link Kind#UNEXPECTED} for anything else,
 * such as a body that could not be parsed.
 * Java rather than Kotlin so callers can read the kind both as {@code kind} and {@code getKind()}.
 */
public class RetrofitException extends CalnovoException {

    /**
     * The kinds are plain ints, so callers can switch on the numbers as well as on these names.
     */
    public static final class Kind {
        public static final int UNEXPECTED = 0;
        public static final int NETWORK = 1;
        public static final int HTTP = 2;

        private Kind() {
        }
    }

    private final Response<?> response;
    private final int kind;
    private final Retrofit retrofit;

    RetrofitException(String message, Response<?> response, int kind, Throwable exception,
                      Retrofit retrofit) {
        super(message, exception);
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    public static RetrofitException httpError(String url, Response<?> response, Retrofit retrofit) {
        String message = response.code() + " " + response.message() + " (" + url + ")";
        return new RetrofitException(message, response, Kind.HTTP, null, retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, Kind.UNEXPECTED, exception, null);
    }

    public int getKind() {
        return kind;
    }

    /**
     * Parses the error body of an HTTP failure with the converter of the Retrofit instance that
     * made the call. Throws IOException when there is no error body (the failure was not an HTTP
     * one) or when it can't be read or parsed.
     */
    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        if (response == null || response.errorBody() == null || retrofit == null) {
            throw new IOException("No error body: " + getMessage());
        }
        ResponseBody errorBody = response.errorBody();
        Converter<ResponseBody, T> converter =
                retrofit.responseBodyConverter(type, new Annotation[0]);
        try {
            return converter.convert(errorBody);
        } catch (RuntimeException e) {
            // Gson reports malformed JSON with unchecked exceptions; callers handle IOException.
            throw new IOException(e);
        }
    }
}
