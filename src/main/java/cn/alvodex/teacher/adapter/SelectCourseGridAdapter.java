/*
 * Shows a grid of course covers in a RecyclerView and reacts to taps on them. bindCell sizes each
 * cell to cellWidth by cellHeight, loads the cover through Fresco and sets the name label and lock
 * icon. CoverImageListener then hides the name once the cover arrives, or falls back to a default
 * cover if loading fails. Tapping an unlocked course plays a short asset sound through one shared
 * MediaPlayer and then reports the course to the listener; a locked course goes to the
 * LockCallback instead.
 */
package cn.alvodex.teacher.adapter;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.drawable.Animatable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.callbacks.LockCallback;
import cn.alvodex.teacher.model.BookInfo;
import cn.alvodex.teacher.util.StaticResources;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.StringU;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.net.URLEncoder;
import java.util.List;

public class SelectCourseGridAdapter extends RecyclerView.Adapter {
    //    选择课程
    String courseType;
    private Context context;
    private List<BookInfo> courses;
    private VideoEvaluationCallback selectListener;
    /**
     * Package-visible cell size in pixels, applied to every cover and to the Fresco resize
     * request; both stay 0 until assigned.
     */
    int cellWidth;
    int cellHeight;

    LockCallback lockChecker;

    /**
     * At most one player is held at a time: playSound releases the previous one before creating
     * the next. It stays alive after playback until the next playSound or releasePlayer.
     */
    private MediaPlayer mediaPlayer;

    public SelectCourseGridAdapter(Context context, String courseType, LockCallback lockChecker) {
        this.context = context;
        this.courseType = courseType;
        this.lockChecker = lockChecker;
    }

