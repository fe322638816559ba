package tortador.toptoshirou.com.Adap;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The spinners' adapter: one text row per name, in the given row layout (a TextView).
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, int layout, ArrayList<String> list) {
        super(context, layout, list);
        setDropDownViewResource(layout);
    }
}
