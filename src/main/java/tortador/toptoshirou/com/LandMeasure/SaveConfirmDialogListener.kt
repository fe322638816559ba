/*
 * Whatever button is tapped, uploads the review's file when the review is appropriate and
 * BaseActivity.DataImage is set; otherwise calls sent with two empty strings.
 */
package tortador.toptoshirou.com.LandMeasure

import android.content.DialogInterface

import tortador.toptoshirou.com.BaseActivity

internal class SaveConfirmDialogListener(private val outer: SaveConfirmClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // isAppropriate!! throws NullPointerException while isAppropriate is null.
        if (outer.review.isAppropriate!! && BaseActivity.DataImage != null) {
            outer.review.uploadFromFile()
        } else {
            outer.review.sent("", "")
        }
    }
}
