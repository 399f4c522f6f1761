/*
 * Resolves a storage root on each call and creates named subfolders under it. The root is the
 * app's own writable folder on external storage when there is one, otherwise a private internal
 * folder. The single shared instance comes from a lazily loaded holder class. Callers go through
 * generatePath, which asks getStorageRoot afresh every time, so a card removed later sends new
 * folders to internal storage.
 */
package cn.selvonia.commons.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储目录: builds the app's folders under one storage root, which is the app's external files
 * area when a card is mounted and writable, else its private internal storage.
 */
public class PathUtils {

    private PathUtils() {
    }

    public static PathUtils getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The folder {@code <root>/<prefix>/<name>}, created if missing. An empty prefix puts it
     * straight under the root.
     */
    public File generatePath(String prefix, String name, Context context) {
        File base = getStorageRoot(context);
        if (!StringU.isEmpty(prefix)) {
            base = new File(base, prefix);
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            // Example: prefix "cache" and name "img" give <root>/cache/img, and mkdirs also makes
            // any missing parents.
            dir.mkdirs();
        }
        return dir;
    }

    private File getStorageRoot(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File external = context.getExternalFilesDir(null);
            // the parent of files/ is the app's own external folder, removed with the app
            File root = external == null ? null : external.getParentFile();
            if (root != null && root.canWrite()) {
                return root;
            }
        }
        // getDir creates the folder when it is missing; Android stores it as app_Alvodex in the
        // app's data directory.
        return context.getDir("Alvodex", Context.MODE_PRIVATE);
    }

    private static class InstanceHolder {
        /**
         * Built when InstanceHolder is first loaded, which happens on the first getInstance call;
         * JVM class loading makes that happen once.
         */
        private static final PathUtils instance = new PathUtils();
    }
}
