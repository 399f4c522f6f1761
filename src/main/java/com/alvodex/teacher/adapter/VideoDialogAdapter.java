/*
 * Lists the lines of a video dialog in a ListView, one row per DialogActorBean, showing its
 * script, its translation and an avatar for the speaking actor. A row uses the right-side layout
 * only when the list has at most two lines and the row's index is even; every other row uses the
 * left-side layout. getItemViewType and getView test the same condition, so a recycled view always
 * carries the holder type getView expects. The actors array maps actor keys to names that feed the
 * avatar lookup.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selvonia.commons.fresco.FrescoFactory;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.DialogActorBean;
import cn.alvodex.teacher.util.RegexHelper;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VideoDialogAdapter extends BaseAdapter {
    private List<DialogActorBean> beans;
    /**
     * Entries split on ':' into a key that is compared with the bean's actor, and a name used for
     * the avatar path.
     */
    private String[] actors;
    private Context context;
    private boolean isShowTranslation;

    /**
     * Only read in getView, so rows already on screen change only after the list is redrawn, e.g.
     * through notifyDataSetChanged.
     */
    public void setIsShowTranslation(boolean b) {
        this.isShowTranslation = b;
    }

    public VideoDialogAdapter(Context c, List<DialogActorBean> beans, String[] actors) {
        this.context = c;
        this.beans = beans;
        this.actors = actors;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With two lines the types are [0, 1]; with one line, [0]; with three or more lines, every
        // row is type 1 (left).
        return (getCount() <= 2 && position % 2 == 0) ? 0 : 1;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolderRight viewHolderRight = null;
        ViewHolderLeft viewHolderLeft = null;
        DialogActorBean bean = beans.get(i);
        if (view == null) {
            if (getCount() <= 2 && i % 2 == 0) {
                view = View.inflate(context, R.layout.item_video_dialog_right, null);
                viewHolderRight = new ViewHolderRight(view);
                view.setTag(viewHolderRight);
            } else {
                view = View.inflate(context, R.layout.item_video_dialog_left, null);
                viewHolderLeft = new ViewHolderLeft(view);
                view.setTag(viewHolderLeft);
            }
        } else {
            if (getCount() <= 2 && i % 2 == 0) {
                viewHolderRight = (ViewHolderRight) view.getTag();
            } else {
                viewHolderLeft = (ViewHolderLeft) view.getTag();
            }
        }
        // Stays empty when actors is null or no key matches. When several entries match, the last
        // one wins.
        String name = "";
        if (this.actors != null) {
            for (String actor : this.actors) {
                String[] strings = StringU.split(actor, ":");
                // Compares the key after RegexHelper.removeQuotes with the bean's actor; on a
                // match, the text after the first ':' becomes the name.
                if (StringU.equals(RegexHelper.removeQuotes(strings[0]), bean.getActor())) {
                    name = strings[1];
                }
            }
        }
        if (getCount() <= 2 && i % 2 == 0) {
            // The same condition that picked the holder above ensures that this one was set.
            assert viewHolderRight != null;
            viewHolderRight.tvContentRight.setText(bean.getScript());
            viewHolderRight.tvTranslationRight.setText(bean.getTranslation());
            if (isShowTranslation) {
                viewHolderRight.tvTranslationRight.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the translation's space in the layout, so switching translations
                // on or off does not change the row height.
                viewHolderRight.tvTranslationRight.setVisibility(View.INVISIBLE);
            }
            // The right side passes getDefaultActor as the fallback, and the left side passes
            // getDefaultActor1.
            setImage(viewHolderRight.ivAvatarRight, ResourceU.getActorNameByPathF(name, bean.getActor(), ResourceU.getDefaultActor()));
        } else {
            assert viewHolderLeft != null;
            viewHolderLeft.tvContentLeft.setText(bean.getScript());
            viewHolderLeft.tvTranslationLeft.setText(bean.getTranslation());
            if (isShowTranslation) {
                viewHolderLeft.tvTranslationLeft.setVisibility(View.VISIBLE);
            } else {
                viewHolderLeft.tvTranslationLeft.setVisibility(View.INVISIBLE);
            }
            setImage(viewHolderLeft.ivAvatarLeft, ResourceU.getActorNameByPathF(name, bean.getActor(), ResourceU.getDefaultActor1()));
        }

        return view;
    }

    private void setImage(SimpleDraweeView ivAvatarRight, String actorNameByPathF) {
        // Requests a square image with both sides set to this size, through FrescoFactory.resize.
        int size = 28;
        ivAvatarRight.setController(FrescoFactory.resize(actorNameByPathF, size, size));
    }


    static class ViewHolderRight {
        @BindView(R.id.iv_avatar_right)
        SimpleDraweeView ivAvatarRight;
        @BindView(R.id.tv_content_right)
        TextView tvContentRight;
        @BindView(R.id.tv_translation_right)
        TextView tvTranslationRight;

        ViewHolderRight(View view) {
            ButterKnife.bind(this, view);
        }

    }

    static class ViewHolderLeft {
        @BindView(R.id.iv_avatar_left)
        SimpleDraweeView ivAvatarLeft;
        @BindView(R.id.tv_content_left)
        TextView tvContentLeft;
        @BindView(R.id.tv_translation_left)
        TextView tvTranslationLeft;

        ViewHolderLeft(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
