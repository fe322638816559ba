package tortador.toptoshirou.com.Report;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import tortador.toptoshirou.com.AppTestSupport;
import tortador.toptoshirou.com.MainActivity;
import tortador.toptoshirou.com.R;

import static org.robolectric.Shadows.shadowOf;

/** The way the app reaches the report, audit and event screens: from MainActivity after a real download. */
public class ScreenRun {

    public static MainActivity main() throws Exception {
        return Robolectric.buildActivity(MainActivity.class, AppTestSupport.download()).setup().get();
    }

    /** Chooses the plot whose spinner text starts with plantCode (null: none), clicks the entry and builds its screen. */
    public static Activity open(MainActivity main, String plantCode, String entry) throws Exception {
        Spinner plants = main.findViewById(R.id.PlantSP);
        for (int i = 0; plantCode != null && i < plants.getCount(); i++) {
            if (plants.getItemAtPosition(i).toString().startsWith(plantCode)) plants.setSelection(i);
        }
        ListView menu = main.findViewById(R.id.MenuLV);
        for (int i = 0; i < menu.getCount(); i++) {
            if (entry.equals(menu.getItemAtPosition(i))) menu.performItemClick(null, i, i);
        }
        return started(main);
    }

    /** Builds the screen the given one started last. */
    public static Activity started(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity screen = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        AppTestSupport.idle();
        return screen;
    }

    /** Answers the shown confirmation with its positive button. */
    public static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    /** The value stored at a slash path of the database. */
    public static Object read(String path) {
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        AppTestSupport.idle();
        return value[0];
    }
}
