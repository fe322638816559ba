package tortador.toptoshirou.com.LandMeasure

import com.google.android.gms.tasks.OnFailureListener

import tortador.toptoshirou.com.util.Helper

internal object UploadFailureListener : OnFailureListener{
    override fun onFailure(exception: Exception) {
        // Any upload failure just closes the progress dialog.
        Helper.dismissDialog()
    }
}
