package tortador.toptoshirou.com;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start command share: the sample data beside the stand-ins put into the
 * database stand-in through its own calls, master.json served on this machine, the main looper run
 * until something happens, and a screen printed as text.
 */
public class AppTestSupport {

    public static final File SAMPLE = new File("stubs/sample");

    static {
        // The screens open their tables and never close them (as on a device); the leak reports
        // would flood the test output.
        try {
            Class.forName("dalvik.system.CloseGuard").getMethod("setEnabled", boolean.class).invoke(null, false);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Replaces the whole default database with the sample tree. */
    public static void seedDatabase() throws Exception {
        Map<?, ?> tree = new Gson().fromJson(new FileReader(new File(SAMPLE, "database.json")), Map.class);
        FirebaseDatabase.getInstance().getReference().setValue(tree);
        idle();
    }

    /**
     * Serves master.json (or answers 404 when missing is true) and points the app's Setting
     * "UrlMaster" at the server.
     */
    public static MockWebServer serveMaster(final boolean missing) throws Exception {
        final String body = new String(Files.readAllBytes(new File(SAMPLE, "master.json").toPath()), StandardCharsets.UTF_8);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (missing || !request.getPath().endsWith("/inst1/master.json")) {
                    return new MockResponse().setResponseCode(404).setBody("not found");
                }
                return new MockResponse().setBody(body);
            }
        });
        server.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("Setting", Context.MODE_PRIVATE).edit()
                .putString("UrlMaster", server.url("/").toString()).commit();
        return server;
    }

    /**
     * Signs in as the sample user and runs Downloading over the sample data until it opens
     * MainActivity, as the app does after Login; returns that Intent.
     */
    public static android.content.Intent download() throws Exception {
        seedDatabase();
        MockWebServer server = serveMaster(false);
        try {
            android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), Downloading.class);
            intent.putExtra("UserName", "somchai");
            intent.putExtra("Password", "1234");
            intent.putExtra("Key", "u001");
            final Downloading downloading = org.robolectric.Robolectric.buildActivity(Downloading.class, intent).setup().get();
            final android.content.Intent[] next = new android.content.Intent[1];
            idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    next[0] = shadowOf(downloading).getNextStartedActivity();
                    return next[0] != null;
                }
            }, 60000);
            return next[0];
        } finally {
            server.shutdown();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and lets background tasks go on) until the condition holds. */
    public static void idleUntil(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The message of the dialog shown last, or "". */
    public static String dialogText() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** The visible texts of a screen, one view a line, in layout order. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName()
                + (activity.getTitle() != null ? " (" + activity.getTitle() + ")" : "") + "\n");
        dump(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            if (shown.isEmpty() && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (!shown.isEmpty()) {
                out.append(view instanceof EditText ? "  edit: " : view instanceof android.widget.Button ? "  button: " : "  ").append(shown).append('\n');
            }
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                out.append("  - ").append(list.getAdapter().getItem(i)).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out);
            }
        }
    }
}
