/* The host's part (not the app's code): on a device, Fresco 1.5 copies a decoded image into the bitmap a postprocessor
 * works on (BasePostprocessor, e.g. the app's BlurPostprocessor on the picture dialog page) through libimagepipeline.so
 * (Bitmaps' native copy), which its AAR ships for Android ABIs only and which a JVM can't load: the pipeline's worker
 * thread then dies and the app's crash reporter ends the process. This Robolectric shadow does the copy with the
 * platform's own bitmap calls: the source's pixels, row by row as they are stored, into the destination's.
 * Registered in robolectric.properties (shadows=...). */
package standin;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.nativecode.Bitmaps;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

@Implements(value = Bitmaps.class, isInAndroidSdk = false)
public class ShadowBitmaps {

    /** The class's static part only loads libimagepipeline.so: its native is the method below. */
    protected static void __staticInitializer__() {
    }

    /** Called by Bitmaps.copyBitmap once it has checked both have the same size and configuration. */
    @Implementation
    protected static void nativeCopyBitmap(Bitmap destination, int destinationStride, Bitmap source, int sourceStride,
                                           int rows) {
        ByteBuffer pixels = ByteBuffer.allocate(sourceStride * rows);
        source.copyPixelsToBuffer(pixels);
        pixels.rewind();
        destination.copyPixelsFromBuffer(pixels);
    }
}
