/*
 * Static helpers that read device memory and storage figures. getMemory fills an
 * ActivityManager.MemoryInfo from the system service. getRamInfo parses the start of /proc/meminfo
 * into a SystemMeminfo in bytes. The two storage methods multiply the StatFs block size by the
 * available or total block count of the data directory.
 */
package cn.alvodex.android.framework.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import cn.alvodex.android.framework.model.SystemMeminfo;
import org.apache.commons.io.IOUtils;
import cn.selvonia.commons.tools.StringU;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class MeminfoU {

    /**
     * 获取内存信息
     *
     * @param context 上下文
     */
    public static ActivityManager.MemoryInfo getMemory(Context context) {
        //获得ActivityManager服务的对象
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得MemoryInfo对象
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        //获得系统可用内存，保存在MemoryInfo对象上
        am.getMemoryInfo(mi);
        return mi;
    }


    /**
     * 获取系统总内存及空闲内存（只读取/proc/meminfo的前两行）
     */
    public static SystemMeminfo getRamInfo() {
        SystemMeminfo systemMeminfo = new SystemMeminfo();
        String fileName = "/proc/meminfo";
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {

            //系统内存信息文件
            fileReader = new FileReader(fileName);

            // Counts lines read; the loop stops after the second line, so MemTotal and MemFree are
            // picked up only when they are the first two entries.
            int count = 0;
            bufferedReader = new BufferedReader(fileReader, 8192);
            String lineMen;
            while ((lineMen = bufferedReader.readLine()) != null) {
                String[] itemS = lineMen.split(":");
                ++count;
                // Example: the line "MemTotal:  2048000 kB" splits at ':' into "MemTotal" and "
                // 2048000 kB". Trimming and splitting on a space then gives "2048000" and "kB",
                // and 2048000 times 1024 gives 2097152000 bytes.
                String trim = itemS[1].trim();
                String[] itemS2 = trim.split(" ");
                String memtotalKey = "MemTotal";
                String trim1 = itemS[0].trim();
                if (StringU.equals(trim1, memtotalKey)) {
                    systemMeminfo.setMemTotal(Long.parseLong(itemS2[0]) * 1024);
                } else if (StringU.equals(trim1, "MemFree")) {
                    systemMeminfo.setMemFree(Long.parseLong(itemS2[0]) * 1024);
                }
                if (count == 2) {
                    break;
                }
            }


            return systemMeminfo;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(bufferedReader);
            IOUtils.closeQuietly(fileReader);
        }

        // Reached after an IOException; the returned object keeps any fields set before the
        // failure and zero for the rest.
        return systemMeminfo;
    }


    /**
     * 返回手机内置存储空间剩余，单位字节byte
     */
    public static long getFreeInternalMemorySize() {
        File sdcardDir = Environment.getDataDirectory();
        StatFs sf = new StatFs(sdcardDir.getPath());
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        // Example: 4096-byte blocks with 1000000 available give 4096000000 bytes; the product is
        // computed in long, which holds values beyond the int range.
        long freeMemory = blockSize * availCount;
        return freeMemory;
    }

    /**
     * 返回手机内置存储空间总大小，单位字节byte
     */
    public static long getTotalInternalMemorySize() {
        File sdcardDir = Environment.getDataDirectory();
        StatFs sf = new StatFs(sdcardDir.getPath());
        long blockSize = sf.getBlockSize();
        long allCount = sf.getBlockCount();
        // Same block arithmetic as the free-space method, but using the total block count instead
        // of the available one.
        long totalMemory = allCount * blockSize;
        return totalMemory;
    }

}
