/*
 * Lays out bookshelf entries as fixed-size grid cells in a RecyclerView, loading each cover and
 * showing a lock overlay for locked books. The cell size is computed once in the constructor from
 * the screen width and reused for every cell and image request. Tapping a cover plays a click
 * sound and opens the catalog screen for that book, or, for a locked book, passes its id to the
 * lock callback. At most one MediaPlayer is held at a time: playSound releases the previous one
 * before creating the next.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.drawable.Animatable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.DensityU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import cn.alvodex.teacher.callbacks.LockCallback;
import com.alvodex.teacher.model.Bookshelf;
import com.alvodex.teacher.ui.activity.BookCatalogActivity;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.net.URLEncoder;
import java.util.List;

public class BookshelfCellAdapter extends RecyclerView.Adapter<BookshelfCellAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<Bookshelf> bookshelfList;

    /**
     * Only one player is kept; playSound replaces it and release clears it.
     */
    private MediaPlayer myMediaPlayer;
    String typeName;
    int imageWidth;
    int imageHeight;
    int titleWidth;
    /**
     * Receives the id of a locked book when its cover is tapped.
     */
    LockCallback authenticationCallBack;

    public BookshelfCellAdapter(Context context, String typeName, LockCallback authenticationCallBack) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.typeName = typeName;
        this.authenticationCallBack = authenticationCallBack;
        measureItemHeight();
    }

    /**
     * Stores the list reference as given and redraws all cells; until this is called, getItemCount
     * reports zero.
     */
    public void setDataRefresh(List<Bookshelf> bookshelfList) {
        this.bookshelfList = bookshelfList;
        this.notifyDataSetChanged();
    }

    /**
     * Fits two and a half cells across the screen after three 25 dp gaps and uses a 3:4 portrait
     * image. For a 1080 px screen at 3x density the gaps take 225 px, so the width is
     * (1080-225)/2.5 = 342 and the height is 456.
     */
    private void measureItemHeight() {
        imageWidth = (int) ((TeacherApplication.getScreenWidth() - DensityU.dip2px(context, 25f) * 3) / 2.5);
        imageHeight = imageWidth * 4 / 3;
        titleWidth = imageWidth - DensityU.dip2px(context, 18f);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(context, R.layout.item_bookshelf_cell, null);
        // Inflating with no parent usually leaves the root without layout params, so they are
        // created here; either way the cell gets the computed size.
        if (convertView.getLayoutParams() == null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(imageWidth, imageHeight);
            convertView.setLayoutParams(params);
        } else {
            convertView.getLayoutParams().width = imageWidth;
            convertView.getLayoutParams().height = imageHeight;
        }
        return new ViewHolder(convertView);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Bookshelf bookshelf = bookshelfList.get(position);
        // The cover view is sized on every bind so recycled holders keep the same dimensions.
        if (holder.ivItemCourseGridCell.getLayoutParams() == null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(imageWidth, imageHeight);
            holder.ivItemCourseGridCell.setLayoutParams(params);
        } else {
            holder.ivItemCourseGridCell.getLayoutParams().width = imageWidth;
            holder.ivItemCourseGridCell.getLayoutParams().height = imageHeight;
        }
        // The title spans the image width minus the d16 dimension, inset by half of d16 on each
        // side and by 4 px less than that at the top.
        int viewWidth = context.getResources().getDimensionPixelSize(R.dimen.d16);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth - viewWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(viewWidth / 2, viewWidth / 2 - 4, viewWidth / 2, 0);
        holder.tvItemGridName.setLayoutParams(layoutParams);
        holder.tvItemGridName.setText(bookshelf.getName());//课程名字

        String imgPath = bookshelf.getCover_v2();
        // A cover path that is empty or exactly "cover/.jpg" counts as missing, and the default
        // cover is loaded instead.
        if (!StringU.isEmpty(imgPath) && !StringU.equals("cover/.jpg", imgPath)) {
            // CUSTOM books keep their title visible over the cover. Other types get a listener
            // that hides the title once the image is set, and on failure loads the default cover
            // and shows the title again.
            if (StringU.equals("CUSTOM", bookshelf.getType())) {
                holder.tvItemGridName.setVisibility(View.VISIBLE);
                holder.ivItemCourseGridCell.setController(
                        FrescoFactory.resize("http://assets.cdn.example/res/" + URLEncoder.encode(imgPath), imageWidth, imageHeight));
            } else {
                ImageLoaderListener imageLoaded = new ImageLoaderListener(holder.ivItemCourseGridCell, holder.tvItemGridName);
                holder.ivItemCourseGridCell.setController(FrescoFactory.resize(
                        "http://assets.cdn.example/res/" + URLEncoder.encode(imgPath), imageWidth, imageHeight, imageLoaded));
            }
        } else {
            // The default cover also gets the listener, so the title is hidden once that image is
            // set.
            holder.ivItemCourseGridCell.setController(FrescoFactory.resize(ResourceU.getDefaultCoverF(), imageWidth, imageHeight,
                    new ImageLoaderListener(holder.ivItemCourseGridCell, holder.tvItemGridName)));
        }

        // Visibility is set in both branches because a recycled holder may still show the previous
        // book's overlay.
        if (bookshelf.isLocked()) {
            holder.ivSelectionCourseGridCell.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelectionCourseGridCell.setVisibility(View.GONE);
        }
        // A new listener per bind captures this position's book, so a recycled cell does not open
        // the previous book.
        holder.ivItemCourseGridCell.setOnClickListener(new CataListener(bookshelf, typeName));

    }
    @Override
    public int getItemCount() {
        return null == bookshelfList ? 0 : bookshelfList.size();
    }


    /**
     * Opens the named asset through openFd, which needs an uncompressed asset. Any failure,
     * including a missing asset, is printed and swallowed, so the click handler still goes on to
     * open the screen.
     */
    public void playSound(String namePrefix) {
        try {
            AssetManager assetMg = TeacherApplication.getInstance().getAssets();
            release();
            AssetFileDescriptor fileDescriptor = assetMg.openFd(namePrefix);
            myMediaPlayer = new MediaPlayer();
            myMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            myMediaPlayer.prepare();
            myMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no player exists; otherwise frees the player and calls abandonAudioFocus
     * with a null listener.
     */
    public void release() {
        if (myMediaPlayer != null) {
            myMediaPlayer.reset();
            myMediaPlayer.release();
            myMediaPlayer = null;
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_course_grid_cell)
        SimpleDraweeView ivItemCourseGridCell;
        @BindView(R.id.iv_selection_course_grid_cell)
        SimpleDraweeView ivSelectionCourseGridCell;
        @BindView(R.id.tv_item_grid_name)
        TextView tvItemGridName;
        @BindView(R.id.rl_bookshelf_cell)
        RelativeLayout rlBookshelfCell;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 书架目录跳转监听
     */
    public class CataListener implements View.OnClickListener {
        Bookshelf shelf;
        String typeName;

        public CataListener(Bookshelf shelf, String typeName) {
            this.shelf = shelf;
            this.typeName = typeName;
        }

        @Override
        public void onClick(View v) {
            long bookId = shelf.getId();

            if (!shelf.isLocked()) {
                playSound("light_switch.mp3");
                Intent intent = new Intent();
                // The catalog screen receives the id as a string under "id", together with the
                // book name and the adapter's type name.
                intent.putExtra("id", String.valueOf(bookId));//跳转id
                intent.putExtra("book_name", shelf.getName());
                intent.putExtra("book_type", typeName);
                intent.setClass(context, BookCatalogActivity.class);
                context.startActivity(intent);
            } else {
                authenticationCallBack.isLock(bookId);
            }
        }
    }

    /**
     * Hides the cover's title once an image is set. On failure it swaps in the default cover and
     * shows the title again.
     */
    class ImageLoaderListener extends BaseControllerListener<ImageInfo> {
        private SimpleDraweeView imageView;
        private TextView textView;

        public ImageLoaderListener(SimpleDraweeView imageView, TextView textView) {
            this.imageView = imageView;
            this.textView = textView;
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInf, Animatable animatable) {
            this.textView.setVisibility(View.GONE);
        }

        @Override
        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            // This fallback request has no listener, so a failure of the default cover triggers no
            // further retry.
            imageView.setController(FrescoFactory.resize(ResourceU.getDefaultCoverF(), imageWidth, imageHeight));
            textView.setVisibility(View.VISIBLE);
        }
    }

}
