// Stand-in for OkGo 3's com.lzy.okgo.model.Response, written from the app's calls.
package com.lzy.okgo.model;

/** Outcome of a request: the converted body on success, or the HTTP code / failure message on error. */
public class Response<T> {

    private final T body;
    private final int code;
    private final String message;
    private final Throwable exception;

    public Response(T body, int code, String message, Throwable exception) {
        this.body = body;
        this.code = code;
        this.message = message;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    /** HTTP status code, or -1 when no response arrived. */
    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Throwable getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", message=" + message + ", body=" + body
                + (exception == null ? "" : ", exception=" + exception) + "}";
    }
}
