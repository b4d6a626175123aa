/*
 * Drives the app's activities and widget provider through Robolectric and checks what a user would
 * see and what the app hands on. Each test starts an activity with one extra through start and
 * reaches its views by child index through view. It then inspects shared preferences, the download
 * manager's queued requests, toasts and started intents through Robolectric shadows. app is the
 * running ApplicationContext, so its WidgetRepository and preferences are the ones the activities
 * use.
 */
package app.ui.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.appcompat.R.id;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.appyet.activity.ProfileActivity;
import com.appyet.activity.TranslateActivity;
import com.appyet.activity.VideoPlayerActivity;
import com.appyet.activity.WebActionActivity;
import com.appyet.activity.WebBrowserActivity;
import com.appyet.activity.WhatsNewActivity;
import com.appyet.activity.WidgetConfigureActivity;
import com.appyet.context.ApplicationContext;
import com.appyet.data.Widget;
import com.appyet.provider.WidgetProvider;
import com.facebook.drawee.view.HierarchyImageView;
import com.google.firebase.firestore.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import config.theme.ThemeSettings;
import oman.weather.om.R;

@RunWith(RobolectricTestRunner.class)
public class HandlersTest {
    /**
     * The query lets tests check that it is dropped from the file name and percent-encoded in the
     * translation address.
     */
    private static final String FILE = "http://example.com/files/forecast.pdf?day=1";
    private static final String VIDEO = "http://example.com/storm.mp4";
    /**
     * The cast holds because the test application is the app's ApplicationContext, which gives
     * direct access to widgetRepository.
     */
    private final ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private static <T extends Activity> T start(Class<T> type, String name, Object value) {
        // Integers are put as int so getIntExtra finds them; anything else, null included, is put
        // as a String, which lets a test start with no address.
        Intent intent = value instanceof Integer ? new Intent().putExtra(name, (int) value) : new Intent().putExtra(name, (String) value);
        // setup runs the activity through create, start and resume, so its views exist when this
        // returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View view(Activity activity, int... path) {
        // The first child of android.R.id.content is the view the activity passed to
        // setContentView; each path index then descends one level, so view(activity, 1) is the
        // translate button.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int index : path) view = ((ViewGroup) view).getChildAt(index);
        return view;
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private ShadowDownloadManager.ShadowRequest download(int index) {
        // Requests are indexed in the order they were queued during the test.
        return shadowOf(downloads().getRequest(index));
    }

    @Test
    public void baseScreenColoursStatusBarAppliesLanguageAndFadesActionBar() {
        // Set before start so that the language is in place when the activity's context is
        // created.
        prefs.edit().putString("SETTINGS_LANGUAGE", "ar").commit();
        // The expected colour truncates each scaled channel: 0x15 is 21, times 0.8 gives 16.8, so
        // 0x10; 0x65 is 101, giving 80.8, so 0x50; 0xC0 is 192, giving 153.6, so 0x99.
        WebActionActivity activity = start(WebActionActivity.class, "URL", FILE);
        // #1565C0 with each channel scaled by 0.8
        assertEquals(0xFF105099, activity.getWindow().getStatusBarColor());
        // The first configured locale shows that the language preference took effect.
        assertEquals("ar", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // The appcompat action bar container; its private mBackground is read by reflection.
        View bar = activity.findViewById(id.action_bar_container);
        activity.setActionBarColor(0xFF00FF00);
        // The first colour is expected to be applied directly, with no fade.
        assertFalse(ReflectionHelpers.getField(bar, "mBackground") instanceof TransitionDrawable);
        activity.setActionBarColor(0xFFFF0000);
        // A later change is expected as a TransitionDrawable that fades from the previous colour.
        assertTrue(ReflectionHelpers.getField(bar, "mBackground") instanceof TransitionDrawable);
    }

    @Test
    public void badThemeColourIsLogged() {
        // Saved here and restored in finally, because the field is static and would otherwise
        // carry into later tests.
        String color = ThemeSettings.ActionBarBgColor;
        // Five hex digits fit neither #RRGGBB nor #AARRGGBB.
        ThemeSettings.ActionBarBgColor = "#12345";
        try {
            start(WebActionActivity.class, "URL", FILE);
            // The test checks only that start did not throw and that something was logged under
            // the ErrorLogger tag.
            assertFalse(ShadowLog.getLogsForTag("ErrorLogger").isEmpty());
        } finally {
            ThemeSettings.ActionBarBgColor = color;
        }
    }

    @Test
    public void profileShowsCoverOrCamera() throws Exception {
        // A real 40 by 20 PNG; its width of 40 tells the loaded cover apart from the camera icon.
        File cover = new File(app.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Database.put("users/u1", Collections.singletonMap("coverUri", "file://" + cover.getPath()));
        HierarchyImageView view = ProfileActivity.getCoverView(start(ProfileActivity.class, "USER_ID", "u1"));
        assertEquals(40, view.getDrawable().getCurrent().getIntrinsicWidth());

        Database.put("users/u2", Collections.emptyMap());
        // nobody has no record at all, and u2 has a record without coverUri; both should fall back
        // to the camera icon.
        for (String user : new String[]{"nobody", "u2"}) {
            view = ProfileActivity.getCoverView(start(ProfileActivity.class, "USER_ID", user));
            assertEquals(app.getDrawable(R.drawable.ic_photo_camera_white_24dp).getIntrinsicWidth(), view.getDrawable().getCurrent().getIntrinsicWidth());
        }
    }

    @Test
    public void translateStoresLanguageAndOpensTranslation() {
        TranslateActivity activity = start(TranslateActivity.class, "URL", FILE);
        ((Spinner) view(activity, 0)).setSelection(1);
        // Spinner selection callbacks are posted to the main looper, so it is run before the
        // preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", prefs.getString("SETTINGS_TRANSLATE_LANGUAGEV3", null));

        activity = start(TranslateActivity.class, "URL", FILE);
        // A fresh activity is expected to restore the stored position.
        assertEquals(1, ((Spinner) view(activity, 0)).getSelectedItemPosition());
        view(activity, 1).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), opened.getComponent().getClassName());
        // The source address is URL-encoded, with : as %3A, / as %2F, ? as %3F and = as %3D;
        // position 1 is expected to give tl=ar.
        assertEquals("http://translate.google.com/translate?sl=auto&tl=ar&u="
                + "http%3A%2F%2Fexample.com%2Ffiles%2Fforecast.pdf%3Fday%3D1", opened.getStringExtra("URL"));
        // The activity is expected to set result code 1 and finish.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void translateWithoutAddressShowsErrorAndStays() {
        // getStringExtra then returns null for the address.
        TranslateActivity activity = start(TranslateActivity.class, "URL", null);
        view(activity, 1).performClick();
        // The click is expected to show the standard error toast and leave the screen open.
        assertEquals(app.getString(R.string.standard_error_message), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void videoErrorHandsVideoOnBeforePlaybackAndStaysAfter() {
        VideoPlayerActivity activity = start(VideoPlayerActivity.class, "URL", VIDEO);
        // The VideoView is the content view itself, so view needs no path.
        ShadowVideoView video = shadowOf((VideoView) view(activity));
        assertEquals(VIDEO, video.getVideoURIString());
        // Before the prepared callback, the error is expected to be reported as handled.
        assertTrue(video.getOnErrorListener().onError(null, 1, 0));

        assertEquals(app.getString(R.string.error_media_open), ShadowToast.getTextOfLatestToast());
        // Expected hand-off to another player: ACTION_VIEW on the same address, typed video/mp4
        // from the .mp4 extension, after which the activity finishes.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(VIDEO, intent.getDataString());
        assertEquals("video/mp4", intent.getType());
        assertTrue(activity.isFinishing());

        activity = start(VideoPlayerActivity.class, "URL", VIDEO);
        video = shadowOf((VideoView) view(activity));
        // Firing the prepared callback starts playback and sets playbackStarted.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Once playback has started, onError is expected to return false, show the playback error
        // and keep the screen open.
        assertFalse(video.getOnErrorListener().onError(null, 1, 0));
        assertEquals(app.getString(R.string.error_media_playback), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void webActionQueuesFileByWifiSetting() {
        // Granted so that a click queues a download instead of asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The loop runs once per setting, so request 0 is the wifi-only one and request 1 the
        // unrestricted one.
        for (boolean wifiOnly : new boolean[]{true, false}) {
            prefs.edit().putBoolean("SETTINGS_DOWNLOAD_WIFI_ONLY", wifiOnly).commit();
            WebActionActivity activity = start(WebActionActivity.class, "URL", FILE);
            view(activity).performClick();
            assertTrue(activity.isFinishing());
        }
        assertEquals(FILE, download(0).getUri().toString());
        // The title comes from the last path segment, with ?day=1 dropped.
        assertEquals("forecast.pdf", download(0).getTitle());
        // The destination is the app's external Downloads folder, under the same file name.
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/forecast.pdf", download(0).getDestination().getPath());
        assertEquals(DownloadManager.Request.NETWORK_WIFI, download(0).getAllowedNetworkTypes());
        assertEquals(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE, download(1).getAllowedNetworkTypes());
        // Only the latest toast is checked, which is the one from the second click.
        assertEquals("Downloading: forecast.pdf", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webActionWithoutPermissionAsksAndQueuesNothing() {
        // Unlike the test above, no permission is granted here.
        WebActionActivity activity = start(WebActionActivity.class, "URL", FILE);
        view(activity).performClick();
        // The click is expected to request WRITE_EXTERNAL_STORAGE, queue nothing and keep the
        // screen open.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, downloads().getRequestCount());
        assertFalse(activity.isFinishing());
    }

    /**
     * Shared checks for WebBrowserActivity and WhatsNewActivity, whose WebViews hand page
     * downloads to their own listeners.
     */
    private void pageDownloadIsQueued(Class<? extends Activity> type) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = start(type, "URL", FILE);
        WebView web = (WebView) view(activity);
        assertEquals(FILE, shadowOf(web).getLastLoadedUrl());
        // The arguments follow DownloadListener: address, user agent, no content disposition, mime
        // type and length; the path gives the name get, and the mime type adds .pdf.
        shadowOf(web).getDownloadListener().onDownloadStart("http://example.com/get", "agent", null, "application/pdf", 10);

        assertEquals("get.pdf", download(0).getTitle());
        assertEquals("application/pdf", download(0).getMimeType());
        // DownloadManager accepts only http and https addresses; for a blob: address the expected
        // outcome is an error toast, still one queued request and no finish.
        shadowOf(web).getDownloadListener().onDownloadStart("blob:http://example.com/1", "agent", null, "text/plain", 1);
        assertEquals(app.getString(R.string.standard_error_message), ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloads().getRequestCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void browserQueuesPageDownload() {
        pageDownloadIsQueued(WebBrowserActivity.class);
    }

    @Test
    public void whatsNewQueuesPageDownload() {
        pageDownloadIsQueued(WhatsNewActivity.class);
    }

    @Test
    public void widgetStoresPickedModuleAndDrawsIt() {
        // Robolectric's widget manager creates a widget hosted by WidgetProvider with the widget
        // layout and returns its id.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(WidgetProvider.class, R.layout.widget);
        WidgetConfigureActivity activity = start(WidgetConfigureActivity.class, AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Row 1 of the list is module 2.
        shadowOf((ListView) view(activity)).performItemClick(1);

        Widget row = app.widgetRepository.get(widgetId);
        // Module 2 at position 0 is what the item click is expected to store.
        assertEquals(2L, (long) row.getModuleId());
        assertEquals(0L, (long) row.getPosition());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result must carry the widget id back along with RESULT_OK.
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // The widget's view is its title TextView, which shows module 2's name.
        assertEquals("News", ((TextView) widgets.getViewFor(widgetId)).getText().toString());
        assertTrue(activity.isFinishing());

        // The WidgetId is the same, so insert replaces the row instead of adding one.
        row.setModuleId(3L);
        app.widgetRepository.insert(row);
        // An explicit update broadcast for just this widget makes onUpdate redraw it.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, WidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));
        // Broadcasts are delivered on the main looper, so it is run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Module 3 is expected to be named Videos.
        assertEquals("Videos", ((TextView) widgets.getViewFor(widgetId)).getText().toString());
    }
}
