package cn.selvonia.commons.converter;

import okhttp3.ResponseBody;

/**
 * A Retrofit callback for a raw body (a file to save): hands on the ResponseBody, which the
 * receiver reads and closes. Failures work as in {@link GsonCallback}.
 */
public abstract class StreamCallback extends GsonCallback<ResponseBody> {
}
