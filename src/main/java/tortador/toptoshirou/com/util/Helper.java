/*
 * Keeps one static ProgressDialog at a time. Init builds a fresh horizontal 0–100 dialog that
 * cannot be cancelled, show builds one only if none exists, setProgress moves the bar, and dismiss
 * closes the dialog and clears the field.
 */
package tortador.toptoshirou.com.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The upload progress dialog shared by the screens that send photos: one dialog at a time.
 */
public class Helper {

    private static ProgressDialog progressDialog;

    public static void initProgressDialog(Context context) {
        // Any earlier dialog is closed first, so only one is ever held.
        dismissDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("กำลังอัพโหลดรูปภาพ...");
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
    }

    public static void showDialog(Context context) {
        if (progressDialog == null) {
            initProgressDialog(context);
        }
        progressDialog.show();
    }

    public static void setProgress(int progress) {
        // Ignored when no dialog exists, for example after dismissDialog.
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    public static void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showDialog builds a new one
        // for its own context.
        progressDialog = null;
    }
}
