/*
 * Queues downloads started from the WebView in WhatsNewActivity with the system DownloadManager,
 * in the same steps as the browser download listener. A missing external-storage write permission
 * leads to a permission request and an early return. Otherwise the download folder is created and
 * a file name is guessed from the URL and MIME type. The request then gets that destination, a
 * completion notification, network limits from settings and the MIME type, and a toast names the
 * file.
 */
package app.ui.handlers;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.appyet.activity.WhatsNewActivity;

import app.ui.logging.ErrorLogger;
import oman.weather.om.R;
import pub.devrel.easypermissions.EasyPermissions;

public class WhatsNewDownloadListener implements DownloadListener {
    public final WhatsNewActivity activity;

    public WhatsNewDownloadListener(WhatsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String
            contentDisposition, String mimetype,
                                long contentLength) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // When the check gives false, the method returns with nothing queued. A new download event is
        // needed to retry.
        if (!EasyPermissions.hasPermissions(this.activity, permissions)) {
            EasyPermissions.requestPermissions(this.activity, null, 123, permissions);
            return;
        }

        WhatsNewActivity.getAppContext(this.activity).fileManager.createDownloadFolder();
        DownloadManager downloadManager = (DownloadManager) WhatsNewActivity.getAppContext(this.activity).getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request;
        try {
            // A URI that the Request constructor rejects with IllegalArgumentException is logged
            // and reported with an error toast. The method then returns with nothing queued.
            request = new DownloadManager.Request(uri);
        } catch (IllegalArgumentException ex) {
            ErrorLogger.log(ex);
            Toast.makeText(WhatsNewActivity.getAppContext(this.activity), R.string.standard_error_message, Toast.LENGTH_LONG).show();
            return;
        }
        String filename = WhatsNewActivity.getAppContext(this.activity).fileManager.guessFileName(null, url, mimetype);
        request.setDestinationUri(WhatsNewActivity.getAppContext(this.activity).fileManager.getDownloadUri(filename));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // When the Wi-Fi-only setting is off, NETWORK_WIFI | NETWORK_MOBILE allows both network
        // types. Roaming stays off in both cases.
        if (WhatsNewActivity.getAppContext(this.activity).settings.isDownloadWifiOnly())
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        else
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(filename);
        request.setDescription(url);
        request.setMimeType(mimetype);
        downloadManager.enqueue(request);

        // The activity is not finished, so the page stays visible after the download is queued.
        Toast.makeText(WhatsNewActivity.getAppContext(this.activity), this.activity.getString(R.string.downloading) + ": " + filename, Toast
                .LENGTH_LONG).show();
    }
}