    /**
     * The list is kept by reference and the whole grid is redrawn; passing null shows an empty
     * grid.
     */
    public void setItems(List<BookInfo> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    public void setClickListener(VideoEvaluationCallback selectListener) {
        this.selectListener = selectListener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCell((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCellHolder(parent, viewType);
    }

    /**
     * The cover's size is set here from the current cellWidth and cellHeight, and bindCell applies
     * them again on every bind.
     */
    public ViewHolder createCellHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.selection_course_grid_cell, parent, false);
        View iv_item_course_grid_cell = inflate.findViewById(R.id.iv_item_course_grid_cell);

        ViewGroup.LayoutParams layoutParams = iv_item_course_grid_cell.getLayoutParams();
        layoutParams.width = cellWidth;
        layoutParams.height = cellHeight;
        iv_item_course_grid_cell.setLayoutParams(layoutParams);

        return new ViewHolder(inflate);
    }

    public void bindCell(ViewHolder holder, final int position) {
        final BookInfo course = courses.get(position);

        // A view with no layout params yet gets fresh ones; otherwise the existing params are
        // resized in place.
        if (null == holder.ivItemCourseGridCell.getLayoutParams()) {
            holder.ivItemCourseGridCell.setLayoutParams(new RecyclerView.LayoutParams(cellWidth, cellHeight));
        } else {
            holder.ivItemCourseGridCell.getLayoutParams().width = cellWidth;
            holder.ivItemCourseGridCell.getLayoutParams().height = cellHeight;
        }
        // The name label is d16 narrower than the cell, with half of d16 as each side margin and a
        // top margin 4px smaller than that. For example, if d16 resolves to 32px and the cell is
        // 200px wide, the label is 168px wide with 16px side margins and a 12px top margin.
        int margins = context.getResources().getDimensionPixelSize(R.dimen.d16);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(cellWidth - margins, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = margins / 2;
        lp.setMargins(margin, margin - 4, margin,  0);
        holder.tvItemGridName.setLayoutParams(lp);
        holder.tvItemGridName.setText(course.getName());
        String cover = course.getCover_v2();
        if (hasCover(cover)) {
            // URLEncoder also encodes slashes and turns spaces into plus signs, so a cover of
            // "cover/a b.jpg" is requested as ".../res/cover%2Fa+b.jpg". The listener receives
            // this holder's views, so it updates the right cell.
            holder.ivItemCourseGridCell.setController(
                    FrescoFactory.resize(CustomApplication.getInstance().getServerConfig().getAssetsUrl() + "/res/" + URLEncoder.encode(cover), cellWidth, cellHeight,
                            new CoverImageListener(holder.ivItemCourseGridCell, holder.tvItemGridName)));
            // With a cover, only "CUSTOM" courses show their name while loading.
            // CoverImageListener hides the name when the final image is set and shows it again on
            // failure.
            holder.tvItemGridName.setVisibility(StringU.equals("CUSTOM", course.getType()) ? View.VISIBLE : View.GONE);
        } else {
            holder.tvItemGridName.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on every bind, so a recycled cell reports the course it now
        // shows and not the one it showed before.
        holder.ivItemCourseGridCell.setOnClickListener(new CellClickListener(course));

        holder.ivItemCourseGridCell.setTag(position);

        // The lock badge mirrors isLocked, which also decides the tap path in CellClickListener.
        holder.ibSelectionCourseGridCell.setVisibility(course.isLocked() ? View.VISIBLE : View.GONE);
    }

    private boolean hasCover(String cover) {
        // "cover/.jpg" is a cover path without an image name
        return StringU.isNotEmpty(cover) && !StringU.equals("cover/.jpg", cover);
    }

    @Override
    public int getItemCount() {
        // Until setItems is called, courses is null and the grid has no items.
        return courses == null ? 0 : courses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        //课程封面
        @BindView(R.id.iv_item_course_grid_cell)
        SimpleDraweeView ivItemCourseGridCell;
        @BindView(R.id.ib_selection_course_grid_cell)
        ImageView ibSelectionCourseGridCell;
        @BindView(R.id.tv_item_grid_name)
        TextView tvItemGridName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class CellClickListener implements View.OnClickListener {
        BookInfo course;

        public CellClickListener(BookInfo course) {
            this.course = course;
        }

        @Override
        public void onClick(View v) {
            long id = course.getId();
            // An unlocked course needs setClickListener to have been called, since selectListener
            // is used without a null check. The sound starts before the listener runs.
            if (!course.isLocked())
            {
                playSound("light_switch.mp3");
                selectListener.onItemSelected(id, course.getName(), courseType);
            }
            else {
                // For a locked course there is no sound, and only the id is passed on.
                lockChecker.isLock(id);
            }
        }
    }

    /**
     * Tied to one cell's cover and name views; bindCell creates a new one for each bind that has a
     * cover.
     */
    class CoverImageListener extends BaseControllerListener {
        private SimpleDraweeView cover;
        private TextView nameView;

        public CoverImageListener(SimpleDraweeView cover, TextView nameView) {
            this.cover = cover;
            this.nameView = nameView;
        }

        @Override
        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
            onImageLoaded(id, (ImageInfo) imageInfo, animatable);
        }

        @Override
        public void onIntermediateImageSet(String id, Object imageInfo) {
            onIntermediateImage(id, (ImageInfo) imageInfo);
        }

        public void onImageLoaded(String s, ImageInfo imageInfo, Animatable animatable) {
            nameView.setVisibility(View.GONE);
        }

        public void onIntermediateImage(String s, ImageInfo imageInfo) {

        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            // The fallback controller carries no listener, so a failure to load the default cover
            // does not come back here and loop.
            cover.setController(FrescoFactory.resize(StaticResources.getDefaultCoverUrl(), cellWidth, cellHeight));
            nameView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Any failure, such as a missing asset or a player error, is printed and swallowed, so the tap
     * still goes ahead without sound.
     */
    public void playSound(String assetName) {
        try {
            AssetManager manager = CustomApplication.getAppContext().getAssets();
            // Releasing first keeps a single player alive, so a quick second tap cuts off the
            // first sound.
            releasePlayer();
            AssetFileDescriptor fileDescriptor = manager.openFd(assetName);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // prepare runs synchronously on the calling thread before start.
            mediaPlayer.prepare();

            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no player exists, so it can be called repeatedly. Otherwise it frees the
     * player and gives up audio focus.
     */
    public void releasePlayer() {
        if(mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.abandonAudioFocus(null);
        }
    }
}
