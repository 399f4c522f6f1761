package cn.alvodex.teacher.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/** 读取build.prop */
public class BuildPropReader {
    private final Properties properties;

    /**
     * Every getInstance call reads build.prop under the system root again. An unreadable file
     * throws IOException to the caller.
     */
    private BuildPropReader() throws IOException {
        properties = new Properties();
        properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }

    /**
     * 获取指定key的属性
     *
     * @param key the key to lookup.
     * @param defaultValue what to return if the property doesn't exist.
     * @return the property's value, or defaultValue if there's no such property.
     */
    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public static BuildPropReader getInstance() throws IOException {
        return new BuildPropReader();
    }
}
