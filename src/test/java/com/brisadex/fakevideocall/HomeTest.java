/*
 * Tests the home screen, Start_Activity. The main test serves a temporary folder through
 * LinkServer, caches its address as firstlink in adview, and follows the app from login through
 * the splash, home, call-now and ringing screens to a video of a served file. It then checks that
 * backing out clears the links and reloads them without duplicates. The other tests cover the
 * offline dialog and the camera permission flow: the first request, the rationale after a denial,
 * and the settings offer after a denial without a rationale.
 */
package com.brisadex.fakevideocall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brisadex.fakevideocall.Activity.Call_Now_Activity;
import com.brisadex.fakevideocall.Activity.Login_Activity;
import com.brisadex.fakevideocall.Activity.Second_Activity;
import com.brisadex.fakevideocall.Activity.Splash_Activity;
import com.brisadex.fakevideocall.Activity.Start_Activity;
import com.brisadex.fakevideocall.Activity.VideoCallActivity;
import com.brisadex.fakevideocall.util.Constants;
import com.brisadex.fakevideocall.util.DatabaseHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import linkserver.LinkServer;

public class HomeTest extends AppTestBase {

    @Test
    public void choiceAndCachedRowLeadFromServedLinksThroughTheCallToAVideo() throws Exception {
        // Two empty files are enough: only their names, listed as a.mp4 then b.mp4, reach the
        // links.
        File folder = Files.createTempDirectory("links").toFile();
        new File(folder, "a.mp4").createNewFile();
        new File(folder, "b.mp4").createNewFile();
        // Port 0 lets the server pick a free port, which is then read back from its address.
        HttpServer server = LinkServer.start(0, folder);
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // Only firstlink is set; every other column is null. This row is the cached settings
            // the splash reads.
            new DatabaseHelper(app).getWritableDatabase()
                    .execSQL("insert into adview (firstlink) values (?)", new Object[]{base});
            Login_Activity login = launch(Login_Activity.class);
            // The male choice also leads to Start.
            login.maleImage.performClick();
            follow(login, Start_Activity.class);

            Splash_Activity splash = launch(Splash_Activity.class);
            // Online, the splash routes on a Timer, so real time must pass before the next start
            // is followed.
            afterSplashTimer();
            Start_Activity home = follow(splash, Start_Activity.class);
            assertBanner(home);
            // The links arrive off the main thread, so the test waits until both are in, in the
            // order a, b.
            idleUntil(() -> Constants.links.size() == 2);
            assertEquals(List.of(base + "a.mp4", base + "b.mp4"), Constants.links);

            // Start shows a progress dialog labelled "Loading Ad.. " before moving on.
            home.startButton.performClick();
            Dialog hud = ShadowDialog.getLatestDialog();
            assertTrue(hud.isShowing());
            ArrayList<View> label = new ArrayList<>();
            hud.getWindow().getDecorView()
                    .findViewsWithText(label, "Loading Ad.. ", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, label.size());
            // KProgressHUD.dismiss does nothing once its activity is finishing. So a hidden dialog
            // while home is finishing shows it was dismissed before finish, 1000 ms on the looper
            // clock after the click.
            later(1000);
            assertFalse(hud.isShowing());
            assertTrue(home.isFinishing());
            Call_Now_Activity call = follow(home, Call_Now_Activity.class);
            assertBanner(call);

            call.callNowButton.performClick();
            Second_Activity ringing = follow(call, Second_Activity.class);
            later(3000);
            VideoCallActivity video = follow(ringing, VideoCallActivity.class);
            // linkIndex is 0, so the call plays b.mp4, the link after the first, as in CallTest.
            assertEquals(base + "b.mp4", shadowOf(video.videoView).getVideoURIString());

            // Back from call-now finishes it, empties linkItems and reopens Start, which loads the
            // links again.
            call.onBackPressed();
            assertTrue(call.isFinishing());
            assertEquals(0, Constants.linkItems.size());
            follow(call, Start_Activity.class);
            idleUntil(() -> Constants.links.size() == 2);
            // After the reload, 200 ms of real time and another idle give any late duplicate
            // additions a chance to land. A count of 2 proves the reload replaced the list rather
            // than appending to it.
            Thread.sleep(200);
            shadowOf(getMainLooper()).idle();
            assertEquals(2, Constants.links.size());
        } finally {
            // Stopped in finally, so a failing assertion does not leave the port bound.
            server.stop(0);
        }
    }

    @Test
    public void offlineDialogReopensSplashOnlyOnceOnline() {
        // Clears the active network, so the home screen sees no connection.
        setOnline(false);
        Start_Activity home = launch(Start_Activity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Offline, the exit button only shows a toast and keeps the dialog open. Once online, the
        // same button reopens the splash and dismisses the dialog.
        dialog.findViewById(R.id.exit).performClick();
        assertEquals("Turn On Internet!!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        setOnline(true);
        dialog.findViewById(R.id.exit).performClick();
        follow(home, Splash_Activity.class);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cameraIsRequestedThenExplainedAfterADenial() {
        Start_Activity home = launch(Start_Activity.class);
        // Launching home requests CAMERA with request code 100.
        assertCameraRequested(home);

        // With a rationale due, a denial result (-1) makes home explain the need in an alert.
        shadowOf(app.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        home.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        AlertDialog rationale = assertCameraAlert();

        // While the rationale is still due, a new home shows the alert instead of requesting. Its
        // positive button asks again, and the screen stays open.
        Start_Activity again = launch(Start_Activity.class);
        assertNull(shadowOf(again).getLastRequestedPermission());
        click(assertCameraAlert(), DialogInterface.BUTTON_POSITIVE);
        assertCameraRequested(again);
        assertFalse(again.isFinishing());

        // The negative button closes the rationale and finishes home.
        click(rationale, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(rationale.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void permanentDenialOffersTheSettings() {
        Start_Activity home = launch(Start_Activity.class);
        // A denial with no rationale due shows no dialog at that point.
        home.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertNull(ShadowDialog.getLatestDialog());

        // On the next launch a previous denial with no rationale means the permission cannot be
        // asked again. Home shows the alert, and its positive button opens this package's
        // app-details settings.
        home = launch(Start_Activity.class);
        assertNull(shadowOf(home).getLastRequestedPermission());
        AlertDialog alert = assertCameraAlert();
        // Clears earlier starts, so the next started activity is the settings intent.
        shadowOf(home).clearNextStartedActivities();
        click(alert, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // The alert is shown again because the positive click closed it.
        alert.show();
        click(alert, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the handlers the click posts to the main looper before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    private static void assertCameraRequested(Start_Activity home) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
    }

    /**
     * Every camera alert carries this message. The latest dialog is returned so the caller can
     * click it.
     */
    private static AlertDialog assertCameraAlert() {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(alert);
        assertTrue(alert.isShowing());
        TextView message = alert.findViewById(android.R.id.message);
        assertEquals("App needs to access the Camera.", message.getText().toString());
        return alert;
    }
}
