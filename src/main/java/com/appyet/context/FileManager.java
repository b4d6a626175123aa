/*
 * Works out names for downloaded files and places them in the app's own external Downloads folder,
 * which createDownloadFolder creates.
 */
package com.appyet.context;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

import java.io.File;

public class FileManager {
    private final Context context;

    public FileManager(Context context) {
        this.context = context;
    }

    private File getDownloadFolder() {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    public void createDownloadFolder() {
        getDownloadFolder().mkdirs();
    }

    public String getFileName(String url) {
        // The query is not part of the path, so .../files/forecast.pdf?day=1 gives forecast.pdf.
        return Uri.parse(url).getLastPathSegment();
    }

    public String guessFileName(String contentDisposition, String url, String mimetype) {
        // Reorders the arguments into URLUtil's url-first order; for an address ending in /get
        // with type application/pdf, it gives get.pdf.
        return URLUtil.guessFileName(url, contentDisposition, mimetype);
    }

    public Uri getDownloadUri(String name) {
        return Uri.fromFile(new File(getDownloadFolder(), name));
    }
}
