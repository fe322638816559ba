/*
 * Runs the app by hand under Robolectric from sign-in to the main screen and prints what each
 * screen shows. It seeds the database and serves master data from a MockWebServer, then fills in
 * and submits Login with the user and password system properties. If sign-in starts nothing, it
 * prints the dialog text and stops. Otherwise it builds Downloading, prints each new progress text
 * until that screen starts the next activity, and then builds MainActivity from that intent. The
 * server is shut down on both paths.
 */
package tortador.toptoshirou.com;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockWebServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the launcher under Robolectric on the sample data beside the
 * stand-ins, printing what each screen shows. Sign in with -Duser=... -Dpassword=... (default the
 * sample user). Not part of the test suite (its name ends in no "Test").
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.seedDatabase();
        MockWebServer server = AppTestSupport.serveMaster(false);
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        System.out.println(AppTestSupport.screen(login));
        ((EditText) login.findViewById(R.id.UserNameEdt)).setText(System.getProperty("user", "somchai"));
        ((EditText) login.findViewById(R.id.PasswordEdt)).setText(System.getProperty("password", "1234"));
        login.findViewById(R.id.LoginBtn).performClick();
        AppTestSupport.idle();
        Intent next = shadowOf(login).getNextStartedActivity();
        // A null intent means sign-in was refused; its dialog shows why.
        if (next == null) {
            System.out.println("Login: " + AppTestSupport.dialogText());
            server.shutdown();
            return;
        }
        final Downloading downloading = Robolectric.buildActivity(Downloading.class, next).setup().get();
        final TextView progress = downloading.findViewById(R.id.DownloadDataTV);
        // One-element arrays carry state into and out of the anonymous callable, which can only
        // capture final locals.
        final String[] shown = {""};
        final Intent[] main = new Intent[1];
        AppTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Progress is printed only when it changes, not on every poll.
                if (!progress.getText().toString().equals(shown[0])) {
                    shown[0] = progress.getText().toString();
                    System.out.println("  Downloading: " + shown[0]);
                }
                // Polling stops once Downloading has started an activity; that intent is kept to
                // build the main screen.
                main[0] = shadowOf(downloading).getNextStartedActivity();
                return main[0] != null;
            }
        }, 120000);
        // The server is stopped before the main screen is built.
        server.shutdown();
        System.out.println(AppTestSupport.screen(Robolectric.buildActivity(MainActivity.class, main[0]).setup().get()));
    }
}
