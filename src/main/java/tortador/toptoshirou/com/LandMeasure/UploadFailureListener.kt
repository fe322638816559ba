package tortador.toptoshirou.com.LandMeasure

import android.util.Log
import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener

import tortador.toptoshirou.com.util.Helper

internal class UploadFailureListener(private val review: PlantNotifyReview) : OnFailureListener{
    override fun onFailure(exception: Exception) {
        // Any upload failure is logged, closes the progress dialog and is shown to the user.
        Log.e("UploadFailureListener", "Upload failed", exception)
        Helper.dismissDialog()
        Toast.makeText(review, exception.message, Toast.LENGTH_LONG).show()
    }
}
