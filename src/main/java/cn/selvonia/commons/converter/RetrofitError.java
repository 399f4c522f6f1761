/*
 * An unchecked exception carrying a numeric code and the optional answer text. The callbacks build
 * it and pass it to failure rather than throw it; the cause keeps the original throwable when
 * there is one.
 */
package cn.selvonia.commons.converter;

/**
 * Why a request handed to one of the callbacks failed. {@link #getCode()} is the HTTP status of
 * an answer outside 2xx (with the answer's text in {@link #getBody()}), or one of
 * {@link #NETWORK} (the server could not be reached), {@link #CONVERSION} (the answer could not
 * be read as the expected type) and {@link #EMPTY} (a 2xx answer without a body).
 */
public class RetrofitError extends RuntimeException {

    /**
     * 1 to 3 lie below every HTTP status, which starts at 100, so checking getCode() < 100
     * separates these codes from HTTP ones.
     */
    public static final int NETWORK = 1;
    public static final int CONVERSION = 2;
    public static final int EMPTY = 3;

    private final int code;
    private final String body;

    public RetrofitError(int code, String message, String body, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    /**
     * The text of the error answer; null when there was no answer.
     */
    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        // The body is printed in full, so a large error page makes a long log line.
        return "RetrofitError{code=" + code + ", message=" + getMessage() + ", body=" + body + "}";
    }
}
