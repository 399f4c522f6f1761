/*
 * Reads the preview sizes a Camera reports, and provides a comparator that orders those sizes by
 * height and then by width, both ascending.
 */
package cn.alvodex.teacher.util;

import android.hardware.Camera;

import java.util.Comparator;
import java.util.List;

public class CameraUtils {
    private CameraUtils() {
    }

    public static List<Camera.Size> getSupportedPreviewSizes(Camera camera) {
        return camera.getParameters().getSupportedPreviewSizes();
    }

    public static class SizeComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareSizes((Camera.Size) o1, (Camera.Size) o2);
        }

        public int compareSizes(Camera.Size lhs, Camera.Size rhs) {
            // Height is compared first and width only breaks ties, so a 1280x720 size sorts before
            // 640x1080 because 720 is less than 1080.
            if (lhs.height != rhs.height) {
                return lhs.height - rhs.height;
            }
            return lhs.width - rhs.width;
        }
    }

}
