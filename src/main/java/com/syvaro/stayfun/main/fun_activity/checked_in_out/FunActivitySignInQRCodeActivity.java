/*
 * Scans QR codes from the camera preview and submits each decoded text as a sign-in or sign-out
 * for a form and activity, chosen by modifyStatus. onResume calls startScanning, which starts a
 * fresh background camera thread with its handler. It then either opens the camera at once or
 * leaves that to surfaceCreated, which first requests the camera permission if it is missing.
 * Opening the camera posts an autofocus cycle and a FrameDecoder that requests a preview frame and
 * re-posts itself after each failed decode. A decoded result reaches handleResult on the UI
 * thread, which stops scanning and hands the text to the sign-in task; the result dialog's confirm
 * button restarts scanning, and onPause stops it.
 */
package com.syvaro.stayfun.main.fun_activity.checked_in_out;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.app.ActivityCompat;

import app.util.DialogUtils;


import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.FunActivitySignLog;
import com.syvaro.stayfun.option.layout.item.ScannerView;
import com.syvaro.stayfun.option.util.CameraManager;

import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;

import form.FormColumn;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import app.logging.Logger;

import app.signin.SignInTask;
import app.signin.SignInTaskFactory;
import app.signin.SignInTaskImpl;

public class FunActivitySignInQRCodeActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Overlay view that receives the framing rectangles and candidate result points produced off
     * the UI thread, each handed over through runOnUiThread.
     */
    public ScannerView scannerView;
    public Vibrator vibrator;
    /**
     * Created in initViews with the serial numbers and modifyStatus; handleResult passes it each
     * non-empty decoded text.
     */
    public SignInTask scanner;

    public String signInFormSerialNo;
    public String funActivitySerialNo;
    /**
     * 0 selects the sign-in title and messages, any other value the sign-out ones;
     * readIntentExtras defaults it to 0 when the extra is absent.
     */
    public int modifyStatus;

    /**
     * The single message dialog tracked by showDialog, dismissed before it is replaced and again
     * in onDestroy.
     */
    public MessageDialogProvider dialog;

    // Capture 部分
    public final CameraManager cameraManager = new CameraManager();
    /**
     * handler and cameraThread are replaced on every startScanning call; work posted through
     * handler runs on the camera thread, not the UI thread.
     */
    public Handler handler;
    public HandlerThread cameraThread;
    /**
     * Assigned in setupCameraThread, which startScanning runs before it checks the surface.
     */
    public SurfaceHolder surfaceHolder;

    /**
     * Receives the outcome of each sign-in request. Both the success and error paths show a dialog
     * whose confirm restarts scanning with a new camera thread; closing it any other way leaves
     * scanning stopped, because handleResult stopped it before signing in.
     */
    public SignInTaskImpl.SignInListener scanCallback=new SignInTaskImpl.SignInListener() {
        @Override
        public void onSuccess(FunActivitySignLog signLog) {
            // The dialog text is the account name on its own line, followed by the sign-in or
            // sign-out message picked by modifyStatus.
            StringBuilder builder=new StringBuilder(signLog.getUserInfo(FormColumn.ACCOUNT_NAME)+"\n");
            if(modifyStatus==0)
                builder.append(getString(R.string.msg_add_sign_in));
            else
                builder.append(getString(R.string.msg_add_sign_out));

            showMessageDialog(getString(R.string.verify_check_in), builder.toString(), new DialogCallback() {
                @Override
                public void onConfirm() {
                    startScanning();
                }

                @Override
                public void onDismiss() {
                }
            });

        }

        @Override
        public void onError(String error) {
            showMessageDialog(getString(R.string.verify_check_in), error, new DialogCallback() {
                @Override
                public void onConfirm() {
                    startScanning();
                }

                @Override
                public void onDismiss() {
                }
            });
        }


    };
    /**
     * One decoder instance serves every frame request, so its QR reader and hint map are reused
     * from frame to frame.
     */
    public final Runnable previewDecoder=new FrameDecoder(this);
    /**
     * The extra keys here must match those read in readIntentExtras; modifyStatus travels as an
     * int so that 0 still means sign-in on the other side.
     */
    public static Intent newIntent(Context context, String signInFormSerialNo, String funActivitySerialNo, int modifyStatus) {
        Intent intent=new Intent();
        intent.setClass(context, FunActivitySignInQRCodeActivity.class);
        intent.putExtra("key_sign_in_form_serial_no", signInFormSerialNo);
        intent.putExtra("key_fun_activity_serial_no", funActivitySerialNo);
        intent.putExtra("key_modify_status", modifyStatus);
        return intent;
    }

    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    /**
     * request the next frame decode.
     */
    public void postDecodeTask() {
        // 立即循环，持续扫描
        handler.post(previewDecoder);
    }

    /**
     * Dismisses any dialog still showing before building the new one, so at most one
     * MessageDialogProvider is tracked; the caller must still call showDialog on the returned
     * provider, as showMessageDialog does.
     */
    public final MessageDialogProvider showDialog(String title, String message, DialogCallback aCallback) {
        if (dialog != null) {
            dialog.dismissDialog();
        }
        dialog = new MessageDialogProvider(this, -1,
                title, message, getString(R.string.close), null);
        dialog.setListener(aCallback);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fun_activity_sign_in_qr_code);
        readIntentExtras();
        // readIntentExtras must run first, since the toolbar title depends on modifyStatus and
        // initViews passes the serial numbers to the sign-in task.
        initToolBar(getString(modifyStatus==0?R.string.add_sign_in:R.string.add_sign_out), true);

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    /**
     * Runs on the UI thread via ScanSuccessRunnable. barcode is the frame's thumbnail and
     * scaleFactor maps full-frame coordinates onto it: with a thumbnail 240 pixels wide from a 480
     * pixel frame, scaleFactor is 0.5 and a result point at x 300 is drawn at x 150.
     */
    public void handleResult(Result rawResult, Bitmap barcode, float scaleFactor) {
        vibrator.vibrate(50L);

        // 描点效果
        ResultPoint[] resultPoints = rawResult.getResultPoints();
        if (null != resultPoints && resultPoints.length > 0) {
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.bright_green));
            paint.setStrokeWidth(10.0f);
            Canvas canvas = new Canvas(barcode);
            // Result points are in full-frame coordinates, so the canvas is scaled down to the
            // thumbnail before the points are drawn.
            canvas.scale(scaleFactor, scaleFactor);

            for (ResultPoint point : resultPoints) {
                canvas.drawPoint(point.getX(), point.getY(), paint);
            }
        }

        // Put up our own UI for how to handle the decoded contents.
        String uuid = rawResult.getText();
        // Scanning is stopped before the sign-in call so no further frames are decoded while the
        // request and its dialog are pending; the camera thread is rebuilt when the dialog is
        // confirmed.
        if (!TextUtils.isEmpty(uuid)) {
            stopScanning();
            // Sign in with the scanned code
            scanner.signIn(uuid, scanCallback);
        } else {
            // Empty text keeps the camera open: when the user taps the dialog button, one new
            // frame request is posted on the current handler.
            DialogUtils.showMessageResWithCallback(this, -1,
                    R.string.scan_failed_coz_unrecog_qr_code, new DialogUtils.ClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            postDecodeTask();
                        }
                    });
        }
    }

    public final void readIntentExtras() {
        signInFormSerialNo = getIntent().getStringExtra("key_sign_in_form_serial_no");
        funActivitySerialNo = getIntent().getStringExtra("key_fun_activity_serial_no");
        modifyStatus=getIntent().getIntExtra("key_modify_status", 0);
    }

    public final void initViews() {
        scannerView=findViewById(R.id.scanner_view);

        // The same scanCallback is given here and again with each signIn call in handleResult.
        scanner=SignInTaskFactory.create(this, signInFormSerialNo, funActivitySerialNo, modifyStatus, scanCallback);
        vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
    }

    /**
     * Called from onResume and after each result dialog. Every call creates a fresh camera thread
     * and handler. The camera is opened on that thread here when the surface already exists and
     * permission is granted; otherwise surfaceCreated opens it.
     */
    public final void startScanning() {
        // A new thread and handler are created even if a previous pair exists; stopScanning
        // captures the old pair before it is replaced.
        setupCameraThread();
        // When the surface is not yet valid or the permission is missing, opening is left to
        // surfaceCreated, registered in setupCameraThread, which asks for the permission when
        // needed.
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            handler.post(openCameraRunnable);
        }
    }

    public void showMessageDialog(String title, String message, DialogCallback aCallback) {
        showDialog(title, message, aCallback).showDialog();
    }

    /**
     * Shown when opening the camera is interrupted; the click listener opens the app's system
     * settings page.
     */
    public final void showSettingsDialog() {
        DialogUtils.DialogParams params = new DialogUtils.DialogParams();
        params.setTitleRes(-1);
        params.setMessage(getString(R.string.permission_denied_cant_use_camera));
        params.setPositiveTextRes(R.string.auth_title);
        params.setNegativeTextRes(R.string.close);
        DialogUtils.showParamsWithCallback(FunActivitySignInQRCodeActivity.this, params, new DialogUtils.ClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        }, null);
    }

    public void setupCameraThread() {
        // Background-priority thread whose looper runs camera opening, autofocus and frame
        // requests posted through handler.
        cameraThread = new HandlerThread("cameraThread", Process.THREAD_PRIORITY_BACKGROUND);
        cameraThread.start();
        handler = new Handler(cameraThread.getLooper());

        SurfaceView surfaceView = findViewById(R.id.scanner_surface);
        surfaceHolder = surfaceView.getHolder();
        // Registered on every setup and removed in stopScanning, so surface events open the camera
        // only while scanning is active.
        surfaceHolder.addCallback(this);
        // Before Honeycomb a camera preview surface had to be declared as a push-buffer surface;
        // later platforms set this automatically.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    /* Open System Settings Screen */
    public final void openAppSettings() {
        Intent i=new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app's own details page.
        i.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(i);
    }

    /*
     * Stops scanning: releases the camera on the camera thread and stops
     * listening to the preview surface. The release runs on that thread, queued behind any work
     * already posted there; clearing all pending callbacks drops queued decode and autofocus tasks
     * before the camera is stopped, and the thread then ends.
     */
    public void stopScanning() {
        // The current thread and handler are captured in finals because startScanning may replace
        // the fields before the posted release runs, and the release must end the thread it was
        // queued on.
        final HandlerThread releasedThread = cameraThread;
        final Handler releasedHandler = handler;
        releasedHandler.post(new Runnable() {
            @Override
            public void run() {
                // 相机资源释放
                releasedThread.interrupt();
                releasedHandler.removeCallbacksAndMessages(null);
                cameraManager.stopCamera();
                // After quit the looper ends once this task returns, so anything posted to
                // releasedHandler later is not run.
                releasedThread.quit();
            }
        });
        // Removing the callback at once on the UI thread keeps a later surfaceCreated from posting
        // openCameraRunnable to the released handler.
        surfaceHolder.removeCallback(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause releases the camera; onResume reopens it through startScanning.
        stopScanning();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request made from surfaceCreated is handled here; a grant opens the camera on
        // the current camera thread.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted, open the camera
                handler.post(openCameraRunnable);
            } else {
                // permission denied, offer to open the app settings
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // Denial offers the app settings page; both the cancel button and cancelling the
                // dialog finish the activity, since scanning cannot run without the camera.
                builder.setTitle(getString(R.string.basic_permission_request));
                builder.setMessage(getString(R.string.no_camera_permission_and_not_ask_again_hint));
                builder.setPositiveButton(getString(R.string.auth_title), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings();
                    }
                });
                builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FunActivitySignInQRCodeActivity.this.finish();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        FunActivitySignInQRCodeActivity.this.finish();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Value 1 ties the permission request made in surfaceCreated to the check in
     * onRequestPermissionsResult.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 0x00001;
    @Override
    public void onResume() {
        super.onResume();
        // Every resume builds a new camera thread; the stopScanning call in onPause ends the
        // previous one.
        startScanning();
    }

    /**
     * zxing reports candidate points from the decoding thread; each is forwarded to the UI thread
     * because scannerView is a view.
     */
    public class ResultPointCallback implements com.google.zxing.ResultPointCallback {
        public final FrameDecoder frameDecoder;
        public ResultPointCallback(FrameDecoder frameDecoder) {
            this.frameDecoder=frameDecoder;
        }

        @Override
        public void foundPossibleResultPoint(final ResultPoint point) {
            frameDecoder.activity.runOnUiThread(new ResultPointRunnable(this, point));
        }
    }

    // Runnable to run on UI thread for handling result point
    public class ResultPointRunnable implements Runnable {

        public final ResultPointCallback callback;
        public final ResultPoint point;

        public ResultPointRunnable(ResultPointCallback callback, ResultPoint point) {
            this.callback=callback;
            this.point=point;
        }
        @Override
        public void run() {
            callback.frameDecoder.activity.scannerView.addPossibleResultPoint(point);
        }
    }

    // Runnable to run on UI thread for successful scanned result
    public class ScanSuccessRunnable implements Runnable {
        /**
         * Carries a decoded result and its thumbnail from the decoding thread to handleResult on
         * the UI thread.
         */
        public final FrameDecoder frameDecoder;

        public final Result result;
        public final Bitmap barcode;
        public final float scaleFactor;

        public ScanSuccessRunnable(FrameDecoder frameDecoder, Result result, Bitmap barcode, float scaleFactor) {
            this.frameDecoder=frameDecoder;
            this.result=result;
            this.barcode=barcode;
            this.scaleFactor=scaleFactor;
        }

        @Override
        public void run() {
            Logger.logVerboseWithTag(frameDecoder.activity.TAG, "scanSuccess handleResult");
            frameDecoder.activity.handleResult(result, barcode, scaleFactor);
        }
    }

    /**
     * Re-posts itself 2500 ms after each focus completes, giving a repeating focus cycle.
     * stopScanning clears any pending repeat.
     */
    public final class AutoFocusRunnable implements Runnable {
        public final Camera camera;

        public AutoFocusRunnable(Camera camera) {
            this.camera = camera;
        }

        // Starts or restarts the timer which triggers auto focusing
        @Override
        public void run() {
            // The focus callback schedules the next run whatever its success flag says, so
            // focusing keeps cycling until the handler's queue is cleared.
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    // Posts on the handler field current when the callback fires, not on a handler
                    // captured when this runnable was built.
                    handler.postDelayed(AutoFocusRunnable.this, 2500L);
                }
            });
        }
    }

    /**
     * Runs on the camera thread. The order matters: the camera is opened and rotated, its framing
     * rectangles go to the overlay, autofocus is started, and only then is the first frame
     * requested.
     */
    public final Runnable openCameraRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // 打开摄像头
                Camera camera = cameraManager.openCamera(surfaceHolder, true);
                // Rotates the preview display 90 degrees for portrait orientation.
                camera.setDisplayOrientation(90);
                final Rect framingRect = cameraManager.getFramingRect();
                final Rect framingRectInPreview = cameraManager.getFramingRectInPreview();

                // When mContext is null the method returns right after opening the camera, so no
                // overlay rectangles, autofocus or frame requests follow.
                if (mContext == null) {
                    return;
                }

                // 设置需要扫描的区域
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scannerView.setFramingRects(framingRect, framingRectInPreview);
                    }
                });

                String focusMode = camera.getParameters().getFocusMode();
                // The autofocus cycle is started only in auto or macro focus mode, where the
                // camera focuses on explicit autoFocus calls; in any other mode no
                // AutoFocusRunnable is posted.
                boolean fixedFocus = Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode) ||
                        Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode);

                // Start auto focus only when the effect is possible
                if (fixedFocus) {
                    handler.post(new AutoFocusRunnable(camera));
                }

                // Start next frame decode.
                postDecodeTask();
            } catch (IOException e) {
                // I/O and runtime failures while opening are only logged, leaving the screen
                // without a preview; only an interruption leads to the settings dialog.
                Logger.logException(e);
            } catch (RuntimeException e) {
                Logger.logException(e);
            } catch (InterruptedException e) {
                Logger.logException(e);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSettingsDialog();
                    }
                });
            }
        }
    };

    /**
     * Each run requests a preview frame; decodePreviewFrame either re-posts this runnable after a
     * failed decode or sends the result to the UI thread, which ends the loop until scanning
     * restarts.
     */
    public class FrameDecoder implements Runnable {
        public final FunActivitySignInQRCodeActivity activity;

        public final QRCodeReader decoder;
        public final Map<DecodeHintType, Object> decodeHints;

        public FrameDecoder(FunActivitySignInQRCodeActivity activity) {
            decoder = new QRCodeReader();
            this.activity=activity;
            decodeHints = new EnumMap<>(DecodeHintType.class);
        }

        /**
         * Decode the preview frame. For efficiency,
         * reuse the same reader objects from one decode to the next.
         *
         * @param data The YUV preview frame.
         */
        public final void decodePreviewFrame(byte[] data) {
            PlanarYUVLuminanceSource source = activity.cameraManager.buildLuminanceSource(data);

            BinaryBitmap binaryBitmap = new BinaryBitmap (new HybridBinarizer(source));

            try {
                // The hint map is reused, so this put replaces the previous frame's callback under
                // the same key.
                decodeHints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback(this));

                // Throws a ReaderException when no QR code is found in this frame; only that
                // exception type continues the loop.
                Result rawResult = decoder.decode(binaryBitmap, decodeHints);
                // ScannerView get scaleFactor of this frame according to width
                int width = source.getThumbnailWidth();
                int height = source.getThumbnailHeight();
                // Ratio of thumbnail width to full frame width, used by handleResult to draw
                // full-frame result points on the thumbnail.
                float scaleFactor = (float) width / source.getWidth();

                Bitmap barcode = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // renderThumbnail yields ARGB pixels row by row, so the stride equals the
                // thumbnail width.
                barcode.setPixels(source.renderThumbnail(), 0, width, 0, 0, width, height);

                // Callback
                activity.runOnUiThread(new ScanSuccessRunnable(this, rawResult, barcode, scaleFactor));
            } catch (ReaderException re) {
                // continue
                activity.postDecodeTask();
            } finally {
                // reset clears the reader's state after every attempt, successful or not, since
                // the same QRCodeReader decodes every frame.
                decoder.reset();
            }
        }

        @Override
        public void run() {
            // The frame arrives later through PreviewFrameCallback, which hands its data to
            // decodePreviewFrame.
            activity.cameraManager.requestPreviewFrame(new PreviewFrameCallback(this));
        }

        public class PreviewFrameCallback implements Camera.PreviewCallback {
            public final FrameDecoder frameDecoder;

            public PreviewFrameCallback(FrameDecoder frameDecoder) {
                this.frameDecoder=frameDecoder;
            }

            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                frameDecoder.decodePreviewFrame(data);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The permission is checked through the package manager; when it is missing, the system
        // dialog's answer arrives in onRequestPermissionsResult, which opens the camera on a
        // grant.
        Context context = getApplicationContext();
        PackageManager pm = context.getPackageManager();
        int hasCameraPermission = pm.checkPermission(Manifest.permission.CAMERA, context.getPackageName());
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(mContext,
                        new String[]{Manifest.permission.CAMERA},
                        CAMERA_PERMISSION_REQUEST_CODE);
            } else {
                ActivityCompat.requestPermissions(mContext,
                        new String[]{Manifest.permission.CAMERA},
                        CAMERA_PERMISSION_REQUEST_CODE);
            }
        } else {
            // permission already granted
            handler.post(openCameraRunnable);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int formatType, int width, int height) {
        // Do nothing.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Do nothing.
    }
}
