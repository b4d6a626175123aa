/*
 * Receives download requests from a WebView in WebBrowserActivity and queues them with the system
 * DownloadManager. Without write access to external storage, it requests the permission and
 * returns. Otherwise the file name is guessed from the URL and MIME type. The request is then
 * pointed into the app's download folder with network limits taken from settings, and a toast
 * names the file. Unlike the click handler, the activity stays open.
 */
package app.ui.handlers;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.appyet.activity.WebBrowserActivity;

import app.ui.logging.ErrorLogger;
import oman.weather.om.R;
import pub.devrel.easypermissions.EasyPermissions;

public class WebBrowserDownloadListener implements DownloadListener {
    public final WebBrowserActivity activity;

    public WebBrowserDownloadListener(WebBrowserActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDownloadStart(String url, String userAgent, String
            contentDisposition, String mimetype,
                                long contentLength) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // When the check gives false, this call returns without queuing anything. The page has to
        // start the download again.
        if (!EasyPermissions.hasPermissions(this.activity, permissions)) {
            EasyPermissions.requestPermissions(this.activity, null, 123, permissions);
            return;
        }

        WebBrowserActivity.getAppContext(this.activity).fileManager.createDownloadFolder();
        DownloadManager downloadManager = (DownloadManager) WebBrowserActivity.getAppContext(this.activity).getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request;
        try {
            // DownloadManager.Request throws IllegalArgumentException for a URI it cannot
            // download, such as one without an HTTP or HTTPS scheme. That case is logged, a
            // standard error toast is shown, and nothing is queued.
            request = new DownloadManager.Request(uri);
        } catch (IllegalArgumentException ex) {
            ErrorLogger.log(ex);
            Toast.makeText(WebBrowserActivity.getAppContext(this.activity), R.string.standard_error_message, Toast.LENGTH_LONG).show();
            return;
        }
        // contentDisposition is not used here. guessFileName receives null in its place, along
        // with the URL and MIME type.
        String filename = WebBrowserActivity.getAppContext(this.activity).fileManager.guessFileName(null, url, mimetype);
        request.setDestinationUri(WebBrowserActivity.getAppContext(this.activity).fileManager.getDownloadUri(filename));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if (WebBrowserActivity.getAppContext(this.activity).settings.isDownloadWifiOnly())
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        else
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(filename);
        request.setDescription(url);
        // The MIME type reported by the WebView is kept on the request as well as used for naming.
        request.setMimeType(mimetype);
        downloadManager.enqueue(request);

        Toast.makeText(WebBrowserActivity.getAppContext(this.activity), this.activity.getString(R.string.downloading) + ": " + filename, Toast
                .LENGTH_LONG).show();
    }
}
