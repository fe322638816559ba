/*
 * Builds a multi-choice AlertDialog from a master list. The incoming selection is split into ids
 * that pre-tick their rows. Each tap updates the shared checked array. Only the positive button
 * turns that array into ids and names for the listener; cancel calls nothing.
 */
package tortador.toptoshirou.com.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Multiple choice over a master list. The selection comes in and goes out as ids joined with "|"
 * (the names likewise).
 */
public class DialogMasterMulti {

    public interface ItemClickListener {
        void onMyClick(String id, String name);
    }

    public DialogMasterMulti(Context context, Activity activity, final ArrayList<ModelMasterNormal> list, String selected, final ItemClickListener listener) {
        final String[] names = new String[list.size()];
        final boolean[] checked = new boolean[list.size()];
        // split takes a regex, so the pipe is escaped. A null selection ticks nothing, and "A|C"
        // ticks the rows whose ids are A and C.
        ArrayList<String> selectedIds = new ArrayList<>(Arrays.asList(selected == null ? new String[0] : selected.split("\\|")));
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getMasterName();
            // Ids are matched with equals; selected ids that are not in the list are dropped from
            // the result.
            checked[i] = selectedIds.contains(list.get(i).getMasterId());
        }
        new AlertDialog.Builder(activity)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // This is the same array the dialog was built with, so it holds the live
                        // ticks that the positive button reads.
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton("เลือก", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String ids = "", text = "";
                        for (int i = 0; i < list.size(); i++) {
                            if (checked[i]) {
                                // The separator goes only between entries: ticks on A and C give
                                // "A|C", and with nothing ticked both strings stay "".
                                ids += (ids.isEmpty() ? "" : "|") + list.get(i).getMasterId();
                                text += (text.isEmpty() ? "" : "|") + names[i];
                            }
                        }
                        // Called even when nothing is ticked, with two empty strings.
                        listener.onMyClick(ids, text);
                    }
                })
                .setNegativeButton("ยกเลิก", null)
                .show();
    }
}
