/*
 * Reports upload progress to Helper's progress display as a whole percentage.
 */
package tortador.toptoshirou.com.LandMeasure

import com.google.firebase.storage.OnProgressListener
import com.google.firebase.storage.UploadTask

import tortador.toptoshirou.com.util.Helper

internal object UploadProgressListener: OnProgressListener<UploadTask.TaskSnapshot> {
    override fun onProgress(taskSnapshot: UploadTask.TaskSnapshot) {
        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
        // 2048 = 25.
        val progress = (100 * taskSnapshot.bytesTransferred) / taskSnapshot.totalByteCount
        Helper.setProgress(progress.toInt())
    }
}
