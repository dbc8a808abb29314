/*
 * Builds a meme picture from a background photo and stickers, then saves or shares it. The photo
 * comes from the camera or gallery through EasyImage and is shown in image. Stickers are bitmaps
 * placed as entities on motionView, and both views sit inside rootImage, which is turned into one
 * bitmap for saving or sharing. Sticker choices and the debug flag come from the app-wide
 * delegate, which also keeps a reference to this activity. Picker and sticker results return
 * through onActivityResult, and a save that is waiting for write permission resumes in
 * onRequestPermissionsResult.
 */
package us.jalriro.maymaymaker

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.support.annotation.DrawableRes
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import java.io.File

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

import team.uptech.motionviews.viewmodel.Layer
import team.uptech.motionviews.widget.MotionView
import team.uptech.motionviews.widget.entity.ImageEntity
import team.uptech.motionviews.widget.entity.MotionEntity

class MayMayActivity : AppCompatActivity() {

    lateinit var root: ViewGroup
    lateinit var buttonCamera: View
    lateinit var buttonChooseImage: View
    lateinit var buttonCrop: ImageView
    lateinit var buttonSave: View
    lateinit var buttonShare: View
    lateinit var buttonOverflow: View
    lateinit var buttonAdd: View
    lateinit var rootImage: ViewGroup
    lateinit var image: ImageView
    lateinit var motionView: MotionView
    lateinit var adView: AdView
    // Getter renamed so it does not clash with AppCompatActivity.getDelegate()
    @get:JvmName("getAppDelegate")
    var delegate: Delegate = MayMayApp.get().delegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The shared delegate is pointed at this instance each time onCreate runs, so a recreated
        // activity replaces the old reference.
        delegate.mayMayActivity = this

        setContentView(R.layout.activity_main)
        root = findView(R.id.root)

        buttonCamera = findView(R.id.camera)
        buttonChooseImage = findView(R.id.choose_image)
        buttonCrop = findView(R.id.crop)
        buttonSave = findView(R.id.save)
        buttonShare = findView(R.id.share)
        buttonOverflow = findView(R.id.overflow)

        rootImage = findView(R.id.root_image)
        image = findView(R.id.image)
        motionView = findView(R.id.motion_view)

        adView = findView(R.id.admob_adview)

        buttonAdd = findView(R.id.button_add)

        // Selecting an entity does nothing here. A double tap asks for confirmation, and "Yes"
        // calls deletedSelectedEntity, which takes no entity argument, so it removes whatever
        // entity motionView holds as selected when the button is pressed.
        motionView.setMotionViewCallback(object : MotionView.MotionViewCallback {
            override fun onEntitySelected(entity: MotionEntity?) {

            }

            override fun onEntityDoubleTap(entity: MotionEntity) {
                AlertDialog.Builder(this@MayMayActivity)
                        .setTitle("Remove?")
                        .setMessage("Do you want to remove this?")
                        .setPositiveButton("Yes", { _, _ -> motionView.deletedSelectedEntity() })
                        .setNegativeButton("Nah", null)
                        .show()
            }
        })

        // The canvas starts with one sticker, the first drawable in the delegate's list.
        addSticker(delegate.drawables.first())

        buttonAdd.setOnClickListener({
            // When there is more than one sticker to choose from, a chooser activity opens with a
            // fade-in and its result arrives under REQUEST_NEW_STICKER. Otherwise the only
            // drawable is added directly, with no chooser.
            if (delegate.drawables.isMoreThanOne()) {
                val intent = ChooseImageActivity.intent(this)
                val options = ActivityOptionsFactory.createFadeInOptions(this)
                startActivityForResult(intent, REQUEST_NEW_STICKER, options.toBundle())
            } else {
                addSticker(delegate.drawables.first())
            }
        })

        // The 0 is the EasyImage request type, and the picked file comes back through
        // onActivityResult.
        buttonCamera.setOnClickListener { EasyImage.openCamera(this, 0) }

        buttonChooseImage.setOnClickListener { EasyImage.openGallery(this, 0) }

        buttonCrop.setOnClickListener {
            // Each tap switches between FIT_CENTER and CENTER_CROP. The button icon is then set to
            // the other mode's icon, so it shows what the next tap will do.
            if (image.scaleType == ImageView.ScaleType.FIT_CENTER) {
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                buttonCrop.setImageResource(R.drawable.ic_full_24dp)
            } else {
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                buttonCrop.setImageResource(R.drawable.ic_crop_24dp)
            }
        }

        buttonSave.setOnClickListener {
            attemptSaveImage()
        }

