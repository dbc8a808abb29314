package us.jalriro.maymaymaker

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.support.v4.content.FileProvider

import java.io.File
import java.io.FileOutputStream

object EasyImageFixer {

    /**
     * Get the EasyImage directory within the cache directory.
     * Uses the external cache directory when external storage is writable,
     * otherwise the internal one.
     * Path: [cache directory]/EasyImage/
     *
     * @param context A context
     *
     * @return The image directory
     */
    fun getImageDirectory(context: Context): File{
        var cacheDir = context.cacheDir
        if (isExternalStorageWritable()) {
            cacheDir = context.externalCacheDir
        }
        val dir = File(cacheDir, "EasyImage")
        if (!dir.exists())
            dir.mkdirs()
        return dir
    }

    /**
     * Checks if external storage is available for read and write
     *
     * @return if external storage is available for read and write
     */
    fun isExternalStorageWritable(): Boolean {
        val state = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == state
    }

    /**
     * Get a sharable URI from a bitmap that was edited.
     *
     * @param context A context
     * @param bitmap  The bitmap to create a sharable URI
     * @return The URI that can be used in an Intent.ACTION_SEND
     */
    fun generateSharableUri(context: Context, bitmap: Bitmap): Uri {
        val cacheDir = getImageDirectory(context)
        cacheDir.mkdirs()
        // The name is fixed, so each call overwrites the last image and earlier URIs see new
        // content.
        val newFilePath = cacheDir.path + "/image.jpeg"
        val outputStream = FileOutputStream(newFilePath)
        // Quality 100 is the highest JPEG quality.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        outputStream.close()

        val newFile = File(newFilePath)
        // This authority must match a FileProvider in the manifest whose paths cover this
        // directory, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.packageName + ".easyphotopicker.fileprovider", newFile)
    }
}
