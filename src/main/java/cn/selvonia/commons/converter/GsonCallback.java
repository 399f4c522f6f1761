/*
 * Routes Retrofit's two outcomes into success or failure. onResponse stores the answer headers
 * first, then checks the status and the body. onFailure turns the throwable into a RetrofitError.
 * Subclasses must implement success and may override failure, which only logs by default.
 */
package cn.selvonia.commons.converter;

import android.util.Log;

import java.io.IOException;

import okhttp3.Headers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback for an answer that the converters have turned into {@code T} (Gson for
 * beans, the String converter for text). A 2xx answer with a body goes to {@link #success};
 * anything else to {@link #failure}. The headers of the last answer stay readable while
 * {@link #success} runs (ETag for caching, Date for the clock check).
 */
public abstract class GsonCallback<T> implements Callback<T> {

    private static final String TAG = "RetrofitError";

    /**
     * Replaced on every answer and left unchanged by onFailure, so after a failure with no answer,
     * getHeader still returns the previous answer's headers.
     */
    private Headers headers;

    public abstract void success(T result);

    /**
     * The call failed: no answer, an answer outside 2xx, no body, or a body that is not the
     * expected JSON. Logged unless overridden.
     */
    public void failure(RetrofitError error) {
        Log.w(TAG, error.toString());
    }

    /**
     * The ETag header of the last answer, or null.
     */
    public String getETag() {
        return getHeader("ETag");
    }

    /**
     * A header of the last answer, or null.
     */
    public String getHeader(String name) {
        // OkHttp's Headers match the name ignoring case and return the last value when a header
        // repeats.
        return headers == null ? null : headers.get(name);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Stored before branching, so failure can read the headers of an error answer too.
        headers = response.headers();
        if (!response.isSuccessful()) {
            // isSuccessful means a status from 200 to 299; a 404, for example, arrives as a
            // RetrofitError with code 404.
            failure(fromResponse(response));
        } else if (response.body() == null) {
            // A 2xx answer with no body, such as a 204, reaches failure with the EMPTY code rather
            // than success with null.
            failure(emptyBody(response));
        } else {
            success(response.body());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        failure(fromThrowable(t));
    }

    /**
     * For an answer outside 2xx: its status, message and error text.
     */
    private static RetrofitError fromResponse(Response<?> response) {
        String body = null;
        try {
            if (response.errorBody() != null) {
                // string() reads the whole error body and closes it, so it can be read only once.
                body = response.errorBody().string();
            }
        } catch (IOException e) {
            // the error text could not be read; the status still tells what happened
        }
        return new RetrofitError(response.code(), response.message(), body, null);
    }

    private static RetrofitError emptyBody(Response<?> response) {
        return new RetrofitError(RetrofitError.EMPTY, "empty body (HTTP " + response.code() + ")", null, null);
    }

    /**
     * For a call that got no usable answer: no connection (or it broke off), or a body the
     * converter could not read.
     */
    private static RetrofitError fromThrowable(Throwable t) {
        // IOException covers no connection, time-outs and broken streams; any other throwable,
        // including a parser's exception, counts as CONVERSION.
        int code = t instanceof IOException ? RetrofitError.NETWORK : RetrofitError.CONVERSION;
        return new RetrofitError(code, String.valueOf(t.getMessage()), null, t);
    }
}
