/*
 * Checks placing and receiving video calls against the local test server. Before each test it
 * grants permissions, loads examples/call.json, logs the IM SDK out and logs user 222222 in on the
 * server. The app side is driven through ChatManager, and each activity it starts is built with
 * TestSupport.startNext. The other party acts through HTTP calls and reads the app's signals by
 * polling its events, whose data is parsed into VoideModel.
 */
package com.welretra.company.call;

import static com.welretra.company.TestSupport.call;
import static com.welretra.company.TestSupport.findText;
import static com.welretra.company.TestSupport.toasted;
import static com.welretra.company.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.welretra.company.R;
import com.welretra.company.TestSupport;
import com.welretra.company.model.VoideModel;
import com.welretra.company.server.CallService;
import com.welretra.company.utils.ChatManager;

import library.App.AppContexts;
import library.utils.GsonUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Video calls placed through ChatManager (uni-app side) and received through AVCallManager. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    /**
     * The firm id inside call.json's token ("token-" + FIRM); it becomes the IM login user once a
     * call is placed.
     */
    private static final String FIRM = "11285552235";
    /**
     * The call JSON, read fresh for each test; a test may rewrite it before placing a call.
     */
    private String json;

    @BeforeClass
    public static void server() {
        // Runs before Robolectric creates the application, so the app's server setting already
        // points at the local server.
        TestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.grantAll();
        json = new String(Files.readAllBytes(Paths.get("examples/call.json")), "UTF-8");
        // Logging out first keeps an IM login left over from an earlier test from carrying into
        // this one.
        V2TIMManager.getInstance().logout(null);
        // 222222 is the other party; once logged in on the server, it can be invited and can poll
        // its events.
        call("im/login?userId=222222&userSig=x");
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static boolean started() {
        // Peeking leaves the intent queued, so startNext can still take it.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** Polls the user's events over HTTP until one of this kind comes: "inviteID data". */
    private static String await(String user, String kind) throws Exception {
        // Up to 100 rounds, each a 100 ms long poll plus 20 ms of looper time. It returns the
        // invite id and the data string joined by one space.
        for (int i = 0; i < 100; i++, TestSupport.idle(20)) {
            for (JsonElement e : call("im/poll?userId=" + user + "&wait=100").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (kind.equals(o.get("kind").getAsString())) return o.get("inviteID").getAsString() + " " + o.get("data").getAsString();
            }
        }
        throw new AssertionError("no " + kind + " for " + user);
    }

    private static VoideModel model(String event) {
        // Splits at the first space only, because the data JSON may itself contain spaces.
        return GsonUtil.jsonToBean(event.split(" ", 2)[1], VoideModel.class);
    }

    private Activity placeCall() throws Exception {
        // Placing a call starts the caller screen; the test waits for that start and then builds
        // the activity.
        new ChatManager().callVideo(json);
        waitFor("call screen", VideoCallTest::started);
        return TestSupport.startNext();
    }

    @Test
    public void callVideoLogsInCallsAndBranches() throws Exception {
        ChatManager chat = new ChatManager();
        // Three bad inputs in turn: empty text, cut-off JSON and JSON whose token was removed.
        // None of them may log in or start a screen, and the missing token must end in the login
        // error toast.
        chat.callVideo("");
        chat.callVideo("{\"firmId\":");
        chat.callVideo(json.replace("token-" + FIRM, ""));
        waitFor("login error toast", () -> toasted("连接服务器异常"));
        assertNull(V2TIMManager.getInstance().getLoginUser());
        assertFalse(started());

        Activity caller = placeCall();
        assertEquals(FIRM, V2TIMManager.getInstance().getLoginUser());
        View root = caller.getWindow().getDecorView();
        // The caller screen shows the callee name from the JSON and a waiting message.
        assertTrue(findText(root, "张同学") != null && findText(root, "正在等待对方接受邀请…") != null);
        String inviteId = await("222222", "invite").split(" ")[0];
        // The other party rejects through the server, and the caller screen must then finish and
        // show the rejection toast.
        call("im/reject?userId=222222&inviteId=" + enc(inviteId) + "&data=" + enc("{\"version\":4}"));
        waitFor("reject", caller::isFinishing);
        assertTrue(toasted("对方拒绝了通话"));

        // A second call with the logo and name set to the text "null" must leave the avatar URL
        // empty and show the callee id 222222 instead of a name.
        json = json.replace("\"firmLogo\": \"\"", "\"firmLogo\": \"null\"").replace("张同学", "null");
        Activity again = placeCall();
        assertEquals("", AppContexts.avatarUrl);
        assertNotNull(findText(again.getWindow().getDecorView(), "222222"));
        // Hanging up while still waiting finishes the caller screen at once, without any looper
        // time.
        again.findViewById(R.id.call_hangup).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void acceptedCallShowsRemoteVideoAndHangUpSendsCallEnd() throws Exception {
        Activity caller = placeCall();
        // The event is "inviteId data"; invite[1] is the original invite data, which is sent back
        // as the accept data.
        String event = await("222222", "invite"), invite[] = event.split(" ", 2);
        String room = String.valueOf(model(event).getRoom_id());
        call("im/accept?userId=222222&inviteId=" + enc(invite[0]) + "&data=" + enc(invite[1]));
        // After accepting, the other party enters the invite's room and turns its camera on. The
        // caller must then show its video and the in-call status.
        call("trtc/enter?roomId=" + room + "&userId=222222");
        call("trtc/video?roomId=" + room + "&userId=222222&available=true");
        View remote = caller.findViewById(R.id.call_remote_video);
        // The remote view's content description names the user whose video it shows.
        waitFor("remote video", () -> "222222 的画面".equals(String.valueOf(remote.getContentDescription())));
        waitFor("通话中", () -> findText(caller.getWindow().getDecorView(), "通话中") != null);
        assertTrue(remote.isShown());

        caller.findViewById(R.id.call_hangup).performClick();
        // Hanging up sends a second invite whose data carries a positive call_end; the screen must
        // finish and show the call-ended toast.
        assertTrue(model(await("222222", "invite")).getCall_end() > 0);
        assertTrue(caller.isFinishing() && toasted("通话结束"));
        call("trtc/exit?roomId=" + room + "&userId=222222");
    }

    @Test
    public void incomingCallOpensCalleeScreenUntilLogout() throws Exception {
        // Logs the app in as the firm so that invites reach it. The extra 200 ms lets the app
        // finish its work after login.
        new ChatManager().companyLogin("维乐信息科技有限公司", "", FIRM, "token-" + FIRM);
        waitFor("login", () -> FIRM.equals(V2TIMManager.getInstance().getLoginUser()));
        TestSupport.idle(200);
        String data = enc("{\"version\":4,\"call_type\":2,\"room_id\":4242}");
        // An invite from 222222 with call_type 2 and room 4242 must open the callee screen with
        // the caller id, the invite text, and answer and decline buttons.
        call("im/invite?userId=222222&invitee=" + FIRM + "&timeout=30&data=" + data);
        waitFor("callee screen", VideoCallTest::started);
        Activity callee = TestSupport.startNext();
        View root = callee.getWindow().getDecorView();
        for (String text : new String[]{"222222", "邀请你进行视频通话", "接听", "拒绝"}) assertNotNull(text, findText(root, text));

        // A second caller, arriving while the callee screen is open, must be rejected
        // automatically with line_busy.
        call("im/login?userId=333333&userSig=x");
        call("im/invite?userId=333333&invitee=" + FIRM + "&timeout=30&data=" + data);
        assertEquals("line_busy", model(await("333333", "inviteRejected")).getLine_busy());
        // Hanging up on the callee screen must send a rejection of the first invite.
        callee.findViewById(R.id.call_hangup).performClick();
        await("222222", "inviteRejected");

        // Logout must clear every stored user field as well as the call service's user id.
        new ChatManager().logout();
        assertEquals("", AppContexts.userId + AppContexts.sign + AppContexts.avatarUrl + AppContexts.userName + CallService.userId);
        TestSupport.idle(1000);
        // Logging the SDK in directly, without companyLogin, must not bring incoming calls back:
        // an invite followed by 1.5 s of looper time opens no screen.
        V2TIMManager.getInstance().login(FIRM, "token", null);
        waitFor("login again", () -> FIRM.equals(V2TIMManager.getInstance().getLoginUser()));
        call("im/invite?userId=222222&invitee=" + FIRM + "&timeout=30&data=" + data);
        TestSupport.idle(1500);
        assertFalse(started());
    }
}
