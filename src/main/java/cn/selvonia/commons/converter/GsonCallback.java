package cn.selvonia.commons.converter;

import okhttp3.Headers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback for an answer that the Gson converter has turned into {@code T}. The
 * headers of the last answer stay readable while {@link #success} runs (ETag for caching, Date
 * for the clock check).
 */
public abstract class GsonCallback<T> implements Callback<T> {

    private Headers headers;

    public abstract void success(T result);

    /**
     * The call failed: no answer, an answer outside 2xx, no body, or a body that is not the
     * expected JSON. Logged unless overridden.
     */
    public void failure(RetrofitError error) {
        Callbacks.log(error);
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
        return headers == null ? null : headers.get(name);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        headers = response.headers();
        if (!response.isSuccessful()) {
            failure(Callbacks.fromResponse(response));
        } else if (response.body() == null) {
            failure(Callbacks.emptyBody(response));
        } else {
            success(response.body());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        failure(Callbacks.fromThrowable(t));
    }
}
