/*
 * Drives the app under Robolectric from system properties. It picks one entry: a call JSON handed
 * to ChatManager, a company login, or an activity launched by name. It then plays the host's part
 * by running the main looper, building each activity or service the app starts and removing
 * finished activities. Launched activities sit on a stack of controllers, and the last one is the
 * screen that taps, text input and the report act on. At the end it prints the text of every shown
 * window and every toast, and renders the top activity into a PNG.
 */
package com.welretra.company;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.welretra.company.utils.ChatManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric, standing in for the user and the uni-app host (not a test of
 * the suite: its name is outside surefire's includes). See README "Start".
 * -Dactivity=MainActivity|TCAudienceActivity|TCAudienceVideoActivity -Djson=file (extra uni_key)
 * -Dfrom=N, -DcallVideo=file (ChatManager.callVideo), -Dclick=text1,text2 (or #viewIdName),
 * -Dseconds=5 (main looper time per step), -Dpng=target/screen.png, -Dqualifiers=...,
 * -DmediaSeconds=600 (length of a recording that a VideoView plays)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
  private static final String PKG = "com.welretra.company";
  /**
   * Controllers of launched activities in launch order; the last entry is the top activity, and
   * run() removes any whose activity is finishing.
   */
  private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
  /**
   * One controller per service class, so a later start of the same service reuses the created
   * instance and only delivers another start command.
   */
  private final java.util.Map<Class<? extends Service>, org.robolectric.android.controller.ServiceController<? extends Service>> services = new java.util.HashMap<>();
  /**
   * VideoViews that have already been given their prepared callback, so each view gets it at most
   * once even though prepareMedia runs on every 50 ms step.
   */
  private final List<VideoView> prepared = new ArrayList<>();

  /** Runs before the application is created, so the app sees the server from its onCreate on. */
  @BeforeClass
  public static void server() throws Exception {
    // The default is port 8360 on localhost. A URI without an explicit port reports -1, which is
    // taken as 80.
    URI uri = URI.create(System.getProperty("app.server", "http://localhost:8360/"));
    int port = uri.getPort() < 0 ? 80 : uri.getPort();
    // A 500 ms connect attempt decides whether something already listens there, and the probe
    // socket is closed either way.
    try (Socket s = new Socket()) {
      s.connect(new InetSocketAddress(uri.getHost(), port), 500);
      System.out.println("[start] server answers at " + uri);
    } catch (java.io.IOException nobody) {
      // When nothing answers, a StubServer is started on that port and app.server is rewritten to
      // the loopback address with the port the server reports.
      int p = stubserver.StubServer.start(port).port();
      System.setProperty("app.server", "http://127.0.0.1:" + p + "/");
      System.out.println("[start] stand-in server started at " + System.getProperty("app.server"));
    }
  }

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Qualifiers are set before any activity is built, so they override the class-level Config
    // size for this run.
    if (System.getProperty("qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
    PackageInfo info = app.getPackageManager().getPackageInfo(PKG, PackageManager.GET_PERMISSIONS);
    // Grants each permission the manifest requests so the app's permission checks pass. A manifest
    // that requests none leaves requestedPermissions null, which is why it is checked first.
    if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
    // Looper time per step, in seconds. It is also the limit, in one-second rounds, on waiting for
    // a tap target to appear.
    long seconds = Long.getLong("seconds", 5);
    if (System.getProperty("userId") != null) {
      com.welretra.company.server.CallService.userId = System.getProperty("userId");
    }

    String callJson = System.getProperty("callVideo");
    String login = System.getProperty("companyLogin");
    // Exactly one entry path runs: a callVideo file wins over companyLogin, which wins over
    // launching an activity.
    if (callJson != null) {
      new ChatManager().callVideo(read(callJson));
    } else if (login != null) {
      // companyLogin takes four comma-separated fields. The -1 limit keeps empty trailing fields,
      // so "a,,b," still gives four entries ("a", "", "b", "").
      String[] a = login.split(",", -1);
      new ChatManager().companyLogin(a[0], a[1], a[2], a[3]);
    } else {
      String name = System.getProperty("activity", "LoginActivity");
      // A bare name such as MainActivity becomes PKG + ".ui.activity.MainActivity"; a name
      // containing a dot is taken as a full class name.
      Intent intent = new Intent().setClassName(PKG, name.contains(".") ? name : PKG + ".ui.activity." + name);
      if (System.getProperty("json") != null) intent.putExtra("uni_key", read(System.getProperty("json")));
      if (System.getProperty("from") != null) intent.putExtra("from", Integer.parseInt(System.getProperty("from")));
      launch(intent);
    }
    // Lets the entry step settle. Activities that ChatManager starts are launched only from inside
    // run().
    run(seconds);
    String clicks = System.getProperty("click", "");
    // An empty click property yields no taps, because splitting an empty string would give one
    // empty entry.
    for (String text : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
      // An entry starting with "=" types the rest of the entry into the first shown EditText of
      // the top activity instead of tapping anything.
      if (text.startsWith("=")) {
        EditText input = first(top().getWindow().getDecorView(), EditText.class);
        if (input == null) throw new AssertionError("no text field on " + top());
        input.setText(text.substring(1));
        continue;
      }
      View v = null;
      // Checks at once, then after each extra second of looper time. With seconds=5 that is six
      // checks, so a target may appear up to 5 s late.
      for (long waited = 0; v == null && waited <= seconds; waited++) {   // waits for it to show, e.g. an incoming call
        if (waited > 0) run(1);
        // Windows are searched in roots() order and the first match is kept, so the top activity
        // wins over dialogs and popups.
        for (View root : roots()) v = v != null ? v : find(root, text.trim());
      }
      if (v == null) throw new AssertionError("nothing to tap for '" + text + "' on " + top());
      while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
      System.out.println("[start] tap '" + text + "' (" + v.getClass().getSimpleName() + ") on " + top().getClass().getSimpleName());
      v.performClick();
      // Gives the app time to react, and to start any next screen, before the next entry runs.
      run(seconds);
    }
    report(app);
  }

  private void launch(Intent intent) throws Exception {
    Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    System.out.println("[start] launch " + cls.getSimpleName());
    // setup() takes the activity through create, start, resume and visible, and its controller
    // becomes the new top of the stack.
    stack.add(Robolectric.buildActivity(cls, intent).setup());
  }

  /** The host runs a started service: created once, then handed the start command. */
  private void startService(Intent intent) throws Exception {
    Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
    System.out.println("[start] service " + cls.getSimpleName());
    // The service is created only on its first start. Each start then sends a start command whose
    // start id is the current number of known service classes.
    if (!services.containsKey(cls)) services.put(cls, Robolectric.buildService(cls, intent).create());
    services.get(cls).withIntent(intent).startCommand(0, services.size());
  }

  private Activity top() {
    // Null when no activity has been launched or every launched activity has finished.
    return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
  }

  /** Runs the main looper for the given time in small steps, following started and finished activities. */
  private void run(long seconds) throws Exception {
    // Each 50 ms step advances the main looper clock and also sleeps in real time, so background
    // threads can post work to the looper. seconds=5 gives 100 steps.
    for (long ms = 0; ms < seconds * 1000; ms += 50) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
      Thread.sleep(50);
      // At most one started activity and one started service are taken per step, and later ones
      // wait for later steps. An intent without an explicit component is taken off the queue and
      // ignored.
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null && next.getComponent() != null) launch(next);
      Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
      if (service != null) startService(service);
      // Scans from the top down so that removing by index does not shift entries still to be
      // checked. A finishing activity is taken through pause, stop and destroy.
      for (int i = stack.size() - 1; i >= 0; i--) {
        if (!stack.get(i).get().isFinishing()) continue;
        System.out.println("[start] " + stack.get(i).get().getClass().getSimpleName() + " finished");
        stack.remove(i).pause().stop().destroy();
      }
      prepareMedia();
    }
  }

  /** The media device's part: a VideoView with a URI and a prepared listener gets its recording, once per screen. */
  private void prepareMedia() {
    // Only the first shown VideoView of the top activity is considered.
    VideoView video = top() == null ? null : first(top().getWindow().getDecorView(), VideoView.class);
    ShadowVideoView shadow = video == null ? null : shadowOf(video);
    // Waits until the app has given the view both a URI and an OnPreparedListener; until then the
    // check repeats on later steps.
    if (shadow == null || prepared.contains(video) || shadow.getVideoURIString() == null || shadow.getOnPreparedListener() == null) return;
    prepared.add(video);
    // The default of 600 seconds sets a duration of 600000 ms, which the app reads back through
    // getDuration().
    shadow.setDuration(Integer.getInteger("mediaSeconds", 600) * 1000);
    System.out.println("[start] media device: " + shadow.getVideoURIString() + " prepared, " + video.getDuration() + " ms");
    // Calls the app's listener the way a ready media player would, but hands it a null
    // MediaPlayer.
    shadow.getOnPreparedListener().onPrepared(null);
  }

  /** Root views of every window (activities, dialogs, popups), the top activity's first. */
  private List<View> roots() {
    // The top activity's decor view goes first so that find() prefers it. Other window views are
    // added only when shown and not already in the list.
    List<View> roots = new ArrayList<>();
    if (top() != null) roots.add(top().getWindow().getDecorView());
    for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
      if (!roots.contains(v) && v.isShown()) roots.add(v);
    }
    return roots;
  }

  /**
   * Depth-first search over shown views. "#name" matches a view whose id resource entry name is
   * name; otherwise a TextView's trimmed text must equal text exactly. A hidden view hides its
   * whole subtree.
   */
  private static View find(View v, String text) {
    if (!v.isShown()) return null;
    if (text.startsWith("#") && v.getId() > 0 && text.substring(1).equals(name(v))) return v;
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = find(((ViewGroup) v).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /**
   * Depth-first, checking the parent before its children, and returns the first shown view of the
   * requested type, or null.
   */
  private static <T extends View> T first(View v, Class<T> type) {
    if (type.isInstance(v) && v.isShown()) return type.cast(v);
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      T found = first(((ViewGroup) v).getChildAt(i), type);
      if (found != null) return found;
    }
    return null;
  }

  /**
   * An id with no resource entry, such as a generated id, makes the lookup throw, and the view
   * then gets an empty name.
   */
  private static String name(View v) {
    try {
      return v.getResources().getResourceEntryName(v.getId());
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Appends one line per shown TextView with text: its class, "#name" when it has an id, and the
   * text on one line. An empty EditText reports its hint instead.
   */
  private static void texts(View v, StringBuilder out) {
    if (!v.isShown()) return;
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      String s = t.getText().toString().trim();
      if (s.isEmpty() && t instanceof EditText && t.getHint() != null) s = "hint: " + t.getHint();
      if (!s.isEmpty()) out.append("  ").append(v.getClass().getSimpleName()).append(v.getId() > 0 ? " #" + name(v) : "").append(": ").append(s.replace('\n', ' ')).append('\n');
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
  }

  /**
   * Prints the final state: the top activity, every window's text, every toast shown in this run
   * and the top VideoView's position. It then saves a PNG of the top activity.
   */
  private void report(Application app) throws Exception {
    Activity top = top();
    System.out.println("[start] top activity: " + (top == null ? "none" : top.getClass().getName()));
    for (View root : roots()) {
      StringBuilder out = new StringBuilder();
      texts(root, out);
      System.out.print("[screen] window " + root.getClass().getSimpleName() + ":\n" + out);
    }
    for (Toast toast : shadowOf(app).getShownToasts()) {
      // The toast text is read from the shadow's private "text" field.
      System.out.println("[toast] " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
    }
    if (top == null) return;
    View decor = top.getWindow().getDecorView();
    VideoView video = first(decor, VideoView.class);
    if (video != null) {
      System.out.println("[video] " + shadowOf(video).getVideoURIString() + " at " + video.getCurrentPosition() + " ms, " + (video.isPlaying() ? "playing" : "not playing"));
    }
    // Measures and lays out the decor at exactly the display size before drawing, so the image
    // covers the whole screen. The default 360x640 dp at xhdpi gives 720x1280 px.
    int w = app.getResources().getDisplayMetrics().widthPixels, h = app.getResources().getDisplayMetrics().heightPixels;
    decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
    decor.layout(0, 0, w, h);
    // Runs any work that was posted during layout before the view is drawn.
    shadowOf(Looper.getMainLooper()).idle();
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    // A relative path resolves against the working directory, and missing parent directories are
    // created.
    File png = new File(System.getProperty("png", "target/screen.png")).getAbsoluteFile();
    png.getParentFile().mkdirs();
    try (FileOutputStream os = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    System.out.println("[start] screen saved to " + png + " (" + w + "x" + h + ")");
  }

  /**
   * Reads the whole file as UTF-8 text; a missing file throws.
   */
  private static String read(String file) throws Exception {
    return new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
  }
}
