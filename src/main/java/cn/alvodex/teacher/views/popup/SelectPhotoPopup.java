/*
 * Full-width, content-height popup on a white background that offers a camera row, a local picture
 * row and an exit row. The caller's listener receives clicks on the first two and tells them apart
 * by view tag, while exit just dismisses. The local picture row can be left out entirely.
 */
package cn.alvodex.teacher.views.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.alvodex.teacher.R;

public class SelectPhotoPopup extends PopupWindow {
    private View contentView;
    private LinearLayout cameraLayout;
    private LinearLayout localPicLayout;
    private LinearLayout exitLayout;

    public SelectPhotoPopup(Activity context, View.OnClickListener listener, boolean localPicVisible) {
        super(context);
        // 初始化layoutInflater
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 设置SelectPhotoPopup的View
        this.contentView = layoutInflater.inflate(R.layout.popupwindow_select_photo, null);

        localPicLayout = (LinearLayout) contentView.findViewById(R.id.ll_local_pic);
        cameraLayout = (LinearLayout) contentView.findViewById(R.id.ll_camera);
        exitLayout = (LinearLayout) contentView.findViewById(R.id.ll_exit);

        // GONE rather than INVISIBLE, so the hidden row takes no space and cannot be clicked.
        if(localPicVisible){
            localPicLayout.setVisibility(View.VISIBLE);
        }else {
            localPicLayout.setVisibility(View.GONE);
        }

        // Tags are Integers: 1 for camera, 2 for local picture and 3 for exit; the listener never
        // sees the exit tag because exit has its own handler.
        localPicLayout.setTag(2);
        cameraLayout.setTag(1);
        exitLayout.setTag(3);

        exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The popup does not dismiss itself on these clicks; the listener must call dismiss if it
        // should close.
        localPicLayout.setOnClickListener(listener);
        cameraLayout.setOnClickListener(listener);

        // 设置弹出窗体的View
        this.setContentView(contentView);

        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个白色的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0xffffffff);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

}