        buttonShare.setOnClickListener {
            // The selection is cleared first so that the shared bitmap is captured with no entity
            // selected.
            motionView.unselectEntity()
            val bitmap = rootImage.generateBitmapFromContent()
            val uri = EasyImageFixer.generateSharableUri(this, bitmap)

            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // The MIME type is JPEG, and the system chooser lets the user pick the receiving app.
            intent.type = "image/jpeg"
            startActivity(Intent.createChooser(intent, "Share"))
        }

        // The popup is built once here and reused on every overflow tap.
        val popupMenu = PopupMenu(this, buttonOverflow)
        popupMenu.menuInflater.inflate(R.menu.overflow, popupMenu.menu)

        buttonOverflow.setOnClickListener { popupMenu.show() }

        // The listener returns true only for the black-and-white item, which marks it as handled.
        // Any other item returns false.
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_black_white -> {
                    image.toggleBlackAndWhiteFilter()
                    true
                }
                else -> false
            }
        }

        // Debug builds never request an ad and only tint the ad area with the accent color.
        if (!delegate.isDebug) {
            loadAd()
        } else {
            adView.setBackgroundColor(ContextCompat.getColor(this, R.color.config_color_accent))
        }
    }

    override fun onResume() {
        super.onResume()
        adView.resume()
    }

    /**
     * The ad is paused before super.onPause and destroyed before super.onDestroy, the reverse of
     * resume, which runs after super.onResume.
     */
    override fun onPause() {
        adView.pause()
        super.onPause()
    }

    override fun onDestroy() {
        adView.destroy()
        super.onDestroy()
    }

    fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to EasyImage first, and it is also checked below for a sticker result.
        // From a pick, only the first file is used. If a camera shot is cancelled, the photo file
        // it left behind is deleted.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, object : DefaultCallback() {
            override fun onImagePickerError(e: Exception?, source: EasyImage.ImageSource?, type: Int) {
                e!!.printStackTrace()
            }

            override fun onImagesPicked(imageFiles: List<File>, source: EasyImage.ImageSource, type: Int) {
                onPhotosReturned(imageFiles[0])
            }

            override fun onCanceled(source: EasyImage.ImageSource?, type: Int) {
                if (source == EasyImage.ImageSource.CAMERA) {
                    val photoFile = EasyImage.lastlyTakenButCanceledPhoto(this@MayMayActivity)
                    photoFile?.delete()
                }
            }
        })
        when (requestCode) {
            REQUEST_NEW_STICKER -> if (resultCode == Activity.RESULT_OK) {
                // The sticker is read as a resource id under the RESULT_DRAWABLE key, or -1 if the
                // extra is missing.
                val drawable = data!!.getIntExtra(ChooseImageActivity.RESULT_DRAWABLE, -1)
                addSticker(drawable)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when(requestCode) {
            REQUEST_PERMISSION_SAVE -> {
                // grantResults can be empty when the permission request is interrupted, so its
                // size is checked before the first entry is read.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage()
                }
            }
        }
    }

    fun addSticker(@DrawableRes drawable: Int) {
        // The work is posted to run later on the UI thread rather than at once. This matters
        // because the entity is sized from motionView's width and height, which are still 0 during
        // onCreate before layout.
        motionView.post {
            val layer = Layer()

            val bitmap = BitmapFactory.decodeResource(resources, drawable)

            val entity = ImageEntity(layer, bitmap, motionView.width, motionView.height)
            motionView.addEntityAndPosition(entity)
        }
    }

    @SuppressLint("NewApi")
    fun attemptSaveImage() {
        // If the permission is already granted, the image is saved now. Otherwise a request is
        // made, and saving continues only when onRequestPermissionsResult sees it granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            saveImage()
        } else {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_PERMISSION_SAVE)
        }
    }

    fun saveImage() {
        val bmp = rootImage.generateBitmapFromContent()
        // The title is the current time in milliseconds and the description is empty. insertImage
        // returns null on failure, and that picks which snackbar message is shown.
        val url = MediaStore.Images.Media.insertImage(contentResolver, bmp, "" + System.currentTimeMillis(), "")
        Snackbar.make(root, if (url==null) "Failed to save image" else "Image saved to Pictures folder", Snackbar.LENGTH_LONG).show()
    }

    fun onPhotosReturned(imageFile: File) {
        // Glide loads the file into the background image asynchronously, and the stickers on
        // motionView are left as they are.
        Glide.with(this)
                .load(imageFile)
                .into(image)
    }

    companion object {
        /**
         * These request codes tell apart the sticker-chooser result (2) and the save-permission
         * result (1).
         */
        const val REQUEST_NEW_STICKER = 2
        const val REQUEST_PERMISSION_SAVE = 1
    }
}
