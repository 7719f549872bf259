/*
 * Downloads a URL with OkHttp on a background thread and writes the body to a local file, relaying
 * progress and outcome to an HttpForStreamToFileListener. Every listener call is posted through a
 * shared Handler, so the listener runs on that Handler's thread and not on OkHttp's worker. A
 * status other than 200, or an exception while streaming, yields onFail with the status code. A
 * transport failure yields onError instead.
 */
package com.alvivio.ken.volunteers.utils.network;

import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通过流下载文件并保存到本地，在主线程回调下载进度与结果
 */
public class Httphelper<B> {
    /**
     * new Handler() binds to the Looper of the thread where this class is initialised, so that
     * thread must have a Looper, and the listener callbacks run there.
     */
    static public Handler handler = new Handler();
    private HttpForStreamToFileListener httpForStreamToFileListener;
    private Class<B> clazz;

    /**
     * With a null listener, nothing happens on success: the response is not read and no file is
     * written.
     */
    public Httphelper( HttpForStreamToFileListener httpForStreamToFileListener) {
        this.httpForStreamToFileListener = httpForStreamToFileListener;
    }

    public void getAsynHttpForStreamToFile(final String url, final String downLoadPath) {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        // A new client is built for each download, so downloads share no connection pool or
        // settings.
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);

        // enqueue returns at once, and the callbacks below run later on an OkHttp worker thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.d("HttpError:", url + ":" + e.getMessage());
                if (httpForStreamToFileListener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            httpForStreamToFileListener.onError();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (httpForStreamToFileListener != null) {
                    // Kept final so the posted Runnables can report the status code.
                    final int code = response.code();
                    // Only 200 counts as success, and any other status, 206 included, goes to the
                    // else branch.
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream is = null;
                        FileOutputStream fos = null;
                        try {
                            byte[] buf = new byte[1024];
                            int len = 0;
                            int progress = 0;
                            is = response.body().byteStream();
                            // contentLength is -1 when the server sends no length, and the
                            // listener receives that value unchanged.
                            final long total = response.body().contentLength();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    httpForStreamToFileListener.setProgressMax(total);
                                }
                            });
                            if (is != null) {
                                File file = new File(downLoadPath);
                                fos = new FileOutputStream(file);

                                // Each pass reads at most 1024 bytes and progress is the running
                                // total, so a 3000-byte body read in full buffers reports 1024,
                                // 2048 and then 3000.
                                while ((len = is.read(buf)) != -1) {
                                    fos.write(buf, 0, len);
                                    progress += len;
                                    // A fresh final copy for each chunk, because the Runnable runs
                                    // later and must report this chunk's total rather than the
                                    // current one.
                                    final int finalProgress = progress;
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            httpForStreamToFileListener.setProgressLoading(finalProgress);
                                        }
                                    });
                                }
                            }
                            fos.flush();
                            if (fos != null) {
                                fos.close();
                            }
                            // Posted only after the file is closed, so the listener is told of
                            // success once the file is complete.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    httpForStreamToFileListener.onSuccess();
                                }
                            });
                        } catch (Exception e) {
                            // Any exception while writing, such as an unwritable path, is reported
                            // through onFail carrying the 200 status.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    httpForStreamToFileListener.onFail(code, "下载失败");
                                }
                            });
                        } finally {
                            // Both streams are closed again here on every path, and closing an
                            // already closed FileOutputStream has no effect.
                            try {
                                if (is != null)
                                    is.close();
                            } catch (IOException e) {
                            }
                            try {
                                if (fos != null)
                                    fos.close();
                            } catch (IOException e) {
                            }
                        }
                    } else {
                        // The body is not read here, so closing the response releases the
                        // connection.
                        response.close();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                httpForStreamToFileListener.onFail(code, "获取流数据失败");
                            }
                        });
                    }
                }
            }
        });
    }

}
