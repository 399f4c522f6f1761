/*
 * Base for OSS uploads that reads the bucket and region once at construction and builds
 * time-stamped paths for figure images.
 */
package cn.alvodex.teacher.ui.commons;

import cn.alvodex.teacher.model.OssConfig;
import cn.alvodex.teacher.util.StaticResources;

public abstract class OssUploadBase extends BaseRepository {
    String bucket;
    String region;

    public OssUploadBase() {
        loadOssConfig();
    }

    /**
     * 加载Oss配置
     */
    protected void loadOssConfig() {
        OssConfig ossConfig = StaticResources.loadAvatarConfig().getOssConfig();
        // A missing OSS config yields empty bucket and region strings rather than null.
        bucket = ossConfig != null ? ossConfig.getBucket() : "";
        region = ossConfig != null ? ossConfig.getRegion() : "";
    }

    public String buildFigurePath(String folderLevel1, String folderLevel2)  {
        // Whole seconds, so folders a and b at time 1000 give a/b/figure/1000.jpg, and calls
        // within one second share that path.
        long time = System.currentTimeMillis() / 1000;

        return folderLevel1 + "/" +
                    folderLevel2 + "/figure/" +
                    time + ".jpg";
    }
}
