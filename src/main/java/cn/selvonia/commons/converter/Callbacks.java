package cn.selvonia.commons.converter;

import android.util.Log;

import java.io.IOException;

import retrofit2.Response;

/**
 * What the callbacks of this package share: turning a failed call or answer into a
 * {@link RetrofitError}.
 */
final class Callbacks {

    private static final String TAG = "RetrofitError";

    private Callbacks() {
    }

    /**
     * For an answer outside 2xx: its status, message and error text.
     */
    static RetrofitError fromResponse(Response<?> response) {
        String body = null;
        try {
            if (response.errorBody() != null) {
                body = response.errorBody().string();
            }
        } catch (IOException e) {
            // the error text could not be read; the status still tells what happened
        }
        return new RetrofitError(response.code(), response.message(), body, null);
    }

    /**
     * For a call that got no usable answer: no connection (or it broke off), or a body the
     * converter could not read.
     */
    static RetrofitError fromThrowable(Throwable t) {
        int code = t instanceof IOException ? RetrofitError.NETWORK : RetrofitError.CONVERSION;
        return new RetrofitError(code, String.valueOf(t.getMessage()), null, t);
    }

    static RetrofitError emptyBody(Response<?> response) {
        return new RetrofitError(RetrofitError.EMPTY, "empty body (HTTP " + response.code() + ")", null, null);
    }

    /**
     * What a callback does with a failure when its user does not handle it.
     */
    static void log(RetrofitError error) {
        Log.w(TAG, error.toString());
    }
}
