// Stand-in for OkGo 3's com.lzy.okgo.callback.FileCallback, written from the app's calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the response body to destFileDir/destFileName (the last URL segment when the name is
 * null), reporting downloadProgress on the main thread, and delivers the File.
 */
public abstract class FileCallback extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String name = destFileName;
        if (name == null || name.isEmpty()) {
            String path = response.request().url().encodedPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, name);
        okhttp3.ResponseBody body = response.body();
        if (body == null) throw new IOException("empty body");
        long total = body.contentLength();
        long written = 0;
        long lastPost = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                written += n;
                long now = System.currentTimeMillis();
                // At most one progress post every 100 ms, plus the final one.
                if (now - lastPost >= 100 || written == total) {
                    lastPost = now;
                    final Progress progress = new Progress();
                    progress.fraction = total > 0 ? (float) written / total : 0f;
                    OkGo.getInstance().getDelivery().post(() -> downloadProgress(progress));
                }
            }
        }
        return file;
    }
}
