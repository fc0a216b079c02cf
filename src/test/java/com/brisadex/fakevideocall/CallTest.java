/*
 * Tests the ringing and video-call screens under Robolectric. Ringing with no links reopens the
 * splash. With links, after 3000 ms on the looper clock it starts the call with the link after the
 * current index, wrapping past the end. The video tests fire ShadowVideoView's listeners by hand
 * and register two fake cameras to check that the front one is opened, previewed and released.
 */
package com.brisadex.fakevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.brisadex.fakevideocall.Activity.Second_Activity;
import com.brisadex.fakevideocall.Activity.Splash_Activity;
import com.brisadex.fakevideocall.Activity.VideoCallActivity;
import com.brisadex.fakevideocall.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowVideoView;

import java.util.List;

public class CallTest extends AppTestBase {

    @Test
    public void ringingWithoutLinksRestartsTheSplash() {
        // newSession has emptied links, so there is nothing to ring with.
        Second_Activity ringing = launch(Second_Activity.class);
        follow(ringing, Splash_Activity.class);
        assertTrue(ringing.isFinishing());
    }

    @Test
    public void ringingOpensTheNextLinkAndWrapsToTheFirst() throws InterruptedException {
        Constants.links.addAll(List.of("a", "b", "c"));
        Second_Activity ringing = launch(Second_Activity.class);
        // Waits for the gif, which may be posted from another thread, before pressing back.
        idleUntil(() -> ringing.gifImage.getDrawable() != null);
        // Back is ignored while ringing: the screen does not finish.
        ringing.onBackPressed();
        assertFalse(ringing.isFinishing());
        // Moves the looper clock by the ringing delay, so the call screen is started.
        later(3000);
        // With linkIndex 0 and links a, b, c, the call gets "b", the link after the current one.
        assertEquals("b", follow(ringing, VideoCallActivity.class).getIntent().getStringExtra("link"));
        assertTrue(ringing.isFinishing());

        // Leaves only "a" with linkIndex 0. The next position, 1, is past the end, so it wraps to
        // 0: the call gets "a" and linkIndex stays 0.
        Constants.links.subList(1, 3).clear();
        Constants.linkIndex = 0;
        Second_Activity wrapping = launch(Second_Activity.class);
        later(3000);
        assertEquals("a", follow(wrapping, VideoCallActivity.class).getIntent().getStringExtra("link"));
        assertEquals(0, Constants.linkIndex);
    }

    @Test
    public void videoCallPlaysItsLinkAndClosesAtTheEnd() {
        VideoCallActivity video = Robolectric.buildActivity(VideoCallActivity.class,
                new Intent().putExtra("link", "http://127.0.0.1/a.mp4")).setup().get();
        ShadowVideoView player = shadowOf(video.videoView);
        assertEquals("http://127.0.0.1/a.mp4", player.getVideoURIString());
        // Robolectric does not prepare media, so the prepared and completion callbacks are invoked
        // directly with a null player.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        player.getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
    }

    @Test
    public void frontCameraShowsWhileGrantedAndIsReleasedOnPause() {
        // The back camera is at id 0 and the front one at id 1, so opening id 1 proves the scan
        // skips non-front cameras.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        Intent call = new Intent().putExtra("link", "http://127.0.0.1/a.mp4");

        // The first launch has no permission: the preview stays GONE and no camera is opened.
        VideoCallActivity video = Robolectric.buildActivity(VideoCallActivity.class, call).setup().get();
        assertEquals(View.GONE, video.cameraPreview.getVisibility());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<VideoCallActivity> controller =
                Robolectric.buildActivity(VideoCallActivity.class, call).setup();
        video = controller.get();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(View.VISIBLE, video.cameraPreview.getVisibility());
        // The test calls surfaceCreated by hand because no surface is created for it here; this
        // attaches the camera and starts the preview.
        video.surfaceCreated(video.cameraPreview.getHolder());
        // The shadow is taken before the pause, because onPause sets video.camera to null.
        ShadowCamera camera = shadowOf(video.camera);
        assertTrue(camera.isPreviewing());

        // Pausing must stop, release and hide; the held shadow still reports the released camera.
        controller.pause();
        assertTrue(camera.isReleased());
        assertEquals(View.GONE, video.cameraPreview.getVisibility());
    }
}
