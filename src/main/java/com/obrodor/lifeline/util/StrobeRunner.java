package com.obrodor.lifeline.util;

import android.hardware.Camera;
import android.util.Log;

/**
 * Flashes the camera torch on and off while the alarm sounds. One instance serves the whole app, so
 * a screen can see through isRunning that a strobe is already going and not open the camera again.
 * Callers run it on their own thread and end it by setting requestStop.
 */
public class StrobeRunner implements Runnable {

    private static final String TAG = StrobeRunner.class.getSimpleName();
    private static final long ON_MILLIS = 100;
    private static final long OFF_MILLIS = 100;

    private static StrobeRunner sInstance;

    public volatile boolean isRunning = false;
    public volatile boolean requestStop = false;

    private StrobeRunner() {
    }

    public static synchronized StrobeRunner getInstance() {
        if (sInstance == null) {
            sInstance = new StrobeRunner();
        }
        return sInstance;
    }

    @Override
    public void run() {
        synchronized (this) {
            // A second thread started while one strobe runs leaves the first in charge.
            if (isRunning) {
                return;
            }
            isRunning = true;
            // Each run starts afresh; the flag left by the previous stop must not end this one.
            requestStop = false;
        }

        Camera camera = null;
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            Camera.Parameters paramsOn = camera.getParameters();
            Camera.Parameters paramsOff = camera.getParameters();
            paramsOn.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            paramsOff.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            // Some devices only light the torch while a preview runs.
            camera.startPreview();
            while (!requestStop) {
                camera.setParameters(paramsOn);
                Thread.sleep(ON_MILLIS);
                camera.setParameters(paramsOff);
                Thread.sleep(OFF_MILLIS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            // The camera is busy or has no flash: the alarm goes on without the strobe.
            Log.e(TAG, "strobe stopped: " + e.getMessage());
        } finally {
            if (camera != null) {
                try {
                    camera.stopPreview();
                } catch (RuntimeException ignored) {
                }
                camera.release();
            }
            isRunning = false;
        }
    }
}
