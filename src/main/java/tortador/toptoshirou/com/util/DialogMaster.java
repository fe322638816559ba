package tortador.toptoshirou.com.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import tortador.toptoshirou.com.Database.ModelMaster.ModelMasterNormal;

import java.util.ArrayList;

/**
 * Single choice over a master list; the selected id is checked. Constructing it shows the dialog,
 * and a tap hands the chosen id and name to the listener.
 */
public class DialogMaster {

    public interface ItemClickListener {
        void onMyClick(String id, String name);
    }

    public DialogMaster(Context context, Activity activity, final ArrayList<ModelMasterNormal> list, String selected, final ItemClickListener listener) {
        String[] names = new String[list.size()];
        int checked = -1;
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getMasterName();
            if (list.get(i).getMasterId().equals(selected)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onMyClick(list.get(which).getMasterId(), list.get(which).getMasterName());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("ยกเลิก", null)
                .show();
    }
}
