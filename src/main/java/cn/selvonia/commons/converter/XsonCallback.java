/*
 * Sits between StringCallback and the receiver: the text from success(String) is parsed, and the
 * envelope goes to success(XsonObject).
 */
package cn.selvonia.commons.converter;

import org.json.JSONException;

/**
 * A String callback for an answer in the {returnCode, returnMsg, data} envelope: hands on an
 * {@link XsonObject} whatever the returnCode (the receiver checks it). Text that is not a JSON
 * object is a failure with code {@link RetrofitError#CONVERSION}.
 */
public abstract class XsonCallback extends StringCallback {

    public abstract void success(XsonObject result);

    @Override
    public void success(String result) {
        XsonObject xsonObject;
        try {
            xsonObject = new XsonObject(result);
        } catch (JSONException e) {
            // The unparsed text goes into the error's body, so failure can see what the server
            // sent, for example an HTML error page.
            failure(new RetrofitError(RetrofitError.CONVERSION, e.getMessage(), result, e));
            return;
        }
        success(xsonObject);
    }
}
