/*
 * Shows an animated alert whose look is chosen by an integer type, with a title, content text, an
 * optional cancel button and a confirm button. The setters record each value in a field and apply
 * it only if the views already exist, and onCreate replays every stored value once it has found
 * the views. Each onStart restores visibility and window alpha, then plays the modal entrance and
 * the type animation. cancel and dismissAnimated run an exit animation instead of closing at once,
 * and the real cancel or dismiss happens only when modalOut ends.
 */
package cn.alvodex.teacher.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvodex.teacher.ResourceIds;
import cn.pedant.SweetAlert.OptAnimationLoader;
import cn.pedant.SweetAlert.ProgressHelper;
import cn.pedant.SweetAlert.SuccessTickView;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

@SuppressWarnings("unused")
public class ResultAlertDialog extends Dialog implements View.OnClickListener {
    //alert type: 1 error, 2 success, 3 warning, 4 custom image, 5 progress
    private Button cancelButton;
    /**
     * A value outside 1 to 5 matches no case in showType or startTypeAnimation, so only the texts
     * and buttons appear.
     */
    private int alertType;
    private TextView titleView;
    private TextView contentView;
    private String title;
    private String content;
    private Drawable customImage;

    private FrameLayout errorFrame;
    private FrameLayout successFrame;
    private FrameLayout progressFrame;

    private ImageView error_x;
    private SuccessTickView successTick;
    private ImageView customImageView;
    private View mask_right, mask_left;
    private FrameLayout warningFrame;

    private Button confirmButton;

    /**
     * Defaults to false, so the cancel button stays hidden unless made visible or given text.
     */
    private boolean showCancelButton;
    private boolean showContentText;
    private String cancelText;
    private String confirmText;

    private Animation errorFrameIn;
    private AnimationSet errorXIn;
    private Animation successBowRotate;
    private AnimationSet successMaskLayout;
    private AnimationSet modalIn;
    private AnimationSet modalOut;
    /**
     * Set by startExitAnimation; it decides whether the end of modalOut cancels or only dismisses
     * the dialog.
     */
    private boolean cancelOnEnd;
    private View rootView;
    private Animation overlayOut;
    private ProgressHelper progressHelper;

    private ButtonClickListener confirmListener;
    private ButtonClickListener cancelListener;

    public interface ButtonClickListener {
        void onButtonClick(ResultAlertDialog alertDialog);
    }

