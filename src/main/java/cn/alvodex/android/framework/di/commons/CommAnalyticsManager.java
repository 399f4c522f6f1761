/*
 * Base class for app start-up work: registerAppEnter runs initPathU, then sets up Fresco with a
 * disk image cache, then initCustom. Subclasses supply the two abstract steps.
 */
package cn.alvodex.android.framework.di.commons;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.io.File;

public abstract class CommAnalyticsManager {

    protected File frescoCacheDir;
    protected Context context;

    public CommAnalyticsManager(Context context) {
        this.context = context;
    }


    public void registerAppEnter() {
        // Must come first: frescoCacheDir is only read by initFresco, so a value set in initPathU
        // is in place before the cache is configured.
        initPathU();
        initFresco();
        initCustom();
    }


    private void initFresco() {
        //图片缓存参数
        DiskCacheConfig.Builder diskCacheConfig = DiskCacheConfig.newBuilder(context);

        diskCacheConfig.setBaseDirectoryPath(frescoCacheDir); //路径
        // Images are cached in a folder named images under frescoCacheDir.
        diskCacheConfig.setBaseDirectoryName("images");

        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig.newBuilder(context)
                .setMainDiskCacheConfig(diskCacheConfig.build())
                .build();

        Fresco.initialize(context, imagePipelineConfig);
    }

    public abstract void initCustom();

    public abstract void initPathU();


}
