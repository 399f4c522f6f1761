/*
 * Supplies Retrofit with a String reader only for String return types. Returning null for other
 * types lets Retrofit ask the next factory. Retrofit uses the first factory that answers, and
 * Gson's answers for every type, so this one must be added before Gson for String calls to get the
 * raw text.
 */
package cn.selvonia.commons.converter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads a body as plain text when the call asks for a String; every other type is left to the
 * converters added after this one (Gson).
 */
public class StringConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                // string() reads the whole body into memory with the body's charset and closes it.
                return value.string();
            }
        };
    }
}
