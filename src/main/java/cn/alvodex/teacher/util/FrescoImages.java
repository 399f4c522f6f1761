/*
 * Prepares images for Fresco Drawee views: each loader builds an ImageRequest from a URL string or
 * an Android resource id and returns a DraweeController for it. Requests always enable
 * auto-rotation and add ResizeOptions only when both width and height are non-zero. The URL and
 * resource loaders auto-play animations. The blurred loader attaches the given postprocessor and
 * passes sizes of 0, so it never resizes.
 */
package cn.alvodex.teacher.util;

import android.net.Uri;

import cn.selvonia.commons.fresco.BlurPostprocessor;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * Image Processing 中加入通用图像处理工具
 */
public class FrescoImages {

    /**
     * Builds a request from a parsed URL string; loadController uses it.
     */
    private static ImageRequest buildRequest(String url, int viewWidth, int viewHeight) {
        ImageRequestBuilder builder = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url));
        // A zero in either dimension skips resizing, so the image decodes at its own size.
        if (viewWidth != 0 && viewHeight != 0){
            builder.setResizeOptions(new ResizeOptions(viewWidth, viewHeight));
        }
        builder.setAutoRotateEnabled(true);
        ImageRequest request = builder.build();
        return request;
    }

    private static ImageRequest buildResourceRequest(int resId, int viewWidth, int viewHeight) {
        ImageRequestBuilder builder = ImageRequestBuilder
                .newBuilderWithSource(getResourceUri(resId));
        if (viewWidth != 0 && viewHeight != 0) {
            builder.setResizeOptions(new ResizeOptions(viewWidth, viewHeight));
        }
        builder.setAutoRotateEnabled(true);
        return builder.build();
    }


    //图片后处理（如模糊）
    private static ImageRequest buildPostprocessedRequest(String url, int viewWidth, int viewHeight, Postprocessor postprocessor) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (viewWidth != 0 && viewHeight != 0) {
            builder.setResizeOptions(new ResizeOptions(viewWidth, viewHeight));
        }

        // A null postprocessor leaves the request unprocessed.
        if (postprocessor != null){
            builder.setPostprocessor(postprocessor);
        }

        builder.setAutoRotateEnabled(true);
        return builder.build();
    }

    /**
     * 根据资源的 id 得到 资源的 Uri 地址
     */
    public static Uri getResourceUri(int resourceId){
        // Id 0 yields null; any other id becomes a Uri with scheme res and the decimal id as its
        // path, which Fresco reads as a local resource.
        if (resourceId == 0) {
            return null;
        }
        return  new Uri.Builder().scheme("res").path(String.valueOf(resourceId)).build();
    }

    public static DraweeController loadController(String uri, int viewWidth, int viewHeight) {
        // Animated images start playing as soon as they load.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setImageRequest(buildRequest(uri, viewWidth, viewHeight))
                .build();

        return controller;
    }

    public static DraweeController loadResourceController(int resourceId, int viewWidth, int viewHeight) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setImageRequest(buildResourceRequest(resourceId, viewWidth, viewHeight))
                .build();

        return controller;
    }

    public static DraweeController loadBlurredController(String uri, BlurPostprocessor blurPostprocessor) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(buildPostprocessedRequest(uri, 0, 0, blurPostprocessor))
                .build();
        return controller;
    }
}
