package cn.selvonia.commons.converter;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback for a raw body (a file to save): hands on the ResponseBody, which the
 * receiver reads and closes.
 */
public abstract class StreamCallback implements Callback<ResponseBody> {

    public abstract void success(ResponseBody response);

    /**
     * The call failed: no answer, an answer outside 2xx, or no body. Logged unless overridden.
     */
    public void failure(RetrofitError error) {
        Callbacks.log(error);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            failure(Callbacks.fromResponse(response));
        } else if (response.body() == null) {
            failure(Callbacks.emptyBody(response));
        } else {
            success(response.body());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        failure(Callbacks.fromThrowable(t));
    }
}
