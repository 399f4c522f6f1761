package cn.selvonia.commons.converter;

/**
 * A Retrofit callback for a String answer: hands on the raw text (the StringConverterFactory
 * reads it). Failures, ETag and headers work as in {@link GsonCallback}.
 */
public abstract class StringCallback extends GsonCallback<String> {
}
