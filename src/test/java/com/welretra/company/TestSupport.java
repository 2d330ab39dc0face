package com.welretra.company;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the stand-in server (one per test JVM, on a free loopback port, named by the
 * app.server setting), the host's part (permissions, started services, looper time) and HTTP calls
 * to the server as another user would make them (as curl would).
 */
public final class TestSupport {
    /**
     * This is set once per JVM, under the class lock.
     */
    private static String server;

    private TestSupport() {
    }

    /** Starts the stand-in server once per JVM and points the app at it; call before the app is created. */
    public static synchronized String server() {
        if (server == null) {
            // Port 0 lets the system choose a free port, and the port actually bound is read back.
            int port = stubserver.StubServer.start(0).port();
            server = "http://127.0.0.1:" + port + "/";
            // The app reads app.server, so this must happen before the application is created.
            System.setProperty("app.server", server);
        }
        return server;
    }

    /** Grants every permission the manifest asks for, as a user answering yes. */
    public static void grantAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] requested = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(requested);
    }

    /** Runs the main looper for the given time while background threads post to it; runs started services. */
    public static void idle(long ms) throws Exception {
        // The looper runs in 20 ms steps, with a real sleep each time so background threads can
        // post. Each started service gets a fresh controller and start id 1; at most one is
        // started per step.
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                Class<? extends Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
            }
        }
    }

    /** Idles until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) throws Exception {
        // The timeout is 500 checks times a 20 ms idle, which is about ten seconds.
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            idle(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** One call to the server (business API, im/ or trtc/), as another user or curl would make it; returns "data". */
    public static JsonElement call(String pathAndQuery) throws Exception {
        return answer(pathAndQuery).get("data");
    }

    /** The same call; returns the whole answer, "code" with "data". */
    public static JsonObject answer(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server() + pathAndQuery).openConnection();
        // getInputStream throws on an HTTP error status, so a failing call ends the test. The body
        // must be a JSON object.
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(body).getAsJsonObject();
        } finally {
            c.disconnect();
        }
    }

    /** The activity the app started last, built and resumed as the host would. */
    public static Activity startNext() {
        // This takes the started intent off the queue, so a second call sees the next one. It
        // returns null when nothing was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first shown view whose text is exactly the given one, or null. */
    public static View findText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        // Unlike AppStart's search, the text is compared untrimmed.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a toast with this text was shown. */
    public static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }
}
