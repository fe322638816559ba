/*
 * Drives the sign-in and download flow through Robolectric. signIn fills Login's two fields and
 * clicks its button, then returns the activity Login started next, or null when Login started
 * none. The download test reads back the local tables the Downloading screen filled, then builds
 * MainActivity from the intent Downloading started. The error tests start Downloading directly
 * with the extras Login sends and break one input: the profile's permission node in one test and
 * the master download in the other. Each then waits for the error dialog and checks where its
 * button leads.
 */
package tortador.toptoshirou.com;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockWebServer;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionAccessLog;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionPlant;
import tortador.toptoshirou.com.Database.FunctionMaster.FunctionProfile;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent signIn(String user, String password) throws Exception {
        // Called on every sign-in, so both attempts in wrongPasswordOrEmptyFieldStaysOnLogin run
        // after their own seeding call.
        AppTestSupport.seedDatabase();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.UserNameEdt)).setText(user);
        ((EditText) login.findViewById(R.id.PasswordEdt)).setText(password);
        login.findViewById(R.id.LoginBtn).performClick();
        // The started activity is read only after idle returns, so work the click queued has its
        // turn first.
        AppTestSupport.idle();
        // Robolectric gives null here when Login started nothing, which the failing sign-ins rely
        // on.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void signInStartsDownloadingWithTheProfileKey() throws Exception {
        Intent next = signIn("somchai", "1234");
        assertEquals(Downloading.class.getName(), next.getComponent().getClassName());
        // The profile key and the user name travel as the extras "Key" and "UserName";
        // assertDownloadErrorLeadsBackToLogin builds the same extras by hand, plus "Password".
        assertEquals("u001", next.getStringExtra("Key"));
        assertEquals("somchai", next.getStringExtra("UserName"));
    }

    @Test
    public void wrongPasswordOrEmptyFieldStaysOnLogin() throws Exception {
        // A wrong password leaves Login in place and shows a dialog; only the dialog's title is
        // checked for being set, not its text.
        assertNull(signIn("somchai", "0000"));
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).getTitle() != null);
        // An empty user name with the correct password must also start nothing.
        assertNull(signIn("", "1234"));
    }

    @Test
    public void downloadFillsTheLocalTablesAndOpensMainActivity() throws Exception {
        Intent next = AppTestSupport.download();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        FunctionAccessLog accessLog = new FunctionAccessLog(RuntimeEnvironment.getApplication());
        accessLog.open();
        // The access log is expected to hold the signed-in user's key, u001.
        assertEquals("u001", accessLog.getdataModel().getKeyRef());
        FunctionProfile profile = new FunctionProfile(RuntimeEnvironment.getApplication());
        profile.open();
        // Other users' passwords are not kept on the device.
        assertEquals("somchai", profile.getUserModel("u001").getUserName());
        // The user name is kept, but the password field comes back null.
        assertNull(profile.getUserModel("u001").getPassword());
        FunctionPlant plant = new FunctionPlant(RuntimeEnvironment.getApplication());
        plant.open();
        // Only the approved plots are kept: area004 is waiting for approval.
        assertEquals(3, plant.getModelListByCaneYearId("2026").size());
        // Flood is flagged on area001 and drought on area002, each stored as the string "1".
        assertEquals("1", plant.getModelByCaneYearIdAndKeyRef("2026", "area001").getFlood());
        assertEquals("1", plant.getModelByCaneYearIdAndKeyRef("2026", "area002").getDrought());
        // MainActivity gets the very intent Downloading started, with whatever extras Downloading
        // put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The screen text doubles as the failure message, so a failing run shows what was listed
        // instead of C1-0001.
        assertTrue(AppTestSupport.screen(main), AppTestSupport.screen(main).contains("C1-0001"));
    }

    /** Downloading for somchai shows an error dialog, and its button leads back to Login. */
    private static void assertDownloadErrorLeadsBackToLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Downloading.class);
        intent.putExtra("UserName", "somchai");
        intent.putExtra("Password", "1234");
        intent.putExtra("Key", "u001");
        final Downloading downloading = Robolectric.buildActivity(Downloading.class, intent).setup().get();
        // Polls until a dialog exists and is showing; the null check comes first because
        // getLatestDialog gives null before any dialog has appeared.
        AppTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        }, 30000);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the button's work run before the next started activity is read.
        AppTestSupport.idle();
        assertEquals(Login.class.getName(), shadowOf(downloading).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileWithoutPermissionsShowsTheErrorAndLeadsBackToLogin() throws Exception {
        AppTestSupport.seedDatabase();
        // Cleared after seeding, so Downloading finds profile u001 with no permission node.
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child("inst1/profile/u001/permission").setValue(null);
        assertDownloadErrorLeadsBackToLogin();
    }

    @Test
    public void failedMasterDownloadShowsTheErrorAndLeadsBackToLogin() throws Exception {
        AppTestSupport.seedDatabase();
        // The test expects the master download served here to fail and raise the same error
        // dialog.
        MockWebServer server = AppTestSupport.serveMaster(true);
        assertDownloadErrorLeadsBackToLogin();
        // Shut down only after the assertion has passed.
        server.shutdown();
    }
}
