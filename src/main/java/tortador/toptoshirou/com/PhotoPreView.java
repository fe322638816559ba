/*
 * Loads the image held in DataImage into a single ImageView with Glide, scaled to fit, and closes
 * when the action bar's up arrow is tapped.
 */
package tortador.toptoshirou.com;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows the photo the opening screen left in DataImage; takes no extras and returns nothing.
 */
public class PhotoPreView extends BaseActivity {

    ImageView ImageIV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        setWidget();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setWidget() {
        ImageIV = findViewById(R.id.ImageIV);
        // When DataImage is null, Glide is never called and the view stays empty.
        if (DataImage != null) Glide.with(this).load(DataImage).fitCenter().into(ImageIV);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the screen, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
