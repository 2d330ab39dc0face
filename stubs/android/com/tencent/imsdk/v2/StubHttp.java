// Stand-in internals (no Tencent counterpart): the link of the Tencent IM/TRTC client stand-ins to stubs/server
// (JSON over HttpURLConnection on one background thread, replies on the main thread) and the polling thread
// that fetches this client's events from im/poll and hands them to the IM and TRTC stand-ins on the main thread.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class StubHttp {
    public interface Reply { void onReply(int code, String desc, JsonElement data); }
    public interface Sink { void onEvent(JsonObject event); }

    static final Gson GSON = new Gson();
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "stub-im-io");
            t.setDaemon(true);
            return t;
        }
    });
    private static Handler main;
    static Sink imSink;
    private static Sink trtcSink;
    private static String imUser, imSession, trtcUser;
    private static Thread poller;

    private StubHttp() {
    }

    public static synchronized void post(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }

    /** A JSON body from key/value pairs; null values are left out. */
    public static JsonObject body(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v != null) o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }

    /** Blocking call of app.server + path; answers {code, desc, data}, code -1 when the server can't be reached. */
    static JsonObject call(String path, JsonObject body, int timeoutMs) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(System.getProperty("app.server", "http://localhost:8360/") + path).openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(timeoutMs);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream os = c.getOutputStream();
            os.write(body.toString().getBytes("UTF-8"));
            os.close();
            InputStream in = c.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            in.close();
            return GSON.fromJson(buf.toString("UTF-8"), JsonObject.class);
        } catch (Exception e) {
            JsonObject o = new JsonObject();
            o.addProperty("code", -1);
            o.addProperty("desc", "network failure: " + e);
            return o;
        } finally {
            if (c != null) c.disconnect();
        }
    }

    /** Runs the call on the I/O thread (calls keep their order); the reply comes on the main thread. */
    public static void async(final String path, final JsonObject body, final Reply reply) {
        IO.execute(new Runnable() {
            @Override
            public void run() {
                final JsonObject r = call(path, body, 10000);
                if (reply != null) post(new Runnable() {
                    @Override
                    public void run() {
                        reply.onReply(r.get("code").getAsInt(), r.has("desc") ? r.get("desc").getAsString() : "", r.get("data"));
                    }
                });
            }
        });
    }

    public static synchronized void setTrtcSink(Sink sink) {
        trtcSink = sink;
    }

    /** Polls for the logged-in IM user (null stops). */
    static synchronized void watchIm(String userId, String session) {
        imUser = userId;
        imSession = session;
        ensurePoller();
    }

    /** Polls for the user in a TRTC room (null stops). */
    public static synchronized void watchTrtc(String userId) {
        trtcUser = userId;
        ensurePoller();
    }

    private static void ensurePoller() {
        if (poller != null || (imUser == null && trtcUser == null)) return;
        poller = new Thread(new Runnable() {
            @Override
            public void run() {
                pollLoop();
            }
        }, "stub-im-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private static void pollLoop() {
        while (true) {
            String im, session, trtc;
            synchronized (StubHttp.class) {
                im = imUser;
                session = imSession;
                trtc = trtcUser;
                if (im == null && trtc == null) {
                    poller = null;
                    return;
                }
            }
            boolean two = im != null && trtc != null && !trtc.equals(im);
            boolean ok = im == null || pollOnce(im, session, two ? 300 : 1000);
            if (two || im == null) ok &= pollOnce(trtc, null, two ? 300 : 1000);
            try {
                Thread.sleep(ok ? 20 : 500);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static boolean pollOnce(String userId, final String session, int waitMs) {
        JsonObject r = call("im/poll", body("userId", userId, "session", session, "wait", waitMs), waitMs + 5000);
        int code = r.get("code").getAsInt();
        if (code == 6208 && session != null) {
            synchronized (StubHttp.class) {
                if (!session.equals(imSession)) return true;       // logged out meanwhile: not a kick
            }
            dispatch(body("kind", "kicked", "session", session), true);
            return true;
        }
        if (code != 0) return false;
        for (JsonElement e : r.getAsJsonArray("data")) dispatch(e.getAsJsonObject(), session != null);
        return true;
    }

    private static void dispatch(final JsonObject e, boolean forIm) {
        final boolean trtc = e.get("kind").getAsString().startsWith("trtc");
        if (!trtc && !forIm) return;
        post(new Runnable() {
            @Override
            public void run() {
                Sink s;
                synchronized (StubHttp.class) {
                    s = trtc ? trtcSink : imSink;
                }
                if (s != null) s.onEvent(e);
            }
        });
    }
}
