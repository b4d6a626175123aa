/*
 * Downloads the URL held by WebActionActivity through the system DownloadManager when clicked.
 * Without write access to external storage, it requests the permission and returns. Otherwise it
 * creates the download folder, names the file from the URL, and points the request there. It then
 * limits networks by the Wi-Fi-only setting, shows a downloading toast and finishes the activity.
 */
package app.ui.handlers;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.appyet.activity.WebActionActivity;

import oman.weather.om.R;
import pub.devrel.easypermissions.EasyPermissions;

public class WebActionDownloadClickListener implements View.OnClickListener {
    public final WebActionActivity activity;

    public WebActionDownloadClickListener(WebActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // When the check gives false, nothing is queued on this click. The download starts only on a
        // later click.
        if (!EasyPermissions.hasPermissions(this.activity, permissions)) {
            EasyPermissions.requestPermissions(this.activity, null, 123, permissions);
            return;
        }
        // Start to download
        WebActionActivity.getAppContext(this.activity).fileManager.createDownloadFolder();
        DownloadManager downloadManager = (DownloadManager) this.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(WebActionActivity.getUrl(this.activity));
        DownloadManager.Request request = new DownloadManager.Request(uri);
        String filename = WebActionActivity.getAppContext(this.activity).fileManager.getFileName(WebActionActivity.getUrl(this.activity));
        request.setDestinationUri(WebActionActivity.getAppContext(this.activity).fileManager.getDownloadUri(filename));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // With Wi-Fi only, the request is restricted to NETWORK_WIFI. Otherwise the two flags are
        // OR-ed, so either Wi-Fi or mobile data may carry it.
        if (WebActionActivity.getAppContext(this.activity).settings.isDownloadWifiOnly())
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        else
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // Roaming is refused under either network setting.
        request.setAllowedOverRoaming(false);
        request.setTitle(filename);
        request.setDescription(WebActionActivity.getUrl(this.activity));
        downloadManager.enqueue(request);

        Toast.makeText(WebActionActivity.getAppContext(this.activity), this.activity.getString(R.string.downloading) + ": " + filename, Toast.LENGTH_LONG).show();

        this.activity.finish();
    }
}
