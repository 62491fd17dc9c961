/*
 * Streams a file as an upload body in 8 KB chunks. After each chunk it posts a percentage, and at
 * the end it posts either an error or a finish callback, all through one main-looper Handler so
 * they run in order.
 */
package com.pritedor.shobhit.crazyfantasy.Retrofit;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

// A file body that reports upload progress on the main thread.
public class ProgressRequestBody extends RequestBody {

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    private final File file;
    private final UploadCallbacks listener;

    public ProgressRequestBody(File file, UploadCallbacks listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public long contentLength() {
        // This must equal the bytes writeTo sends. writeTo rereads the file, so the file must not
        // change in between.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Handler handler = new Handler(Looper.getMainLooper());
        long total = file.length();
        long sent = 0;
        byte[] buffer = new byte[8192];
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                sent += read;
                // Multiplying before dividing keeps precision: 4096 of 10000 bytes gives 409600 /
                // 10000 = 40, while dividing first would give 0.
                final int percentage = (int) (100 * sent / total);
                handler.post(() -> listener.onProgressUpdate(percentage));
            }
        } catch (IOException e) {
            // The error is posted and then rethrown, so the request itself fails too and onFinish
            // is never posted.
            handler.post(listener::onError);
            throw e;
        }
        handler.post(listener::onFinish);
    }
}
