/*
 * Opens the device camera, picks a preview size, places a centered square scan frame in both
 * surface and preview coordinates, and wraps preview data as ZXing luminance sources. openCamera
 * must run first: it fills camera, previewSize, framingRect and framingRectInPreview, which
 * buildLuminanceSource and the getters read. openCamera, stopCamera and requestPreviewFrame all
 * hold cameraLock, so a frame request never overlaps a release.
 */
package com.syvaro.stayfun.option.util;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.zxing.PlanarYUVLuminanceSource;

import app.logging.Logger;

public final class CameraManager {
   // Sorts preview sizes by area, largest first
   public static final Comparator<Camera.Size> AREA_COMPARATOR = new Comparator<Camera.Size>() {
      @Override
      public int compare(Camera.Size first, Camera.Size second) {
         int firstArea = first.height * first.width;
         int secondArea = second.height * second.width;
         if (firstArea < secondArea) {
            return 1;
         }
         if (firstArea > secondArea) {
            return -1;
         }
         return 0;
      }
   };
   /**
    * Guards camera so that opening, releasing and frame requests never interleave across threads.
    */
   public Object cameraLock = new Object();
   public Camera camera;
   public Camera.Size previewSize;
   public Rect framingRect;
   public Rect framingRectInPreview;

   /**
    * Picks the supported size whose long/short ratio is closest to the surface's, among sizes with
    * an area from 150400 to 921600. The surface is first turned landscape. Sizes are scanned
    * largest first and only a strictly smaller distortion replaces the best, so ties keep the
    * larger size. Example: a 1080x1920 surface becomes 1920x1080 (ratio 1.78); 1920x1080 is
    * skipped by area, and 1280x720 wins with distortion 0.
    */
   public static Camera.Size findBestPreviewSize(Camera.Parameters parameters, Rect surfaceRect) {
      if (surfaceRect.height() > surfaceRect.width()) {
         surfaceRect = new Rect(0, 0, surfaceRect.height(), surfaceRect.width());
      }

      float screenAspectRatio = (float) surfaceRect.width() / surfaceRect.height();
      List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
      if (supportedPreviewSizes == null) {
         return parameters.getPreviewSize();
      }
      List<Camera.Size> sortedSizes = new ArrayList<>(supportedPreviewSizes);
      Collections.sort(sortedSizes, AREA_COMPARATOR);
      Camera.Size bestSize = null;
      float bestDistortion = Float.POSITIVE_INFINITY;
      for (Camera.Size size : sortedSizes) {
         int width = size.width;
         int height = size.height;
         int area = width * height;
         if (area >= 150400 && area <= 921600) {
            boolean isPortrait = width < height;
            int longSide = isPortrait ? height : width;
            int shortSide = isPortrait ? width : height;
            if (longSide == surfaceRect.width() && shortSide == surfaceRect.height()) {
               return size;
            }
            float distortion = Math.abs((float) longSide / shortSide - screenAspectRatio);
            if (distortion < bestDistortion) {
               bestSize = size;
               bestDistortion = distortion;
            }
         }
      }
      // With no size list, or with no size in the area range, the camera's current preview size is
      // kept.
      if (bestSize != null) {
         return bestSize;
      }
      return parameters.getPreviewSize();
   }

   /**
    * Returns the first desired value, in the caller's order, that is supported, or null when none
    * is.
    */
   public static String findSettableValue(Collection<String> supportedValues, String... desiredValues) {
      for (String desiredValue : desiredValues) {
         if (supportedValues.contains(desiredValue)) {
            return desiredValue;
         }
      }

      return null;
   }

