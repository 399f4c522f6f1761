/*
 * Keeps one popup object per activity in a static field and fills it with a list of classmates. On
 * each show it picks one at random, binds the name and avatar, and adds the inflated layout to the
 * window manager once. The showing flag keeps addView and removeView paired: show adds only when
 * not showing, dismiss removes only when showing, and clearInstance dismisses before it drops the
 * static reference.
 */
package com.alvodex.teacher.views.callpopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.alvodex.teacher.model.ClassMate;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 课上随机点名的浮窗: holds the classmates as cards and, on show, puts one of them picked at random
 * (avatar and name) in a floating window over the course. One popup per activity; a tap on it
 * closes it.
 */
public class ClassmatesCallPopup {
    /**
     * Shared by getInstance and clearInstance; every read and write is guarded by the class lock.
     */
    private static ClassmatesCallPopup instance;

    private final Activity activity;
    private final WindowManager windowManager;
    private final View rootView;
    private final SimpleDraweeView avatarView;
    private final TextView nameView;
    private final List<ClassMate> cards = new ArrayList<>();
    private final Random random = new Random();
    private boolean showing;

    /**
     * The popup of this activity: a new one when the activity changed or clearInstance ran.
     */
    public static ClassmatesCallPopup getInstance(Activity activity) {
        synchronized (ClassmatesCallPopup.class) {
            // Activities are compared by identity, so a new activity object always gets a fresh
            // popup with its own view.
            if (instance == null || instance.activity != activity) {
                instance = new ClassmatesCallPopup(activity);
            }
            return instance;
        }
    }

    private ClassmatesCallPopup(Activity activity) {
        this.activity = activity;
        // Taken from the application context, so it is not tied to the activity's window.
        windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_classmates_call, null);
        avatarView = (SimpleDraweeView) rootView.findViewById(R.id.sdv_call_avatar);
        nameView = (TextView) rootView.findViewById(R.id.tv_call_name);
        rootView.setOnClickListener(v -> dismiss());
    }

    /**
     * Copies the given list, so later changes to it do not change the cards; null leaves no cards.
     */
    public void setCards(List<ClassMate> students) {
        cards.clear();
        if (students != null) {
            cards.addAll(students);
        }
    }

    public void clearCards() {
        cards.clear();
    }

    /**
     * Shows a classmate picked at random in a window of the given type (an overlay or toast window
     * type, see WindowManager.LayoutParams). Nothing is shown without classmates.
     */
    public void show(int windowType) {
        if (cards.isEmpty() || activity.isFinishing()) {
            return;
        }
        // nextInt gives 0..size-1, so each card is equally likely and the same classmate may come
        // twice in a row.
        ClassMate classMate = cards.get(random.nextInt(cards.size()));
        nameView.setText(classMate.getRealname());
        if (!TextUtils.isEmpty(classMate.getFigure_url())) {
            avatarView.setImageURI(Uri.parse(classMate.getFigure_url()));
        } else {
            // Clears the avatar so the previous classmate's picture is not left on screen.
            avatarView.setImageURI((Uri) null);
        }
        // While the popup is already showing, only the text and avatar change, because adding the
        // same view a second time would make the window manager throw.
        if (!showing) {
            // FLAG_NOT_FOCUSABLE leaves key input with the activity under the window.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.CENTER;
            windowManager.addView(rootView, params);
            showing = true;
        }
    }

    public void dismiss() {
        if (showing) {
            windowManager.removeView(rootView);
            showing = false;
        }
    }

    /**
     * Closes the window and forgets this popup; the next getInstance builds a new one.
     */
    public void clearInstance() {
        dismiss();
        synchronized (ClassmatesCallPopup.class) {
            // The field is cleared only when it still points here, so an older popup cannot drop a
            // newer one.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
