/*
 * Finds the distribution channel by opening the installed APK as a zip. It takes the first entry
 * whose name contains "mtchannel" and returns the text after that name's first underscore.
 */
package com.alvodex.teacher.utils.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alvodex.teacher.TeacherApplication;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FlavorU {

    public static String getChannel() {
        Context context = TeacherApplication.context();
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String ret = "";
        ZipFile zipFile = null;
        try {
            // sourceDir is the path of the installed APK. An IOException leaves ret empty, which
            // leads to the fallback.
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.contains("mtchannel")) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // With no matching entry or no underscore, the result is "alvodex".
        String[] split = ret.split("_");
        if (split != null && split.length >= 2) {
            // "META-INF/mtchannel_xyz" splits into "META-INF/mtchannel" of length 18, so the
            // substring starts at 19 and gives "xyz". "a_b_c" gives "b_c".
            return ret.substring(split[0].length() + 1);
        } else {
            return "alvodex";
        }
    }
}
