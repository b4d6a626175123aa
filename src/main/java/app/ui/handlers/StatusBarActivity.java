/*
 * Base activity that wraps its context with a locale and keeps the application context. It offers
 * helpers for bar colors, bar and content heights, and hiding the keyboard. onCreate stores the
 * application context and applies the theme's action bar color to the status bar before the
 * superclass setup. Status bar colors go through ColorUtils.darken and are set only on Lollipop
 * and later. Action bar color changes cross-fade from the previous background.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.appyet.context.ApplicationContext;

import app.ui.locale.LocaleWrapper;
import app.ui.logging.ErrorLogger;
import config.theme.ThemeSettings;
import core.common.util.ColorUtils;
import oman.weather.om.R;

public class StatusBarActivity extends AppCompatActivity {
    /**
     * Last background given to the action bar by setActionBarColor, and the start layer of the
     * next fade. It stays null until the first call, which sets the color with no fade.
     */
    public Drawable currentBackground = null;
    public ApplicationContext appContext;

    public void setActionBarColor(int newColor) {
        ColorDrawable colorDrawable = new ColorDrawable(newColor);

        if (this.currentBackground == null) {
            getSupportActionBar().setBackgroundDrawable(colorDrawable);
        } else {
            // From the second call on, the old drawable fades into the new color over 200 ms.
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{this.currentBackground, colorDrawable});
            getSupportActionBar().setBackgroundDrawable(td);
            td.startTransition(200);
        }

        this.currentBackground = colorDrawable;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    public int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        int[] abSzAttr = {R.attr.actionBarSize};
        TypedArray styledAttributes = obtainStyledAttributes(tv.data, abSzAttr);
        // The result is -1 when the attribute resolves to no dimension.
        int actionBarHeight = styledAttributes.getDimensionPixelSize(0, -1);
        styledAttributes.recycle();

        return actionBarHeight;
    }

    public int getContentHeight() {
        return findViewById(android.R.id.content).getHeight();
    }

    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier yields 0 when the platform has no status_bar_height dimension, and the
        // method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public void setStatusBarColorString(String hex) {
        // The parse runs outside setStatusBarColor's try block, so a string that Color.parseColor
        // rejects throws to the caller.
        setStatusBarColor(Color.parseColor(hex));
    }

    public void setStatusBarColor(int newColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                double DARK_THRESHOLD = 0.2d;
                // Any exception here is logged, and the window color is left as it was.
                getWindow().setStatusBarColor(ColorUtils.darken(newColor, DARK_THRESHOLD));
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }
    }

    public void applyThemeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                double DARK_THRESHOLD = 0.2d;
                // A ThemeSettings.ActionBarBgColor value that parseColor rejects is caught below
                // and only logged.
                int intColor = Color.parseColor(ThemeSettings.ActionBarBgColor);
                getWindow().setStatusBarColor(ColorUtils.darken(intColor, DARK_THRESHOLD));
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }
    }

    public void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast holds only when the application class is ApplicationContext. Otherwise a
        // ClassCastException ends onCreate.
        this.appContext = (ApplicationContext) getApplicationContext();

        applyThemeStatusBarColor();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
