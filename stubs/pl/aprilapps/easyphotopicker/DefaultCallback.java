/*
 * Replacement for the photo picker library (pl.aprilapps.easyphotopicker), which no registry
 * serves: callbacks that ignore errors and cancels unless overridden.
 */
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {
    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
