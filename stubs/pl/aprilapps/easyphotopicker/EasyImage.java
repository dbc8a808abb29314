/*
 * Replacement for the photo picker library (pl.aprilapps.easyphotopicker), which no registry
 * serves: takes a photo with the camera app or picks one from the gallery, and hands the app a file
 * in the EasyImage folder of the cache, the one that the app's EasyImageFixer and its FileProvider
 * <package>.easyphotopicker.fileprovider use.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class EasyImage {
    public enum ImageSource {
        GALLERY, CAMERA
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    private static final int REQ_TAKE_PICTURE = 0x3a01;
    private static final int REQ_PICK_PICTURE_FROM_GALLERY = 0x3a02;
    private static final String KEY_PHOTO = "last_photo";
    private static final String KEY_TYPE = "type";

    /** Kept where a new process after the camera app finds them too. */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("pl.aprilapps.easyphotopicker", Context.MODE_PRIVATE);
    }

    private static File newImageFile(Context context) {
        File cacheDir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(cacheDir, "EasyImage");
        dir.mkdirs();
        return new File(dir, UUID.randomUUID() + ".jpg");
    }

    public static void openCamera(Activity activity, int type) {
        File photo = newImageFile(activity);
        preferences(activity).edit().putString(KEY_PHOTO, photo.getPath()).putInt(KEY_TYPE, type).apply();
        Uri uri = FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".easyphotopicker.fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQ_TAKE_PICTURE);
    }

    public static void openGallery(Activity activity, int type) {
        preferences(activity).edit().putInt(KEY_TYPE, type).apply();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQ_PICK_PICTURE_FROM_GALLERY);
    }

    /** Acts on the results of openCamera and openGallery, and on no others. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data,
                                            Activity activity, Callbacks callbacks) {
        ImageSource source;
        if (requestCode == REQ_TAKE_PICTURE) {
            source = ImageSource.CAMERA;
        } else if (requestCode == REQ_PICK_PICTURE_FROM_GALLERY) {
            source = ImageSource.GALLERY;
        } else {
            return;
        }
        int type = preferences(activity).getInt(KEY_TYPE, 0);
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, type);
            return;
        }
        try {
            File file;
            if (source == ImageSource.CAMERA) {
                file = new File(preferences(activity).getString(KEY_PHOTO, ""));
                if (!file.isFile()) {
                    throw new IOException("The camera app wrote no photo to " + file);
                }
                preferences(activity).edit().remove(KEY_PHOTO).apply();
            } else {
                file = newImageFile(activity);
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            callbacks.onImagesPicked(Collections.singletonList(file), source, type);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }

    /** The file of the last capture that was canceled, while it is still there. */
    @Nullable
    public static File lastlyTakenButCanceledPhoto(Context context) {
        String path = preferences(context).getString(KEY_PHOTO, null);
        return path != null && new File(path).exists() ? new File(path) : null;
    }
}
