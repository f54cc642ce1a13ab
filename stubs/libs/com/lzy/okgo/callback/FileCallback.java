// Stand-in for OkGo 3.x com.lzy.okgo.callback.FileCallback: saves the answer as destDir/destName,
// reporting progress on the main looper. The file appears only once complete.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destDir;
    private final String destName;

    public FileCallback(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        // OkGo fills an empty directory or file name with defaults, the name from the answer; this
        // stub uses both as given.
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + destDir);
        File file = new File(dir, destName);
        File part = new File(dir, destName + ".part");
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty answer");
        long total = body.contentLength();
        long done = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                final Progress p = new Progress();
                p.url = response.request().url().toString();
                p.filePath = file.getPath();
                p.totalSize = total;
                p.currentSize = done;
                p.fraction = total > 0 ? (float) done / total : 0f;
                // Posts after each read, where OkGo throttles progress updates.
                OkGo.getInstance().getDelivery().post(() -> downloadProgress(p));
            }
        }
        if (file.exists() && !file.delete() || !part.renameTo(file)) throw new IOException("cannot write " + file);
        return file;
    }
}
