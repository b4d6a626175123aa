/*
 * Action bar colour as a hex string; public and mutable.
 */
package config.theme;

public class ThemeSettings {
    public static String ActionBarBgColor = "#1565C0";
}
