/*
 * Takes the member tab's avatar change end to end: the photo chooser dialog, the camera and
 * gallery pickers, the crop activity and the upload to the backend. choose opens the chooser and
 * returns the picker request the fragment starts; the test then plays the picker by writing a JPEG
 * and handing its result back. cropAndUpload takes the crop request that follows, runs it, returns
 * its result, waits for the upload and reads the uploaded bytes from the server. The steps must
 * run in this order because each one reads the next activity the fragment has started.
 */
package member;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitRequest;
import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.syvaro.stayfun.launch.LaunchSupport;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The avatar from the camera, then from the gallery: each cropped square and uploaded to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    /**
     * Started once for the class and stopped after all its tests.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * Writes a solid red JPEG of the given size at quality 90 and closes the stream, so the file
     * is complete before the app reads it.
     */
    static void picture(OutputStream out, int width, int height) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** Taps the avatar and picks the chooser's entry; returns the picker the app starts. */
    static ShadowActivity.IntentForResult choose(MemberFragment member, int entry) {
        member.binding.coverImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog chooser = member.photoChooserDialog;
        assertTrue(chooser.isShowing());
        // The entry is the chooser's row index: the test passes 0 for the camera and 1 for the
        // gallery.
        chooser.getListView().performItemClick(null, entry, entry);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(member.getActivity()).getNextStartedActivityForResult();
    }

    /** The crop the app asks for runs (the uCrop stand-in) and its result comes back; returns the upload. */
    static byte[] cropAndUpload(MemberFragment member, int uploadsBefore) {
        // The crop request is the next activity the fragment started once the picker's result came
        // back.
        ShadowActivity.IntentForResult crop = shadowOf(member.getActivity()).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // Building the crop activity runs it; its shadow must then hold an OK result, which is
        // passed on to the fragment.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(member.getActivity()).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // uploadsBefore counts successful upload calls already logged, so the wait ends when this
        // one succeeds: 0 for the first upload, 1 for the second.
        idleUntil("the upload", () -> count(server, "POST /api/Accounts/@me/HeadShot -> 200") > uploadsBefore);
        tap(awaitDialogWith("Profile photo updated."), member.getString(com.syvaro.stayfun.R.string.button_ok));
        // the upload's waiting dialog is gone once it has ended
        assertTrue(member.waitingDialog == null || member.waitingDialog.dialog == null || !member.waitingDialog.dialog.isShowing());
        synchronized (server.state()) {
            // The paths are sorted and the last one is taken as the newest upload; the profile's
            // photo path must equal the server base URL joined with it.
            List<String> paths = new ArrayList<>(server.state().uploads.keySet());
            paths.sort(null);
            String last = paths.get(paths.size() - 1);
            assertEquals(server.baseUrl() + last, server.state().account("A0001").profile.get("photopath").getAsString());
            return server.state().uploads.get(last);
        }
    }

    @Test
    public void aCameraPhotoThenAGalleryPictureBecomeTheAvatar() throws Exception {
        MemberFragment member = MemberTabTest.openMemberTab(server);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // Counted before any upload, so the last check expects exactly two more.
        int before = server.state().uploads.size();

        // camera: the photo goes to the FileProvider uri the app hands the camera
        ShadowActivity.IntentForResult capture = choose(member, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(43, capture.requestCode);
        // The camera is told to write to the app's FileProvider URI; the test writes an 800 by 600
        // JPEG there itself and returns OK with no data.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.syvaro.stayfun.fileprovider", output.getAuthority());
        picture(app().getContentResolver().openOutputStream(output), 800, 600);
        shadowOf(member.getActivity()).receiveResult(capture.intent, Activity.RESULT_OK, null);
        byte[] photo = cropAndUpload(member, 0);
        Bitmap first = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        // The cropped upload is 500 by 500 even though the photo was 800 by 600.
        assertEquals(500, first.getWidth());
        assertEquals(500, first.getHeight());

        // gallery: a picked picture
        ShadowActivity.IntentForResult pick = choose(member, 1);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        File picked = new File(app().getCacheDir(), "gallery.jpg");
        picture(new FileOutputStream(picked), 300, 400);
        // The gallery result carries the picked file's URI as its data.
        shadowOf(member.getActivity()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        byte[] second = cropAndUpload(member, 1);
        Bitmap square = BitmapFactory.decodeByteArray(second, 0, second.length);
        // For the 300 by 400 picture only squareness is checked, not a size.
        assertEquals(square.getWidth(), square.getHeight());
        assertEquals(before + 2, server.state().uploads.size());
    }
}