    public ResultAlertDialog(Context context, int alertType) {
        super(context, ResourceIds.Style.alert_dialog);
        // Cancelable, so the back key reaches the overridden cancel and animates out.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        progressHelper = new ProgressHelper(context);
        this.alertType = alertType;

        // Every animation is loaded once here and reused on each show.
        errorFrameIn = OptAnimationLoader.loadAnimation(getContext(), ResourceIds.Anim.error_frame_in);
        errorXIn = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), ResourceIds.Anim.error_x_in);
        // on API 10 and below, remove the alpha animation from the set
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            // Only the first AlphaAnimation child is removed; if none exists, idx ends at the list
            // size and the set is left unchanged.
            List<Animation> childAnims = errorXIn.getAnimations();
            int idx = 0;
            for (; idx < childAnims.size(); idx++) {
                if (childAnims.get(idx) instanceof AlphaAnimation) {
                    break;
                }
            }
            if (idx < childAnims.size()) {
                childAnims.remove(idx);
            }
        }

        successBowRotate = OptAnimationLoader.loadAnimation(getContext(), ResourceIds.Anim.success_bow_roate);
        successMaskLayout = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), ResourceIds.Anim.success_mask_layout);

        modalIn = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), ResourceIds.Anim.modal_in);
        modalOut = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), ResourceIds.Anim.modal_out);
        modalOut.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hides the content at the end of the exit animation, then posts the real
                        // close to the view's queue instead of running it inside this callback.
                        rootView.setVisibility(View.GONE);
                        rootView.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (cancelOnEnd) {
                                            // The super versions are called because this class's
                                            // cancel would start the exit animation again rather
                                            // than closing the dialog.
                                            ResultAlertDialog.super.cancel();
                                        } else {
                                            ResultAlertDialog.super.dismiss();
                                        }
                                    }
                                });
                    }
                });

        // Fades the whole window linearly over 120 ms: at interpolatedTime 0.25 the window alpha
        // is 0.75, and at the end it is 0.
        overlayOut = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(params);
            }
        };
        overlayOut.setDuration(120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.assing_success_dialog);
        // rootView is the window's content frame, which the modal animations move and hide.
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        titleView = (TextView) findViewById(ResourceIds.Id.title_text);
        contentView = (TextView) findViewById(ResourceIds.Id.content_text);

        errorFrame = (FrameLayout) findViewById(ResourceIds.Id.error_frame);
        error_x = (ImageView) errorFrame.findViewById(ResourceIds.Id.error_x);

        successFrame = (FrameLayout) findViewById(ResourceIds.Id.success_frame);
        progressFrame = (FrameLayout) findViewById(ResourceIds.Id.progress_dialog);
        successTick = (SuccessTickView) successFrame.findViewById(ResourceIds.Id.success_tick);
        mask_left = successFrame.findViewById(ResourceIds.Id.mask_left);
        mask_right = successFrame.findViewById(ResourceIds.Id.mask_right);

        customImageView = (ImageView) findViewById(ResourceIds.Id.custom_image);
        warningFrame = (FrameLayout) findViewById(ResourceIds.Id.warning_frame);
        confirmButton = (Button) findViewById(ResourceIds.Id.confirm_button);
        cancelButton = (Button) findViewById(ResourceIds.Id.cancel_button);

        progressHelper.setProgressWheel((ProgressWheel) findViewById(ResourceIds.Id.progressWheel));

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Applies values that setters stored before the views existed. Setting text afterwards can
        // override the visibility: non-null content or cancel text makes that view visible.
        setCancelButtonVisible(showCancelButton);
        setContentTextVisible(showContentText);
        setTitleText(title);
        setContentText(content);
        setCancelButtonText(cancelText);
        setConfirmButtonText(confirmText);
        // skipAnimation is true here because onStart starts the type animation; the type frames
        // are not reset since nothing has been shown yet.
        showType(alertType, true);
    }

    private void resetState() {
        // Hides every type-specific frame, restores the confirm button and its blue background,
        // and clears running animations, so switching type starts from a neutral state.
        customImageView.setVisibility(View.GONE);
        errorFrame.setVisibility(View.GONE);
        successFrame.setVisibility(View.GONE);
        warningFrame.setVisibility(View.GONE);
        progressFrame.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setBackgroundResource(ResourceIds.Drawable.blue_button_background);
        errorFrame.clearAnimation();
        error_x.clearAnimation();
        successTick.clearAnimation();
        mask_left.clearAnimation();
        mask_right.clearAnimation();
    }

    private void startTypeAnimation() {
        // Only the error and success types have entrance animations; the other types appear
        // without one.
        switch (alertType) {
            case 1:
                errorFrame.startAnimation(errorFrameIn);
                error_x.startAnimation(errorXIn);
                break;
            case 2:
                successTick.startTickAnim();
                mask_right.startAnimation(successBowRotate);
                break;
        }
    }

    private void showType(int alertType, boolean skipAnimation) {
        this.alertType = alertType;
        // Before onCreate, rootView is null, so only the type is recorded and onCreate applies it
        // later.
        if (rootView != null) {
            if (!skipAnimation) {
                resetState();
            }
            switch (this.alertType) {
                case 1:
                    errorFrame.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    successFrame.setVisibility(View.VISIBLE);
                    // The success mask set must hold at least two animations: the first goes to
                    // the left mask and the second to the right.
                    List<Animation> animations = successMaskLayout.getAnimations();
                    mask_left.startAnimation(animations.get(0));
                    mask_right.startAnimation(animations.get(1));
                    break;
                case 3:
                    // The warning type turns the confirm button red; resetState turns it blue
                    // again.
                    confirmButton.setBackgroundResource(ResourceIds.Drawable.red_button_background);
                    warningFrame.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    // The image appears only if a drawable was set; otherwise nothing
                    // type-specific is shown.
                    setCustomImage(customImage);
                    break;
                case 5:
                    progressFrame.setVisibility(View.VISIBLE);
                    // The progress type hides the confirm button entirely.
                    confirmButton.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            if (!skipAnimation) {
                startTypeAnimation();
            }
        }
    }


    public ResultAlertDialog setTitleText(String text) {
        title = text;
        // A null title is stored but leaves the view's current text unchanged; the same pattern
        // applies to the other text setters.
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        return this;
    }

    public ResultAlertDialog setCustomImage(Drawable resourceId) {
        customImage = resourceId;
        if (customImageView != null && customImage != null) {
            customImageView.setVisibility(View.VISIBLE);
            customImageView.setImageDrawable(customImage);
        }
        return this;
    }

    public ResultAlertDialog setCustomImageRes(int resourceId) {
        return setCustomImage(getContext().getResources().getDrawable(resourceId));
    }

    public ResultAlertDialog setContentText(String text) {
        content = text;
        if (contentView != null && content != null) {
            setContentTextVisible(true);
            contentView.setText(content);
        }
        return this;
    }

    public ResultAlertDialog setCancelButtonVisible(boolean status) {
        showCancelButton = status;
        if (cancelButton != null) {
            cancelButton.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public ResultAlertDialog setContentTextVisible(boolean status) {
        showContentText = status;
        if (contentView != null) {
            contentView.setVisibility(showContentText ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public ResultAlertDialog setCancelButtonText(String text) {
        cancelText = text;
        if (cancelButton != null && cancelText != null) {
            setCancelButtonVisible(true);
            cancelButton.setText(cancelText);
        }
        return this;
    }

    public ResultAlertDialog setConfirmButtonText(String text) {
        confirmText = text;
        if (confirmButton != null && confirmText != null) {
            confirmButton.setText(confirmText);
        }
        return this;
    }

    @Override
    protected void onStart() {
        // Undoes the effects of a previous exit: modalOut left the root GONE and overlayOut left
        // the window alpha at 0.
        rootView.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1;
        getWindow().setAttributes(params);
        rootView.startAnimation(modalIn);
        startTypeAnimation();
    }

    @Override
    public void cancel() {
        // Back presses and explicit cancel calls both animate out; the actual cancel happens when
        // modalOut ends.
        startExitAnimation(true);
    }

    public void dismissAnimated() {
        startExitAnimation(false);
    }

    private void startExitAnimation(boolean cancel) {
        cancelOnEnd = cancel;
        // overlayOut is attached to the confirm button only so that its frames run; its
        // transformation changes the window's alpha, not the button.
        confirmButton.startAnimation(overlayOut);
        rootView.startAnimation(modalOut);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.Id.cancel_button) {
            // A registered listener replaces the default behaviour, so it has to close the dialog
            // itself; without one, either button dismisses with animation.
            if (cancelListener != null) {
                cancelListener.onButtonClick(ResultAlertDialog.this);
            } else {
                dismissAnimated();
            }
        } else if (v.getId() == ResourceIds.Id.confirm_button) {
            if (confirmListener != null) {
                confirmListener.onButtonClick(ResultAlertDialog.this);
            } else {
                dismissAnimated();
            }
        }
    }
}
