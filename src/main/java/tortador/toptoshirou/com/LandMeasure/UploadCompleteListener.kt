package tortador.toptoshirou.com.LandMeasure

import android.net.Uri

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class UploadCompleteListener(private val upload : UploadFromFileTask) : OnCompleteListener<Uri>{
    override fun onComplete(task: Task<Uri>) {
        // A null result becomes the text "null"; only the first image path is sent.
        upload.review.sent(upload.imagePath[0],(task.result as Uri?).toString())
    }
}
