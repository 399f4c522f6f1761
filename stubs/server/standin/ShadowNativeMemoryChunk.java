/* The host's part (not the app's code): on a device, Fresco 1.5 keeps encoded images in native memory through
 * libimagepipeline.so (NativeMemoryChunk's natives: malloc, free, memcpy), which its AAR ships for Android ABIs only and
 * which a JVM can't load. This Robolectric shadow gives those natives on the host's own memory (allocate, free, copy),
 * so the image pipeline fetches and decodes as on a device. Registered in robolectric.properties (shadows=...). */
package standin;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

@Implements(value = NativeMemoryChunk.class, isInAndroidSdk = false)
public class ShadowNativeMemoryChunk {
    private static final Unsafe MEMORY = unsafe();
    private static final long BYTES = Unsafe.ARRAY_BYTE_BASE_OFFSET;

    private static Unsafe unsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The class's static part only loads libimagepipeline.so: its natives are the methods below. */
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long nativeAllocate(int size) {
        return MEMORY.allocateMemory(size);
    }

    @Implementation
    protected static void nativeFree(long address) {
        MEMORY.freeMemory(address);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
        // Unsafe.copyMemory does not check offset and count against the array's length, so an
        // out-of-range copy writes past the array here; the native's JNI array-region copy throws
        // ArrayIndexOutOfBoundsException instead.
        MEMORY.copyMemory(null, address, array, BYTES + offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
        MEMORY.copyMemory(array, BYTES + offset, null, address, count);
    }

    @Implementation
    protected static void nativeMemcpy(long destination, long source, int count) {
        MEMORY.copyMemory(source, destination, count);
    }

    @Implementation
    protected static byte nativeReadByte(long address) {
        return MEMORY.getByte(address);
    }
}
