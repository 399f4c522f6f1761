/*
 * Queries the media store once in onCreate, filling two parallel lists (paths and durations)
 * alongside the display names, and shows the names in a plain ListView. A tap reads the same index
 * from the parallel lists to build the result. If nothing is found or reading is denied, a text
 * view replaces the list.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频 for the chat: lists the videos on the device, newest first; picking one returns
 * RESULT_OK with its file ("path") and its duration in ms ("dur"). Back returns nothing.
 */
public class ImageGridActivity extends AppCompatActivity {

    /**
     * paths, durations and the local names list are filled in the same loop, so index i in each
     * refers to the same video; the click handler relies on that.
     */
    private final List<String> paths = new ArrayList<>();
    private final List<Integer> durations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        loadVideos(names);
        ListView list = new ListView(this);
        // Covers both an empty media store and a SecurityException in loadVideos, since either
        // leaves names empty.
        if (names.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有视频");
            setContentView(empty);
            return;
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("path", paths.get(position));
            data.putExtra("dur", durations.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
        setContentView(list);
    }

    private void loadVideos(List<String> names) {
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION};
        Cursor cursor = null;
        try {
            // No selection or selection arguments, so every indexed video is read.
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Video.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes follow the columns array: 0 is DATA, 1 DISPLAY_NAME, 2 DURATION.
                String path = cursor.getString(0);
                int duration = cursor.getInt(2);
                paths.add(path);
                durations.add(duration);
                // Duration is in ms and shown as whole seconds: 65432 ms becomes 65 by integer
                // division, giving the row text name followed by two spaces and 65".
                names.add(cursor.getString(1) + "  " + (duration / 1000) + "\"");
            }
        } catch (SecurityException e) {
            // no permission to read the videos: the list stays empty
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
