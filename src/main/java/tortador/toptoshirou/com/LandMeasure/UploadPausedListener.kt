/*
 * Paused uploads are ignored; no state or progress display changes when an upload pauses.
 */
package tortador.toptoshirou.com.LandMeasure

import com.google.firebase.storage.OnPausedListener
import com.google.firebase.storage.UploadTask

internal object UploadPausedListener : OnPausedListener<UploadTask.TaskSnapshot>{
    override fun onPaused(snapshot: UploadTask.TaskSnapshot?) {
    }
}
