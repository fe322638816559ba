/*
 * Handles the save button: only a form that passes the review's validation gets a confirmation
 * dialog, and its confirm button hands control to SaveConfirmDialogListener with this listener.
 */
package tortador.toptoshirou.com.LandMeasure

import android.view.View

import android.support.v7.app.AlertDialog

internal class SaveConfirmClickListener(internal val review:PlantNotifyReview):View.OnClickListener{
    override fun onClick(view: View?) {
        if (review.validateForm()) {
            val dialog = AlertDialog.Builder(review)
            dialog.setTitle("แจ้งเตือน")
            dialog.setMessage("ยืนยันการบันทึก")

            dialog.setPositiveButton("ยืนยัน", SaveConfirmDialogListener(this))
            dialog.setNegativeButton("ยกเลิก", null)
            dialog.show()
        }
    }
}
