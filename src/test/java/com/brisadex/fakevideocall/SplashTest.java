/*
 * Tests the splash's routing and settings loading. Online, the first run goes to terms and later
 * runs go to login. Offline, the splash routes on the looper clock and goes to login even on a
 * first run, and a saved launch code sends it to Start. The column-order test fills every adview
 * column and reply key with numbered values and checks that Constants' String fields receive them
 * in order, both from the cached row at launch and from applyAdConfig's reply.
 */
package com.brisadex.fakevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brisadex.fakevideocall.Activity.Login_Activity;
import com.brisadex.fakevideocall.Activity.Policy_Activity;
import com.brisadex.fakevideocall.Activity.Splash_Activity;
import com.brisadex.fakevideocall.Activity.Start_Activity;
import com.brisadex.fakevideocall.util.Constants;
import com.brisadex.fakevideocall.util.DatabaseHelper;
import com.brisadex.fakevideocall.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SplashTest extends AppTestBase {

    /**
     * Passes the timer and asserts that the splash finished, leaving the caller to check where it
     * went.
     */
    private static Splash_Activity launchAndWait() throws InterruptedException {
        Splash_Activity splash = launch(Splash_Activity.class);
        afterSplashTimer();
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void firstRunShowsSplashThenTerms() throws Exception {
        Splash_Activity splash = launch(Splash_Activity.class);
        // Waits for the gif to load before letting the timer run.
        idleUntil(() -> splash.splashGifView.getDrawable() != null);
        afterSplashTimer();
        follow(splash, Policy_Activity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunOpensLogin() throws Exception {
        // commit writes at once, so the splash already sees the flag when it starts.
        app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstRun", false).commit();
        follow(launchAndWait(), Login_Activity.class);
    }

    @Test
    public void offlineSkipsTermsAndStoredCodeOpensStart() {
        setOnline(false);
        Splash_Activity splash = launch(Splash_Activity.class);
        // Offline, routing runs on the main looper, so advancing its clock is enough with no real
        // sleep.
        later(3000);
        follow(splash, Login_Activity.class);

        // The code saved here is read by the next launch, which then goes to Start.
        Utils.saveLaunchCode(app, "07");
        splash = launch(Splash_Activity.class);
        later(3000);
        follow(splash, Start_Activity.class);
    }

    @Test
    public void cachedRowAndReplyFillConstantsInColumnOrder() throws Exception {
        String[] columns = DatabaseHelper.ADVIEW_COLUMNS;
        Object[] row = new Object[columns.length];
        JSONObject reply = new JSONObject();
        // Column 0, Home, gets "row0" in the row and "reply0" in the reply. A String field holding
        // "row5" must therefore be the one in the sixth position.
        for (int i = 0; i < columns.length; i++) {
            row[i] = "row" + i;
            reply.put(columns[i], "reply" + i);
        }
        // Inserts positionally with one placeholder per column: "?," repeated n-1 times, then a
        // closing "?".
        new DatabaseHelper(app).getWritableDatabase().execSQL("insert into adview values ("
                + "?,".repeat(columns.length - 1) + "?)", row);
        launch(Splash_Activity.class);
        assertSettings("row");

        // applyAdConfig is private and static, so it is reached by reflection and invoked with a
        // null receiver. Its argument has the shape [{"N":[reply]}].
        Method applyAdConfig = Splash_Activity.class.getDeclaredMethod("applyAdConfig", String.class);
        applyAdConfig.setAccessible(true);
        applyAdConfig.invoke(null, new JSONArray().put(new JSONObject()
                .put("N", new JSONArray().put(reply))).toString());
        assertSettings("reply");
    }

    /** Constants' settings, in the order they are declared, hold prefix0, prefix1, ... */
    private static void assertSettings(String prefix) throws IllegalAccessException {
        List<String> expected = new ArrayList<>();
        List<Object> settings = new ArrayList<>();
        // Only String fields count, so links, linkItems and linkIndex are skipped. Each String
        // field's value is paired with prefix plus the number of String fields seen before it.
        for (Field field : Constants.class.getDeclaredFields()) {
            if (field.getType() == String.class) {
                expected.add(prefix + settings.size());
                settings.add(field.get(null));
            }
        }
        // The count check catches a String field or column added to one side only, before the
        // values are compared.
        assertEquals(DatabaseHelper.ADVIEW_COLUMNS.length, settings.size());
        assertEquals(expected, settings);
    }
}
