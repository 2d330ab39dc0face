/*
 * Checks muting through the chat fragment and the room's custom commands, where "6" mutes and "7"
 * unmutes the user named in "msg". In the first test, 555555 enters the chat and 444444 posts a
 * line. The avatar popup on that line is used to mute 444444 and then unmute them, and after each
 * tap the server's mute list and the room's last message must change. In the second test, 333333
 * enters while already on the mute list, so the input bar must refuse to send. Commands from
 * 111111 then lift the mute and put it back. Both tests call join111111 first, because command()
 * sends as that user.
 */
package com.welretra.company.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welretra.company.R;
import com.welretra.company.TestSupport;
import com.welretra.company.ui.fragment.tabLive.SalonFragment;
import com.welretra.company.widget.ChatBottomInputGroup;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** A teacher mutes / unmutes a student from the chat; the student's input follows the room commands. */
@RunWith(RobolectricTestRunner.class)
public class MuteTest {
    /**
     * Assigned by each test and used by leave() after it, so every test must set it before
     * anything can fail.
     */
    private SalonFragment chat;

    @BeforeClass
    public static void server() {
        // Runs once for the class, before either test.
        TestSupport.server();
    }

    /** The room owner, over HTTP: listens to the room and sends room commands. */
    static void join111111() {
        // Login comes before joinGroup, so 111111 is in the room and can both read its history in
        // room() and post commands in command().
        ChatTest.get("im/login?userSig=s&userId=111111");
        ChatTest.get("im/joinGroup?userId=111111&groupId=1449589344");
    }

    @After
    public void leave() throws Exception {
        // Pressing back closes the room, and the 300 ms idle gives the next test a fresh start.
        chat.getActivity().onBackPressed();
        TestSupport.idle(300);
    }

    /** Taps the avatar of the chat line, checks the popup's label and taps it. */
    static void tapAvatar(SalonFragment chat, String content, String label) throws Exception {
        // Waits until the line is on screen, because findViewHolderForAdapterPosition below only
        // returns rows that are laid out.
        ChatTest.shown(chat, content);
        int pos = ChatTest.indexOf(chat, content);
        chat.vm.bind.mRecyclerView.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.rightImg).performClick();
        // The popup is taken as the last one the application opened, so it must be the one the
        // avatar tap just showed.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        TestSupport.findText(pop.getContentView(), label).performClick();
        // The popup must close once a label is picked.
        assertFalse(pop.isShowing());
    }

    /** The room's mute list on the server, then the data of the room's last message. */
    static String room() {
        // count=1 makes the history a one-element array holding only the newest message.
        JsonObject m = JsonParser.parseString(ChatTest.get("im/history?userId=111111&groupId=1449589344&count=1"))
                .getAsJsonArray().get(0).getAsJsonObject();
        // A custom message's payload is Base64 in "data" and is decoded as UTF-8. A message
        // without "data" contributes "", so the result then ends in a single space.
        String data = m.has("data") ? new String(Base64.getDecoder().decode(m.get("data").getAsString()), StandardCharsets.UTF_8) : "";
        // Example: after 444444 is muted this returns ["333333","444444"]
        // {"cmd":"6","msg":"444444"}.
        return ChatTest.get("v1/tencent/getMuteList?liveId=1449589344") + " " + data;
    }

    @Test
    public void teacherMutesAndUnmutesAStudent() throws Exception {
        join111111();
        chat = ChatTest.enterRoom("555555", 3);
        ChatTest.say("444444", "1449589344", "老师好");
        TestSupport.waitFor("student line", () -> ChatTest.indexOf(chat, "老师好") >= 0);

        tapAvatar(chat, "老师好", "禁言");
        // Polls until the newest message is the mute command, then compares the exact string, so
        // the mute list must already include 444444.
        TestSupport.waitFor("command 6", () -> room().contains("\"cmd\":\"6\""));
        // 333333 is on the list before the test starts, so muting 444444 appends it after 333333.
        assertEquals("[\"333333\",\"444444\"] {\"cmd\":\"6\",\"msg\":\"444444\"}", room());

        tapAvatar(chat, "老师好", "解除禁言");
        TestSupport.waitFor("command 7", () -> room().contains("\"cmd\":\"7\""));
        // Unmuting removes only 444444, so the list goes back to ["333333"].
        assertEquals("[\"333333\"] {\"cmd\":\"7\",\"msg\":\"444444\"}", room());
    }

    static void command(String cmd, String stuId) throws Exception {
        // For cmd "7" and stuId "333333" this builds {"cmd":"7","msg":"333333"}. It is URL-encoded
        // on the next line because braces and quotes cannot go raw into the query.
        String json = "{\"cmd\":\"" + cmd + "\",\"msg\":\"" + stuId + "\"}";
        ChatTest.get("im/sendGroupCustom?userId=111111&groupId=1449589344&text=" + URLEncoder.encode(json, "UTF-8"));
    }

    /** Sends "你好" from the input bar; whether it went into the chat. */
    static boolean send(SalonFragment chat) throws Exception {
        // The message count before sending, compared after the send to tell whether a line was
        // added.
        int before = chat.vm.list.size();
        ChatBottomInputGroup input = chat.vm.bind.mChatBottomInputGroup;
        input.msgEditor.setText("你好");
        input.sendBtn.performClick();
        TestSupport.idle(200);
        // The editor must be cleared even when the send is refused, so this assertion holds in
        // both the muted and the unmuted case.
        assertEquals("", input.msgEditor.getText().toString());
        // The list counts as grown by any new entry, whichever message that entry holds.
        return chat.vm.list.size() > before;
    }

    @Test
    public void mutedStudentIsBlockedOnEntryAndByRoomCommands() throws Exception {
        join111111();
        chat = ChatTest.enterRoom("333333", 0);
        ChatBottomInputGroup input = chat.vm.bind.mChatBottomInputGroup;
        // 333333 is on the server's mute list, so the input must become muted soon after entering,
        // before any command is sent.
        TestSupport.waitFor("isExist", () -> input.muted);
        assertFalse(send(chat));
        // A refused send must also show the muted toast.
        assertTrue(TestSupport.toasted("您已经被禁言"));

        command("7", "333333");
        // A "7" naming this user must clear the flag.
        TestSupport.waitFor("unmuted", () -> !input.muted);
        assertTrue(send(chat));
        // A "6" for another user is sent first. The wait below only shows that the later "6" for
        // 333333 takes effect.
        command("6", "444444");
        command("6", "333333");
        TestSupport.waitFor("muted", () -> input.muted);
        assertFalse(send(chat));
    }
}
