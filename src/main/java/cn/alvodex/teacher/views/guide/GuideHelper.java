/*
 * Shows a guide bubble next to an anchor view inside a full-screen popup, optionally only once per
 * key. showGuide hands off to showGuideWithListener, which first asks GuideStateStore whether a
 * non-empty key was already shown, then posts work to the anchor so its screen position and size
 * are read later. That work inflates the popup layout, sets the GuideTextView's text and mode,
 * measures it, and turns the mode into margins that place the bubble relative to the anchor, after
 * which the key is recorded. The singleton keeps the latest popup in a field and caches the screen
 * size in static fields.
 */
package cn.alvodex.teacher.views.guide;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;

/**
 * 显示在某个控件旁边
 */
public class GuideHelper {
    private static GuideHelper instance;
    /**
     * Replaced each time a guide is shown; the tap handler dismisses whatever popup this holds at
     * the moment of the tap.
     */
    private PopupWindow popupWindow;

    /**
     * Filled on the first call and not refreshed while non-zero; only mode 101 reads them.
     */
    private static int screenHeight;
    private static int screenWidth;

    /**
     * Creates the shared instance lazily under a class lock the first time it is asked for.
     */
    public static GuideHelper getInstance() {
        if (instance == null) {
            synchronized (GuideHelper.class) {
                if (instance == null) {
                    instance = new GuideHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Same as showGuideWithListener with no dismiss listener.
     */
    public void showGuide(Activity context, final View anchor, final Spannable title, final int mode, String key) {
        showGuideWithListener(context, anchor, title, mode, key, null);
    }

    /**
     * mode picks the placement (0 to 8 or 101; any other value pins the bubble to x 0 at the top
     * offset), and a non-empty key limits the guide to one showing per key. Returns without
     * showing when that key is already recorded or anchor is null.
     */
    public void showGuideWithListener(final Activity context, final View anchor, final Spannable title, final int mode, final String key, final PopupWindow.OnDismissListener listener) {
        // A null or empty key skips the store entirely: the guide shows every time and nothing is
        // recorded.
        if (!TextUtils.isEmpty(key)) {
            if (!GuideStateStore.getInstance(CustomApplication.getAppContext()).shouldShow(key)) return;
        }

        // Read on the calling thread before the anchor check; -1 if the lookup fails.
        final int barHeight = getStatusBarHeight(context);
        // Only filled while either value is still zero, so later calls keep the first sizes even
        // if the display changes.
        if (screenHeight == 0 || screenWidth == 0) {
            screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();
            screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        }

        if (anchor == null) return;
        // Posting defers the reads until the anchor's queued layout work has run, so
        // getLocationOnScreen and getHeight return laid-out values rather than zeros.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);

                int anchorHeight = anchor.getHeight();
                int anchorWidth = anchor.getWidth();

                LayoutInflater layoutInflater = LayoutInflater.from(CustomApplication.getAppContext());
                View subView = layoutInflater.inflate(R.layout.pop_guide, null);
                // Full-screen and focusable, so the bubble is positioned by margins inside this
                // window rather than by popup offsets.
                popupWindow = new PopupWindow(subView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);

                // Any tap on the dimmed layer or the bubble closes the guide; it reads the field,
                // so it dismisses the most recently created popup.
                subView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });

                popupWindow.setBackgroundDrawable(new ColorDrawable(0x60000000));

                if (listener != null) popupWindow.setOnDismissListener(listener);

                GuideTextView tv = (GuideTextView) subView.findViewById(R.id.gtv_content);
                tv.setText(title);
                tv.setMode(mode);
                // A zero spec is UNSPECIFIED, giving the text's natural size; this size is taken
                // before the padding on the arrow side is doubled below, so the offsets use the
                // undoubled size.
                tv.measure(0, 0);
                int guideHeight = tv.getMeasuredHeight();
                int guideWidth = tv.getMeasuredWidth();

                int paddingLeft = tv.getPaddingLeft();
                int paddingTop = tv.getPaddingTop();
                int paddingRight = tv.getPaddingRight();
                int paddingBottom = tv.getPaddingBottom();

                int offsetY;
                // From API 22 on, y is moved up by the status bar height; e.g. anchor at screen y
                // 300, 100 tall, guide 60 tall, bar 48, mode 0 gives y = 300 + 20 - 48 = 272.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    offsetY = 0;
                } else {
                    offsetY = barHeight;
                }
                int x = 0, y = 0;
                // Each case doubles the padding on the side where GuideTextView draws the arrow
                // for the same mode, leaving room for it; the case names follow the arrow side, so
                // mode 0 sits right of the anchor with its arrow pointing left.
                switch (mode) {
                    case 0: { //left
                        tv.setPadding(paddingLeft * 2, paddingTop, paddingRight, paddingBottom);
                        x = location[0] + anchorWidth + 10;
                        y = location[1] + (anchorHeight - guideHeight) / 2 - offsetY;
                    }
                    break;
                    case 1: { //top
                        tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom * 2);
                        x = location[0] + (anchorWidth - guideWidth) / 2;
                        y = location[1] - guideHeight - 10 - offsetY;
                    }
                    break;
                    case 2: { //right
                        tv.setPadding(paddingLeft, paddingTop, paddingRight * 2, paddingBottom);
                        // The right-arrow mode places the bubble left of the anchor with a 30px
                        // gap rather than the 10px used elsewhere.
                        x = location[0] - guideWidth - 30;
                        y = location[1] + (anchorHeight - guideHeight) / 2 - offsetY;

                    }
                    break;
                    case 3: { //bottom
                        tv.setPadding(paddingLeft, paddingTop * 2, paddingRight, paddingBottom);
                        x = location[0] + (anchorWidth - guideWidth) / 2;
                        y = location[1] + anchorHeight + 10 - offsetY;

                    }
                    break;
                    case 4: { //topleft
                        tv.setPadding(paddingLeft, paddingTop * 2, paddingRight, paddingBottom);
                        // The 30 matches GuideTextView's arrow tip at x = 30 in mode 4, so the tip
                        // lands on the anchor's horizontal centre; e.g. anchor x 100, width 80
                        // gives x = 110 and the tip at 140.
                        x = location[0] + anchorWidth / 2 - 30;
                        y = location[1] + anchorHeight + 10 - offsetY;
                        break;
                    }
                    case 5: { //topright
                        tv.setPadding(paddingLeft, paddingTop * 2, paddingRight, paddingBottom);
                        // Mirror of mode 4: the tip sits 30px from the bubble's right edge, so
                        // centre minus guideWidth plus 30 puts it on the anchor's centre.
                        x = location[0] + anchorWidth / 2 - guideWidth + 30;
                        y = location[1] + anchorHeight + 10 - offsetY;
                    }
                    break;
                    case 6:{  //bottomleft
                        tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom * 2);
                        x = location[0] + anchorWidth / 2 - 30;
                        y = location[1] - guideHeight - 10 - offsetY;
                    }
                    break;
                    case 7: { //bottomright
                        tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom * 2);
                        x = location[0] + anchorWidth / 2 - guideWidth + 30;
                        y = location[1] - guideHeight - 10 - offsetY;
                    }
                    break;
                    case 8:{  //centered below the anchor's middle
                        tv.setPadding(paddingLeft, paddingTop * 2, paddingRight, paddingBottom);
                        x = location[0] + anchorWidth / 2 - guideWidth/2;
                        // Puts the bubble's top at the anchor's vertical middle; GuideTextView has
                        // no case for 8 or 101 and draws its top-edge arrow for them.
                        y = location[1] + anchorHeight / 2 - offsetY;
                    }
                    break;
                    case 101:{  // 屏幕3分之一处
                        tv.setPadding(paddingLeft, paddingTop * 2, paddingRight, paddingBottom);
                        // Centred across the cached screen width with its top a third of the way
                        // down, independent of where the anchor is.
                        x = screenWidth /2 - guideWidth/2;
                        y = screenHeight / 3 - offsetY;
                    }
                    break;
                    default:
                        // Unknown modes keep x = 0.
                        y = offsetY;
                        break;
                }

                // The cast requires gtv_content's parent in pop_guide to be a RelativeLayout;
                // these margins are what actually position the bubble.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                layoutParams.setMargins(x, y, 0, 0);
                tv.setLayoutParams(layoutParams);
                // Shown over the whole window from 0,0; the anchor only supplies the window to
                // attach to.
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);

                // Recorded only after showing, so the early returns above never mark the key.
                if (!TextUtils.isEmpty(key)) GuideStateStore.getInstance(CustomApplication.getAppContext()).markShown(key);
            }
        });
    }

    /**
     * Looks up the internal status_bar_height resource id by reflection and resolves it to pixels
     * for this activity; if any step throws, -1 is returned.
     */
    private static int getStatusBarHeight(Activity activity) {
        int x = -1, sbar = -1;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(o).toString());
            sbar = activity.getResources().getDimensionPixelSize(x);
            return sbar;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sbar;
    }

}
