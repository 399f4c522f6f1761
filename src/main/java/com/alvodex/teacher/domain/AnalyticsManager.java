/*
 * Sets up the app at start: resource directories, two image libraries and the chat SDK, all bound
 * to the application context. registerAppEnter runs these steps in order. initImageLoader can be
 * called alone, but it reads its disk cache folder from PathU.
 */
package com.alvodex.teacher.domain;

import android.content.Context;

import com.alvodex.teacher.utils.tools.PathU;
import com.easemob.chat.EMChat;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Analytics Manager
 */
public class AnalyticsManager {

    private Context context;

    public AnalyticsManager(Context context){
        this.context = context;
    }

    public void registerAppEnter(){
        // Runs first because initImageLoader below takes its disk cache directory from this same
        // PathU instance.
        PathU.getInstance().initDirs("","",context.getApplicationContext());
        initImageLoader(context.getApplicationContext());
        EMChat.getInstance().init(context.getApplicationContext());
        EMChat.getInstance().setDebugMode(false);
    }

    public static void initImageLoader(Context context) {
        Fresco.initialize(context);//初始化Fresco
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration
                .Builder(context);
        // Loads at minimum thread priority, keeps one decoded size per image in memory, and serves
        // the newest queued request first.
        config.threadPriority(Thread.MIN_PRIORITY);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCache(new UnlimitedDiskCache(PathU.getInstance().getUilPath()));
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        // Cache file names come from the hash code of each image URI.
        config.diskCacheFileNameGenerator(new HashCodeFileNameGenerator());
        config.defaultDisplayImageOptions(options);
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
    }
}
