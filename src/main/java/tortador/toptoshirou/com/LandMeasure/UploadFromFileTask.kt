package tortador.toptoshirou.com.LandMeasure

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.UploadTask

/**
 * Once the photo is stored, asks for its download URL; UploadCompleteListener then saves the review.
 */
internal class UploadFromFileTask(val review: PlantNotifyReview, val imagePath: Array<String>) : OnSuccessListener<UploadTask.TaskSnapshot> {
    override fun onSuccess(taskSnapshot: UploadTask.TaskSnapshot) {
        taskSnapshot.storage.downloadUrl.addOnCompleteListener(UploadCompleteListener(this))
    }
}
