/*
 * Drives the room chat of SalonFragment and its ChatBottomInputGroup against the test server.
 * Other users' lines are injected over HTTP with say(), and the fragment's message list and
 * RecyclerView rows are then inspected. Own lines are told from others' by the view id of the
 * row's content view. enterRoom() logs in through CallService before opening TCAudienceActivity,
 * while the history test reaches the chat through TCAudienceVideoActivity. Rows are found by
 * content text, scrolled into view and checked for a single ImageSpan where an emoji code was
 * sent.
 */
package com.welretra.company.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.welretra.company.R;
import com.welretra.company.TestSupport;
import com.welretra.company.server.CallService;
import com.welretra.company.ui.activity.TCAudienceActivity;
import com.welretra.company.ui.activity.TCAudienceVideoActivity;
import com.welretra.company.ui.fragment.tabLive.SalonFragment;
import com.welretra.company.widget.ChatBottomInputGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/** Room chat (SalonFragment + ChatBottomInputGroup) and its emoji panel. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    /** The server's answer as text (for waitFor conditions). */
    static String get(String path) {
        // Wraps any failure as AssertionError so the method can be called inside waitFor lambdas
        // that cannot throw checked exceptions.
        try {
            return String.valueOf(TestSupport.call(path));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Another user's chat line over HTTP, in the MessageInfo JSON the app sends. */
    static void say(String user, String group, String content) throws Exception {
        get("im/login?userSig=s&userId=" + user);
        get("im/joinGroup?userId=" + user + "&groupId=" + group);
        // The message body is assembled by string concatenation with role 2 and an empty url, then
        // URL-encoded as a single text query parameter.
        String json = "{\"messageContent\":\"" + content + "\",\"userId\":\"" + user + "\",\"role\":2,\"url\":\"\"}";
        get("im/sendGroupText?userId=" + user + "&groupId=" + group + "&text=" + URLEncoder.encode(json, "UTF-8"));
    }

    /** Logs in through CallService and enters TCAudienceActivity (from 3 teacher, 0 student); its chat tab. */
    static SalonFragment enterRoom(String user, int from) throws Exception {
        TestSupport.grantAll();
        // Setting the static userId before creating the service makes the service log in as this
        // user; the wait compares against the SDK's login user.
        CallService.userId = user;
        Robolectric.buildService(CallService.class).create();
        TestSupport.waitFor("IM login", () -> user.equals(V2TIMManager.getInstance().getLoginUser()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCAudienceActivity.class).putExtra("from", from);
        TCAudienceActivity a = Robolectric.buildActivity(TCAudienceActivity.class, intent).setup().get();
        // salonFragment is read only after isEnterRoom is set, so the chat tab exists when it is
        // returned.
        TestSupport.waitFor("room", () -> a.vm.isEnterRoom);
        return a.vm.salonFragment;
    }

    /**
     * Linear search by exact content; it returns -1 when absent, which also shows that a line was
     * not loaded into the list.
     */
    static int indexOf(SalonFragment chat, String content) {
        for (int i = 0; i < chat.vm.list.size(); i++) {
            if (content.equals(chat.vm.list.get(i).getContent())) {
                return i;
            }
        }
        return -1;
    }

    /** The content view of the line, scrolled into view. */
    static View shown(SalonFragment chat, String content) throws Exception {
        // Scrolling comes first because a RecyclerView creates views only for rows near the
        // visible area; the idle lets layout run before the text search.
        chat.vm.bind.mRecyclerView.scrollToPosition(indexOf(chat, content));
        TestSupport.idle(300);
        return TestSupport.findText(chat.getView(), content);
    }

    /**
     * True only when the text carries exactly one ImageSpan, that is, one emoji rendered as an
     * image.
     */
    static boolean hasImage(View v) {
        CharSequence t = ((TextView) v).getText();
        return t instanceof Spanned && ((Spanned) t).getSpans(0, t.length(), ImageSpan.class).length == 1;
    }

    @Test
    public void historyLoadsOnEnteringAndPullDownLoadsOlder() throws Exception {
        TestSupport.grantAll();
        say("333333", "234567891", "最早的消息");
        Thread.sleep(1100); // an earlier second: the app orders history by timestamp (seconds)
        // Eighteen numbered lines, plus the two sent after the loop, make 20 lines newer than the
        // earliest one, 21 in all.
        for (int i = 1; i <= 18; i++) {
            say("333333", "234567891", "消息" + i);
        }
        say("222222", "234567891", "我的消息");
        say("333333", "234567891", "最新的消息");
        String json = "{\"userId\":\"222222\",\"userName\":\"张同学\",\"signStr\":\"t\",\"roomId\":\"20250601002345678912\","
                + "\"videoUrl\":\"http://localhost/v.mp4\",\"mAnchorId\":\"11285552235\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCAudienceVideoActivity.class).putExtra("uni_key", json);
        SalonFragment chat = Robolectric.buildActivity(TCAudienceVideoActivity.class, intent).setup().get().vm.salonFragment;
        // The wait for exactly 20 lines, with the earliest line absent below, means the first load
        // takes the 20 newest of the 21 lines sent.
        TestSupport.waitFor("history (event 8)", () -> chat.vm.list.size() == 20);
        // Lines from 222222, the user in the launch JSON, render in rightContnet; another user's
        // line renders in leftContnet.
        assertEquals(R.id.rightContnet, shown(chat, "我的消息").getId());
        assertEquals(R.id.leftContnet, shown(chat, "最新的消息").getId());
        assertEquals(-1, indexOf(chat, "最早的消息"));

        chat.vm.bind.mRecyclerView.scrollToPosition(0);
        TestSupport.idle(300);
        // A downward drag at the top of the list, from y 10 to 700 with events 50 ms apart, then
        // held at 700 and released. It pulls the refresh layout to load the older page, which puts
        // the earliest line at index 0.
        int[] ys = {10, 300, 700, 700};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            chat.vm.bind.mXRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 50 * i, actions[i], 100, ys[i], 0));
        }
        TestSupport.waitFor("older page", () -> indexOf(chat, "最早的消息") == 0);
    }

    @Test
    public void sendRulesOwnLinesRightOthersLeftWithEmoji() throws Exception {
        SalonFragment chat = enterRoom("222222", 0);
        ChatBottomInputGroup input = chat.vm.bind.mChatBottomInputGroup;
        // Three refused sends: whitespace only through the send button, an empty string, and 54
        // characters through onTextSend. None of them may add a line, and the empty-content toast
        // must have appeared.
        input.msgEditor.setText("   ");
        input.sendBtn.performClick();
        chat.onTextSend("", false);
        chat.onTextSend(new String(new char[54]).replace('\0', '长'), false);
        TestSupport.idle(200);
        assertTrue(TestSupport.toasted("请输入内容"));
        assertEquals(0, chat.vm.list.size());

        // With 36 characters in the editor, appending one more is undone, the caret stays at 36
        // and the max-length toast appears, so input is capped at 36 characters.
        input.msgEditor.setText("0123456789abcdefghijklmnopqrstuvwxyz");
        input.msgEditor.setSelection(36);
        input.msgEditor.getText().append("!");
        assertEquals("0123456789abcdefghijklmnopqrstuvwxyz", input.msgEditor.getText().toString());
        assertEquals(36, input.msgEditor.getSelectionStart());
        assertTrue(TestSupport.toasted("已达最大消息长度"));

        input.msgEditor.setText("大家好[微笑]");
        input.sendBtn.performClick();
        // The editor is emptied on send, and the new row shows the emoji code as an image in the
        // right-hand content view.
        assertEquals("", input.msgEditor.getText().toString());
        View mine = shown(chat, "大家好[微笑]");
        assertEquals(R.id.rightContnet, mine.getId());
        assertTrue(hasImage(mine));
        // The server history keeps the message JSON as an escaped string, hence the backslashed
        // quotes in the expected text; the check also ties the line to 222222.
        TestSupport.waitFor("line on the server", () -> get("im/history?userId=222222&groupId=1449589344&count=1")
                .contains("大家好[微笑]\\\",\\\"userId\\\":\\\"222222"));

        // A line from 444444 makes a second entry, so the list reaches 2.
        say("444444", "1449589344", "我是王同学[大笑]");
        TestSupport.waitFor("incoming", () -> chat.vm.list.size() == 2);
        View theirs = shown(chat, "我是王同学[大笑]");
        assertEquals(R.id.leftContnet, theirs.getId());
        assertTrue(hasImage(theirs));
    }

    @Test
    public void emojiPanelPagesInsertAndDelete() throws Exception {
        ChatBottomInputGroup input = enterRoom("222222", 0).vm.bind.mChatBottomInputGroup;
        // llMore holds the emoji panel, which stays hidden until faceBtn is tapped.
        View panel = input.findViewById(R.id.llMore);
        assertFalse(panel.isShown());
        input.faceBtn.performClick();
        TestSupport.idle(300);
        assertTrue(panel.isShown());
        ViewPager pager = input.findViewById(R.id.face_viewPager);
        // Two pages of faces, with one indicator child per page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) input.findViewById(R.id.face_indicator)).getChildCount());

        GridView page = (GridView) pager.getChildAt(0);
        // Position 20 on the first page is the delete key; it must be visible and laid out with a
        // non-zero size.
        View delete = page.getChildAt(20).findViewById(R.id.face_image);
        assertTrue(delete.isShown() && delete.getWidth() > 0 && delete.getHeight() > 0);
        EditText editor = input.msgEditor;
        editor.setText("你好");
        // The caret is placed at the end, after both characters, so the face is inserted there.
        editor.setSelection(2);
        // Item 1 on the first page inserts the code [大笑], shown in the editor as an image.
        page.performItemClick(null, 1, 0);
        TestSupport.idle(300);
        assertEquals("你好[大笑]", editor.getText().toString());
        assertTrue(hasImage(editor));
        // Each delete press removes what sits before the caret: first the whole face code as one
        // unit, then a single character.
        for (String after : new String[]{"你好", "你"}) {
            page.performItemClick(null, 20, 0);
            TestSupport.idle(300);
            assertEquals(after, editor.getText().toString());
        }
    }
}
