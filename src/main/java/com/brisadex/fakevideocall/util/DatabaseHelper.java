/*
 * Opens the database file at version 1 and, on first creation, builds the single adview table from
 * ADVIEW_COLUMNS with every column TEXT. onUpgrade changes nothing, so an existing file keeps the
 * schema it was first created with.
 */
package com.brisadex.fakevideocall.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database. Its adview table caches the ad settings, one TEXT column for each key of
 * the settings reply, in the order that Splash_Activity.loadAdsFromDatabase reads them.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Serves both as the CREATE column list and, in the tests, as the order for positional
     * inserts. The names are kept exactly as spelled, because reply keys and column names are
     * matched by these strings.
     */
    public static final String[] ADVIEW_COLUMNS = {"Home", "Homeintro", "Homeexit",
            "Localization", "Destory", "HomeBanner", "HomeBanneridS", "SplashInter",
            "Homefacebook", "Homefacebookint", "Facebookidkey", "Package_Name", "Speed_Ad",
            "speedfacebookinterid", "speedfacebook", "App_Home", "Tips", "Tip1", "Tip2",
            "TipInter1", "TipInter2", "TipInter3", "TipBanner1", "TipBanner2", "Applinks",
            "adstartstatus", "loaderClick", "btnclickLink", "btnclickstatus", "AllAppLinkMain",
            "AllAppLinkSlider", "appids", "AgoraAppId", "AgoraToken", "InterDismiss", "InterTimer",
            "SplashInterTime", "NativeBackground", "NativeHeadline", "NativeHeadlineColor",
            "NativeBody", "NativeBgBtnColor", "NativeBtnText", "NativeBtnTextColor", "NativeIcons",
            "NativeMedia", "NativeStar", "NativeAdvertise", "firstlink", "Loaderclick_text"};

    public DatabaseHelper(Context context) {
        super(context, "fakevideocall.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With the columns Home and Homeintro the join gives "create table adview (Home TEXT,
        // Homeintro TEXT)". join puts the separator only between names, so the last TEXT is
        // appended here. There is no key, so identical rows may repeat.
        db.execSQL("create table adview (" + String.join(" TEXT, ", ADVIEW_COLUMNS) + " TEXT)");
    }

    /**
     * Left empty: a version bump would keep the old table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
