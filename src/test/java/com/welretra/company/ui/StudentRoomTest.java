package com.welretra.company.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welretra.company.R;
import com.welretra.company.TestSupport;
import com.welretra.company.server.CallService;
import com.welretra.company.ui.activity.LoginActivity;
import com.welretra.company.ui.activity.TCAudienceActivity;
import com.welretra.company.ui.fragment.tabLive.PreachContenetFragment;
import com.welretra.company.widget.ChatBottomInputGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J3 + J11: students join room 1449589344 from the launcher; the muted one (333333) can't send, 444444 can. */
@RunWith(RobolectricTestRunner.class)
public class StudentRoomTest {
    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    private static String text(String path) {
        try {
            return TestSupport.call(path).toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String history(String user) {
        return text("im/history?userId=" + user + "&groupId=1449589344&count=5");
    }

    /** The launcher's 学生端 as the given user, once the service has logged him in; waits until the room is entered. */
    private static TCAudienceActivity enter(String user) throws Exception {
        CallService.userId = user;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.waitFor("profile", () -> text("im/profile?userId=" + user).contains("\"nickName\":\"" + user + "\""));
        TestSupport.findText(login.getWindow().getDecorView(), "学生端").performClick();
        TCAudienceActivity room = (TCAudienceActivity) TestSupport.startNext();
        TestSupport.waitFor("room entered", () -> room.vm.isEnterRoom);
        return room;
    }

    private static void send(TCAudienceActivity room, String msg) {
        ChatBottomInputGroup input = room.vm.salonFragment.vm.bind.mChatBottomInputGroup;
        input.msgEditor.setText(msg);
        input.sendBtn.performClick();
    }

    @Test
    public void mutedStudentIsBlockedOthersChat() throws Exception {
        TestSupport.grantAll();
        TCAudienceActivity room = enter("333333");
        View root = room.getWindow().getDecorView();
        for (String tab : new String[]{"互动留言", "宣讲内容", "招聘信息"}) {
            assertNotNull(tab, TestSupport.findText(root, tab));
        }
        PreachContenetFragment preach = null;
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof PreachContenetFragment) {
                preach = (PreachContenetFragment) f;
            }
        }
        assertNotNull(preach);
        assertNotNull(TestSupport.findText(preach.getView(), room.getString(R.string.lay_preach_text)));

        TestSupport.waitFor("isExist", () -> room.vm.salonFragment.vm.bind.mChatBottomInputGroup.speck);
        send(room, "我被禁言了吗");
        assertTrue(TestSupport.toasted("您已经被禁言"));
        TestSupport.idle(500);
        assertFalse(history("333333").contains("我被禁言了吗"));
        room.vm.bind.imageBack.performClick();

        TCAudienceActivity other = enter("444444");
        TestSupport.idle(1000);
        assertFalse(other.vm.salonFragment.vm.bind.mChatBottomInputGroup.speck);
        send(other, "大家好");
        TestSupport.waitFor("message on the server", () -> history("444444").contains("大家好"));
    }
}
