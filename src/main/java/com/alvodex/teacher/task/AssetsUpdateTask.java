/*
 * Downloads the assets manifest res.json into the root of the files directory and passes each
 * listed file name and hash to AssetsFilesService.record, except names under tag/ and knowledge/.
 * doInBackground only enqueues the request and returns null at once, so the download and parsing
 * run later in the Retrofit callback, not in the AsyncTask. When the whole manifest has been
 * parsed, the handler receives message 2; a failed request or a parse error sends nothing.
 */
package com.alvodex.teacher.task;

import android.os.AsyncTask;
import android.os.Handler;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StreamCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.database.service.AssetsFilesService;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.utils.tools.FileU;
import com.alvodex.teacher.utils.tools.L;
import com.alvodex.teacher.utils.tools.PathU;
import cn.selvonia.commons.tools.StringU;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AssetsUpdateTask extends AsyncTask<Void, Integer, Void> {

    /**
     * Obtained with the application context in the constructor, so it exists before doInBackground
     * runs.
     */
    AssetsFilesService filesService;

    /**
     * Receives what=2 once the whole manifest has been recorded.
     */
    Handler handler;

    public AssetsUpdateTask(Handler handler) {
        filesService = AssetsFilesService.getInstance(TeacherApplication.context());
        this.handler = handler;
    }

    /**
     * Unlike the static download service, this filter does not skip cover/, so those entries are
     * recorded.
     */
    public boolean skiped(String name) {
        return StringU.startsWithAny(name
                , "tag/"
                , "knowledge/"
        );
    }

    @Override
    protected Void doInBackground(Void... params) {
        L.i("onRun");
        HttpApi httpApi = RestApiAdapter.assetsStreamInstance().create(HttpApi.class);
        Call<ResponseBody> call = httpApi.checkAssetsJson();
        // Asynchronous: doInBackground returns before any response arrives, so the AsyncTask's
        // completion says nothing about this work.
        call.enqueue(new StreamCallback() {
            @Override
            public void success(ResponseBody response) {
                try {
                    L.i("response");
                    InputStream inputStream = response.byteStream();
                    // Stored at the root of the files directory, separate from the copy kept under
                    // the static resource directory.
                    File file = new File(PathU.getInstance().getFiles() + File.separator + "res.json");
                    FileU.createFile(file);
                    OutputStream os = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int bytesRead;
                    // Copies the body in 8 KB chunks until read returns -1 at the end of the
                    // stream.
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        os.write(buffer, 0, bytesRead);
                    }
                    os.flush();
                    os.close();

                    FileReader fileReader = new FileReader(file);
                    JsonReader reader = new JsonReader(fileReader);
                    // Uses the same positional layout as the static service: the first field of
                    // each entry is the name and the second is the hash, whatever their keys.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String name = reader.nextName();
                        if (StringU.equals(name, "files")) {
                            reader.beginArray();
                            L.i("files start ------------------");
                            while (reader.hasNext()) {
                                reader.beginObject();
                                reader.nextName();
                                String filename = reader.nextString();
                                reader.nextName();
                                String filemd5 = reader.nextString();
                                if (!skiped(filename)) {
                                    filesService.record(filename, filemd5);
                                }
                                reader.endObject();
                            }
                            L.i("files end ------------------");
                            reader.endArray();
                        } else if (StringU.equals(name, "md5")) {
                            L.i(name + " : " + reader.nextString());
                        } else if (StringU.equals(name, "version")) {
                            L.i(name + " : " + reader.nextString());
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                    reader.close();
                    fileReader.close();
                    // Reached only after the final endObject, so an exception anywhere above sends
                    // no message.
                    handler.sendEmptyMessage(2);
                } catch (Exception e) {
                    BaseException.print(e);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
        return null;
    }
}
