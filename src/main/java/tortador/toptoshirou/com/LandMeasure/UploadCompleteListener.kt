/*
 * Ends the download-URL step of an upload: a failed task stops there, and a successful one passes
 * the first image path and the URL as text to the review's sent method.
 */
package tortador.toptoshirou.com.LandMeasure

import android.net.Uri
import android.widget.Toast

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import tortador.toptoshirou.com.util.Helper

internal class UploadCompleteListener(private val upload : UploadFromFileTask) : OnCompleteListener<Uri>{
    override fun onComplete(task: Task<Uri>) {
        // Without a download URL the review is not saved; the user is told.
        if (!task.isSuccessful) {
            Helper.dismissDialog()
            Toast.makeText(upload.review, task.exception?.message, Toast.LENGTH_LONG).show()
            return
        }
        upload.review.sent(upload.imagePath[0],(task.result as Uri?).toString())
    }
}
