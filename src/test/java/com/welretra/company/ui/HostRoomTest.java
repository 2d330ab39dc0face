/*
 * Checks MainActivity, the host's live room, from its launch data to tear-down. launch() starts it
 * with an optional uni_key extra. liveDataChecks covers absent, blank and malformed data and
 * leaving with Home. The main test follows the example room through creation, countdown,
 * publishing, audience count, and pause and resume commands sent as custom group messages. The
 * last test calls view-model rules directly, and stream state is read from the test server's trtc
 * members endpoint through host().
 */
package com.welretra.company.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.google.gson.JsonObject;
import com.welretra.company.TestSupport;
import com.welretra.company.ui.activity.MainActivity;
import com.welretra.company.vm.MainVModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

/** The host live room (MainActivity with a uni_key JSON), its checks and rules. */
@RunWith(RobolectricTestRunner.class)
public class HostRoomTest {
    private static final String GOOD = "examples/main.json";

    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    /**
     * A null json leaves the extra unset, which is a different case from a blank string.
     */
    static MainActivity launch(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (json != null) {
            intent.putExtra("uni_key", json);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void liveDataChecks() throws Exception {
        // Neither a missing nor a blank extra finishes the activity; the bad-value toast has
        // appeared after the two launches.
        assertFalse(launch(null).isFinishing());
        assertFalse(launch("  ").isFinishing());
        assertTrue(TestSupport.toasted("传值有误"));
        String good = new String(Files.readAllBytes(Paths.get(GOOD)), StandardCharsets.UTF_8);
        // Unparseable JSON, and example data with the signStr or roomId key renamed away, each
        // finish the activity, and the data-error toast has appeared.
        for (String bad : new String[]{"{not json", good.replace("\"signStr\"", "\"x\""),
                good.replace("\"roomId\"", "\"x\"")}) {
            assertTrue(bad, launch(bad).isFinishing());
        }
        assertTrue(TestSupport.toasted("数据有误"));

        // Clearing the started activities first lets the final assertion see whether stopping or
        // destroying the activity starts anything.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.pause().stop();                             // Home pressed, no room being created
        assertTrue(home.get().isFinishing());
        // After destroy, no activity has been started.
        home.destroy();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void hostGoesLiveCountsAudienceObeysCommandsAndTearsDown() throws Exception {
        TestSupport.grantAll();
        MainActivity a = launch(new String(Files.readAllBytes(Paths.get(GOOD)), StandardCharsets.UTF_8));
        MainVModel vm = a.vm;
        TestSupport.waitFor("room created", () -> vm.mIsCreatingRoom);
        TestSupport.waitFor("start button", () -> vm.bind.tvStartVideo.isShown() && vm.bind.llStartVideo.isShown());
        TestSupport.call("im/login?userId=444444&userSig=sig");
        // Once the room is created, the host's id is the first member of group 123456789.
        assertEquals("11285552235", TestSupport.call("im/groupMembers?userId=444444&groupId=123456789").getAsJsonObject()
                .getAsJsonArray("members").get(0).getAsJsonObject().get("userID").getAsString());
        // The countdown shows hh:mm:ss and starts between 00:40:00 and 00:45:59. The following
        // wait requires the text to decrease, and plain string comparison works because the format
        // has a fixed width.
        TestSupport.waitFor("countdown", () -> vm.bind.tvStartTime.getText().toString().startsWith("00:4"));
        String t0 = vm.bind.tvStartTime.getText().toString();
        assertTrue(t0, t0.matches("00:4[0-5]:\\d\\d"));
        TestSupport.waitFor("countdown runs", () -> vm.bind.tvStartTime.getText().toString().compareTo(t0) < 0);

        // Pressing start makes the host publish video; the start block hides.
        vm.bind.tvStartVideo.performClick();
        TestSupport.waitFor("publishing", () -> host().get("video").getAsBoolean());
        assertFalse(vm.bind.llStartVideo.isShown());
        // The stream id joins the anchor id and the room id from the example JSON with _stream_
        // between them.
        assertEquals("11285552235_stream_20250601001234567891", host().get("streamId").getAsString());

        // The audience count starts at 0 and rises to 1 when 444444 joins; both counters show the
        // new value.
        TestSupport.waitFor("audience list", () -> "0".equals(vm.bind.tvPersonNumber.getText().toString()));
        TestSupport.call("im/joinGroup?userId=444444&groupId=123456789");
        TestSupport.waitFor("audience joined", () -> "1".equals(vm.bind.tvPersonNumber.getText().toString()));
        assertEquals("1", vm.bind.tvPersonNumber1.getText().toString());

        // Command 8 shows the leave overlay and stops the host's video, and command 9 reverses
        // both.
        command("8");
        TestSupport.waitFor("paused", () -> vm.bind.leave.isShown() && !host().get("video").getAsBoolean());
        command("9");
        TestSupport.waitFor("resumed", () -> !vm.bind.leave.isShown() && host().get("video").getAsBoolean());

        vm.bind.imageBack.performClick();
        TestSupport.waitFor("torn down", a::isFinishing);
        // After tear-down, the member query for the group gets an answer with code 10010 rather
        // than a member list.
        assertEquals(10010, TestSupport.answer("im/groupMembers?userId=444444&groupId=123456789").get("code").getAsInt());
    }

    /**
     * Reads the entry for anchor 11285552235 in the room's member map; failures become
     * AssertionError so the method works inside waitFor lambdas.
     */
    private static JsonObject host() {
        try {
            return TestSupport.call("trtc/members?roomId=123456789").getAsJsonObject().getAsJsonObject("11285552235");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A command travels as the JSON object {cmd, msg}, Base64-encoded and then URL-encoded, and is
     * sent by 444444 as a custom group message.
     */
    private static void command(String cmd) throws Exception {
        String data = URLEncoder.encode(Base64.getEncoder().encodeToString(
                ("{\"cmd\":\"" + cmd + "\",\"msg\":\"\"}").getBytes(StandardCharsets.UTF_8)), "UTF-8");
        TestSupport.call("im/sendGroupCustom?userId=444444&groupId=123456789&data=" + data);
    }

    @Test
    public void lineStatusCountdownAndSecondsRules() throws Exception {
        // subZeroAndDot drops trailing zeros after the dot and then a bare dot: 2700.0 becomes
        // 2700, 1.50 becomes 1.5, and 100 stays unchanged.
        assertEquals("2700", MainVModel.subZeroAndDot("2700.0"));
        assertEquals("1.5", MainVModel.subZeroAndDot("1.50"));
        assertEquals("100", MainVModel.subZeroAndDot("100"));
        MainActivity a = launch(null);
        MainVModel vm = a.vm;
        TestSupport.waitFor("first start", () -> vm.bind.tvStartVideo.isShown());
        // Answer code 5 with data 0 hides the start block and shows the anchor video; with data 1
        // it shows the leave overlay and hides the start button.
        vm.onSuccess(5, 0);
        assertFalse(vm.bind.llStartVideo.isShown());
        assertTrue(vm.bind.videoViewAnchor.isShown());
        vm.onSuccess(5, 1);
        assertTrue(vm.bind.leave.isShown());
        assertFalse(vm.bind.tvStartVideo.isShown());
        // With one second left, the restarted timer runs out, finishes the activity and shows the
        // live-ended toast.
        vm.mSecond = 1;
        vm.startTimer();
        TestSupport.waitFor("countdown end", a::isFinishing);
        assertTrue(TestSupport.toasted("直播结束"));
    }
}
