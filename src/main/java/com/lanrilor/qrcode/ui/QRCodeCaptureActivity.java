/*
 * Runs the scanner's camera lifecycle. startCamera is called from onResume, surfaceCreated and the
 * permission grant, and opens the camera only once the surface exists, the permission is held and
 * no camera is open, so whichever of these comes last starts the preview. stopCamera runs on pause
 * and when the surface goes away. Frames arrive one at a time through a one-shot callback, and
 * each frame that fails to decode asks for the next one.
 */
package com.lanrilor.qrcode.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

import app.ui.binding.CaptureBinding;
import app.util.Logger;

/**
 * Scans a QR code with the back camera and returns its text as the "SCAN_RESULT" extra with
 * RESULT_OK. Without camera permission, or when the camera cannot be opened, it finishes with
 * RESULT_CANCELED.
 */
@SuppressWarnings("deprecation")
public class QRCodeCaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String TAG = "QRCodeCaptureActivity";
    public static final String SCAN_RESULT = "SCAN_RESULT";
    public static final int REQUEST_CAMERA_PERMISSION = 1;

    public CaptureBinding binding;
    public Camera camera;
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * Set only by the surface callbacks; setPreviewDisplay needs a surface that has already been
     * created.
     */
    private boolean surfaceReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CaptureBinding.inflate(getLayoutInflater(), (ViewGroup) findViewById(android.R.id.content));
        // Registered before any start attempt, because surfaceReady stays false until
        // surfaceCreated runs.
        binding.previewView.getHolder().addCallback(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // There is no else: when the permission is already held, onResume or surfaceCreated
            // starts the camera.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty result array, as when the request is interrupted, is treated as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCamera();
    }

    @Override
    protected void onPause() {
        // Releasing the camera when the activity leaves the foreground frees it for other apps;
        // onResume opens it again.
        stopCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        startCamera();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
        stopCamera();
    }

    private void startCamera() {
        // Repeated calls are harmless: once a camera is open, a later onResume or surfaceCreated
        // returns here.
        if (camera != null || !surfaceReady
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back camera");
            }
            // Rotates only the on-screen preview for portrait; the frames passed to onPreviewFrame
            // stay in sensor orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(binding.previewView.getHolder());
            camera.startPreview();
            // Delivers a single frame and then clears itself; onPreviewFrame re-arms it after each
            // failed decode.
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            Logger.errorWithThrowable(TAG, "Unable to open the camera", e);
            // Releases a camera that opened but failed during setup; when open itself failed,
            // camera is null and this does nothing.
            stopCamera();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void stopCamera() {
        if (camera != null) {
            // Clears any pending one-shot callback before release, so no frame is delivered for a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Decodes one preview frame; until a code is found, the next frame is asked for.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        // A frame that arrives after stopCamera is dropped and the callback is not re-armed.
        if (camera == null) {
            return;
        }
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        try {
            // The whole frame is the crop, from (0,0) at full size and not mirrored; for 1280x720
            // it reads the first 921600 bytes, the luminance plane.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
            // decode throws when the frame holds no readable code, and that lands in the catch
            // below.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, result.getText()));
            finish();
        } catch (Exception e) {
            // No code in this frame.
            reader.reset();
            // Asks for exactly one more frame, so decoding goes on frame by frame until a code is
            // found or the camera stops.
            camera.setOneShotPreviewCallback(this);
        }
    }
}