   /**
    * Covers the whole frame: width and height equal previewSize, so both offsets are 0.
    * previewSize must already be set by openCamera.
    */
   public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data) {
      Camera.Size size = this.previewSize;
      int dataWidth = size.width;
      int width = dataWidth * 10 / 10;
      int dataHeight = size.height;
      int height = dataHeight * 10 / 10;
      int left = (dataWidth - width) / 2;
      int top = (dataHeight - height) / 2;
      return new PlanarYUVLuminanceSource(data, dataWidth, dataHeight, left, top, width, height, false);
   }

   @SuppressLint("InlinedApi")
   public static void setCameraParameters(Camera camera, Camera.Size size, boolean continuousFocus) {
      Camera.Parameters parameters = camera.getParameters();
      if (parameters == null) {
         return;
      }
      List<String> supportedFocusModes = parameters.getSupportedFocusModes();
      String focusMode;
      if (continuousFocus) {
         focusMode = findSettableValue(supportedFocusModes, "continuous-picture", "continuous-video", "auto", "macro");
      } else {
         focusMode = findSettableValue(supportedFocusModes, "auto", "macro");
      }
      if (focusMode != null) {
         parameters.setFocusMode(focusMode);
      }

      parameters.setPreviewSize(size.width, size.height);
      camera.setParameters(parameters);
   }

   /**
    * Clears the field after release, so later frame requests are no-ops and a second call does
    * nothing.
    */
   public void stopCamera() {
      synchronized (cameraLock) {
         Camera current = camera;
         if (current != null) {
            current.stopPreview();
            camera.release();
            camera = null;
         }
      }
   }

   public Rect getFramingRect() {
      return this.framingRect;
   }

   public Rect getFramingRectInPreview() {
      return this.framingRectInPreview;
   }

   /**
    * Tries Camera.open() up to three times, 500 ms apart, but only while the open fails with the
    * connect-to-service message; any other failure is rethrown. If retries ran and still no camera
    * was obtained, it throws with the last retry message instead of searching the front cameras.
    */
   public Camera openCamera(SurfaceHolder holder, boolean continuousFocus) throws IOException, InterruptedException {
      synchronized (this.cameraLock) {
         String retryMessage = "";
         int cameraIndex = 0;
         int retry = 0;
         // Retry while the camera service is busy
         while (retry < 3) {
            try {
               this.camera = Camera.open();
            } catch (RuntimeException e) {
               if (!e.getMessage().equals("Fail to connect to camera service")) {
                  throw new RuntimeException(e.getMessage());
               }
               try {
                  retryMessage = String.format("%s(Seep %dms, retry:%d),", e.getMessage(), Integer.valueOf(500),
                          Integer.valueOf(retry));
                  Logger.logDebugWithTag("CameraManager", retryMessage);
                  Thread.sleep(500L);
                  retry++;
                  continue;
               } catch (InterruptedException interrupted) {
                  interrupted.printStackTrace();
                  throw new InterruptedException(interrupted.getMessage());
               }
            }
            break;
         }

         Camera opened = this.camera;
         if (opened == null && retry > 0) {
            throw new RuntimeException(retryMessage);
         }

         // No back camera: fall back to the first front-facing one
         if (opened == null) {
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (; cameraIndex < numberOfCameras; cameraIndex++) {
               Camera.getCameraInfo(cameraIndex, info);
               if (info.facing == 1) {
                  this.camera = Camera.open(cameraIndex);
                  break;
               }
            }
         }

         this.camera.setPreviewDisplay(holder);
         Camera.Parameters parameters = this.camera.getParameters();
         Rect surfaceFrame = holder.getSurfaceFrame();
         this.previewSize = findBestPreviewSize(parameters, surfaceFrame);
         int width = surfaceFrame.width();
         int height = surfaceFrame.height();
         // The square's side is two thirds of the shorter surface side, clamped to 240..600.
         // Example: 1080x1920 gives 720, which is clamped to 600, so the rect is (240, 660, 840,
         // 1260).
         int frameSize = Math.max(240, Math.min(600, Math.min(width * 2 / 3, height * 2 / 3)));
         int left = (width - frameSize) / 2;
         int top = (height - frameSize) / 2;
         this.framingRect = new Rect(left, top, left + frameSize, frameSize + top);
         Rect frame = this.framingRect;
         int previewWidth = this.previewSize.width;
         int previewHeight = this.previewSize.height;
         // Each edge is scaled by integer division. With a 1280x720 preview, left 240 becomes
         // 240*1280/1080 = 284 and top 660 becomes 660*720/1920 = 247.
         this.framingRectInPreview = new Rect(frame.left * previewWidth / width, frame.top * previewHeight / height,
                 frame.right * previewWidth / width, frame.bottom * previewHeight / height);
         // The snapshot is taken before any change, so a failed update can be rolled back to it.
         String flattenedParameters;
         if (parameters == null) {
            flattenedParameters = null;
         } else {
            flattenedParameters = parameters.flatten();
         }

         try {
            setCameraParameters(this.camera, this.previewSize, continuousFocus);
         } catch (RuntimeException e) {
            // Restore the original parameters and try once more
            if (flattenedParameters != null) {
               Camera.Parameters restored = this.camera.getParameters();
               restored.unflatten(flattenedParameters);
               try {
                  this.camera.setParameters(restored);
                  // If this retry fails too, the error is dropped and the preview starts with
                  // whatever parameters the camera holds.
                  setCameraParameters(this.camera, this.previewSize, continuousFocus);
               } catch (RuntimeException ignored) {
               }
            }
         }

         this.camera.startPreview();
         return this.camera;
      }
   }

   /**
    * The callback is one-shot: each call delivers at most one frame, so the caller must ask again
    * for the next one. Does nothing after stopCamera.
    */
   public void requestPreviewFrame(Camera.PreviewCallback callback) {
      synchronized (cameraLock) {
         Camera current = camera;
         if (current != null) {
            current.setOneShotPreviewCallback(callback);
         }
      }
   }
}
