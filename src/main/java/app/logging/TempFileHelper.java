package app.logging;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Temporary files for the photo flow: createFile gives an empty JPEG file in the app's cache
 * (the crop result goes there), createImageUri a content uri of a new file there, served by the
 * manifest's FileProvider (authority: the package name + ".fileprovider", paths in
 * res/xml/file_paths.xml), which the camera app can write the photo into.
 */
public class TempFileHelper {

    public static File createFile(Context context) throws IOException {
        return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", context.getCacheDir());
    }

    public static Uri createImageUri(Context context) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", createFile(context));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
