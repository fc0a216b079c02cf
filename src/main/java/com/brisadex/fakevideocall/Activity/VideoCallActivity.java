/*
 * Plays the video whose address arrives in the "link" extra, starting it once it is prepared and
 * finishing the activity when playback completes. While the CAMERA permission is granted, onResume
 * opens the first front-facing camera and onPause releases it, so the camera is held only while
 * the screen is in the foreground. The camera field is the state these callbacks share: null means
 * no camera is held, and both onPause and surfaceCreated check it. The preview view is made
 * visible only after the camera opens, so the surface it creates reaches surfaceCreated with a
 * camera ready to attach.
 */
package com.brisadex.fakevideocall.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.brisadex.fakevideocall.R;

import java.io.IOException;

/**
 * The video call. It plays the video at the "link" extra and closes when it ends. While the
 * camera permission is granted, the front camera shows in a small preview over the video.
 */
public class VideoCallActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    public VideoView videoView;
    public SurfaceView cameraPreview;
    public Camera camera;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocall_activity);
        videoView = findViewById(R.id.video);
        cameraPreview = findViewById(R.id.preview);
        cameraPreview.getHolder().addCallback(this);

        // Without this listener the video would load but never start.
        videoView.setOnPreparedListener(player -> videoView.start());
        // Reaching the end of the video is what ends the call.
        videoView.setOnCompletionListener(player -> finish());
        // The URI is set after both listeners are registered, so preparing and completing always
        // find them in place.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("link")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the permission no camera is opened, so camera stays null and onPause and
        // surfaceCreated do nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Scans the ids in order and stops at the first front-facing camera. With a back camera at
        // 0 and a front one at 1, id 1 is opened. If there is none, camera stays null and the
        // preview stays hidden.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                camera = Camera.open(id);
                // The preview starts once its surface is created.
                cameraPreview.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the preview, stops and releases the camera, then nulls the field, so a later
        // onResume opens it afresh and surfaceCreated never touches a released camera.
        if (camera != null) {
            cameraPreview.setVisibility(View.GONE);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface can exist with no camera held, for example when the permission is denied.
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // A failed attach is only logged; the video plays on without a preview.
            Log.d("Error=", String.valueOf(e));
        }
    }

    /**
     * Size changes do not restart the preview.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Nothing is done here; the camera is stopped and released in onPause.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
