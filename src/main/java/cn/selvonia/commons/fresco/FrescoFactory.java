package cn.selvonia.commons.fresco;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

import java.io.File;

/**
 * Fresco controllers and URIs for SimpleDraweeView: images decoded at the size they are shown,
 * blurred backgrounds, local files and drawables. Besides http(s), file:// and res:// URLs, an
 * absolute file path and the "drawable://&lt;id&gt;" form are understood.
 */
public class FrescoFactory {

    private static final String DRAWABLE_PREFIX = "drawable://";

    /** Radius of {@link #blur(String)}: enough to leave only the colours of a face. */
    private static final int BLUR_RADIUS = 25;

    /**
     * Loads the image decoded at about {@code width} x {@code height} pixels (no resize when
     * either is 0 or less).
     */
    public static DraweeController resize(String url, int width, int height) {
        return builder(url, width, height, null).build();
    }

    /**
     * As {@link #resize(String, int, int)}, telling the listener when the image is set or fails.
     */
    @SuppressWarnings("unchecked")
    public static DraweeController resize(String url, int width, int height, ControllerListener listener) {
        return builder(url, width, height, null)
                .setControllerListener((ControllerListener<? super ImageInfo>) listener)
                .build();
    }

    /**
     * As {@link #resize(String, int, int)}, reusing {@code oldController} (Fresco's
     * setOldController) so the view keeps one controller.
     */
    public static DraweeController resize(String url, int width, int height, DraweeController oldController) {
        return builder(url, width, height, null).setOldController(oldController).build();
    }

    /**
     * The image blurred, at its decoded size.
     */
    public static DraweeController blur(String url) {
        return builder(url, 0, 0, new BlurPostprocessor(BLUR_RADIUS)).build();
    }

    /**
     * file:// URI of a local path; null for an empty path.
     */
    public static Uri file(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return Uri.fromFile(new File(path));
    }

    /**
     * res:// URI of a drawable.
     */
    public static Uri drawable(int resId) {
        return UriUtil.getUriForResourceId(resId);
    }

    private static PipelineDraweeControllerBuilder builder(String url, int width, int height,
                                                           Postprocessor postprocessor) {
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true);
        Uri uri = toUri(url);
        if (uri == null) {
            // nothing to load: the view shows its placeholder
            return builder;
        }
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setAutoRotateEnabled(true);
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        if (postprocessor != null) {
            request.setPostprocessor(postprocessor);
        }
        ImageRequest imageRequest = request.build();
        return builder.setImageRequest(imageRequest);
    }

    private static Uri toUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith(DRAWABLE_PREFIX)) {
            try {
                return UriUtil.getUriForResourceId(Integer.parseInt(url.substring(DRAWABLE_PREFIX.length())));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (url.startsWith(File.separator)) {
            return Uri.fromFile(new File(url));
        }
        return Uri.parse(url);
    }
}
