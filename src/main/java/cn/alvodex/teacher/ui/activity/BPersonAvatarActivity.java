/*
 * Shows one image in a photo view and closes when it is tapped. onPreCreate takes the image URL
 * from the bundle. bindViews loads the image through a Fresco controller, whose listener passes
 * the decoded size to the view once the final image arrives.
 */
package cn.alvodex.teacher.ui.activity;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.constants.ExtraKeys;
import cn.alvodex.teacher.util.StringArrays;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.views.photodraweeview.PhotoDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class BPersonAvatarActivity extends BaseActivity {

    PhotoDraweeView photoView;

    private String url;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // With no bundle, or no entry under the key, url stays null.
        url = savedInstanceState.getString(ExtraKeys.IMAGE_URL);
    }

    @Override
    protected void bindViews() {
        // photoView is assigned only here, and bindListeners dereferences it, so this method has
        // to run first.
        photoView = (PhotoDraweeView) findViewById(R.id.iv_photo_view);
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        // An empty url is replaced by a res: URI that names the default avatar drawable by its
        // resource id.
        Uri uri = Uri.parse(StringArrays.isEmpty(url) ? "res://cn.alvodex.android.teacher.foreign/" + R.drawable.default_avator : url);
        controller.setUri(uri);
        // Passing the view's current controller lets Fresco reuse it instead of building a fresh
        // one.
        controller.setOldController(photoView.getController());
        controller.setControllerListener(new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                onFinalImageReady(id, (ImageInfo) imageInfo, animatable);
            }

            public void onFinalImageReady(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // The decoded width and height are handed to the view. Null info or a cleared view
                // skips that.
                if (imageInfo == null || photoView == null) {
                    return;
                }
                photoView.setImageSize(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        photoView.setController(controller.build());
        photoView.setOnPhotoTapListener(this::onPhotoTapped);
    }

    private void onPhotoTapped(View view, float x, float y) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_photo;
    }


    private void onPhotoTapClosed(View v, float x, float y) {
        finish();
    }

    @Override
    public void bindListeners() {
        // Whichever of this listener and the one set in bindViews is registered last wins, and
        // both finish the activity.
        photoView.setOnPhotoTapListener((view, x,y) -> {
            onPhotoTapClosed(view, x, y);
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initComponents() {

    }
}
