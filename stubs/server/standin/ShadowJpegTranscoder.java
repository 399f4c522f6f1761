/* The host's part (not the app's code): on a device, Fresco 1.5 resizes and rotates a JPEG before decoding it through
 * libimagepipeline.so (JpegTranscoder's native transcoder), which its AAR ships for Android ABIs only and which a JVM
 * can't load: the pipeline's worker thread then dies with an UnsatisfiedLinkError (and the app's crash reporter ends
 * the process). This Robolectric shadow does the transcoding with the platform's own JPEG codec: decode, scale by
 * scaleNumerator/8, rotate, encode at the quality asked. Registered in robolectric.properties (shadows=...). */
package standin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.facebook.imagepipeline.nativecode.JpegTranscoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Implements(value = JpegTranscoder.class, isInAndroidSdk = false)
public class ShadowJpegTranscoder {

    /** The class's static part only loads libimagepipeline.so: its native is the method below. */
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void nativeTranscodeJpeg(InputStream in, OutputStream out, int rotationAngle, int scaleNumerator,
                                              int quality) throws IOException {
        // BitmapFactory also decodes PNG, WebP or GIF input here and re-encodes it as JPEG,
        // whereas Fresco's native transcoder reads its input through libjpeg and rejects anything
        // that is not JPEG.
        Bitmap source = BitmapFactory.decodeStream(in);
        if (source == null) {
            throw new IOException("not an image the JPEG codec reads");
        }
        Matrix matrix = new Matrix();
        float scale = scaleNumerator / (float) JpegTranscoder.SCALE_DENOMINATOR;
        matrix.postScale(scale, scale);
        matrix.postRotate(rotationAngle);
        Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (!result.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
            throw new IOException("the JPEG codec could not write the image");
        }
    }
}
