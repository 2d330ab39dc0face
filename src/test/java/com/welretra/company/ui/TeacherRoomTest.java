/*
 * The teacher joins room 1449589344 from the launcher as user 222222 and is checked through the
 * whole visit. The test confirms that the room was opened with "from" 3 and that the user appears
 * in the group. It waits for the job count, the tabs and the chat's mute list. It then plays
 * anchor 111111's video and toggles the video pause, the remote audio and the full-screen layout.
 * Finally, the back button must finish the room and remove 222222 from the group.
 */
package com.welretra.company.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.tencent.trtc.TRTCCloud;
import com.welretra.company.R;
import com.welretra.company.TestSupport;
import com.welretra.company.databinding.TcAudienceActivityBinding;
import com.welretra.company.server.CallService;
import com.welretra.company.ui.activity.LoginActivity;
import com.welretra.company.ui.activity.TCAudienceActivity;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The teacher joins room 1449589344 from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class TeacherRoomTest {
    private static final String ROOM = "1449589344";

    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    private static boolean inGroup() {
        // Matches the quoted id, so the check only passes when "222222" appears as a whole JSON
        // string.
        return ChatTest.get("im/groupMembers?userId=222222&groupId=" + ROOM).contains("\"222222\"");
    }

    private static int image(View v) {
        // Reads the resource id the drawable was made from, so the voice icon can be compared with
        // R.mipmap ids.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void teacherEntersWatchesTheAnchorAndLeaves() throws Exception {
        TestSupport.grantAll();
        CallService.userId = "222222";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.waitFor("profile", () -> ChatTest.get("im/profile?userId=222222").contains("\"nickName\":\"222222\""));
        TestSupport.findText(login.getWindow().getDecorView(), "教师端").performClick();
        TCAudienceActivity room = (TCAudienceActivity) TestSupport.startNext();
        assertEquals(3, room.getIntent().getIntExtra("from", -1));
        TcAudienceActivityBinding bind = (TcAudienceActivityBinding) room.vm.bind;
        View root = room.getWindow().getDecorView();

        // The group check reads the server, so it also confirms the IM join, beyond the activity's
        // own flag.
        TestSupport.waitFor("room entered", () -> room.vm.isEnterRoom && inGroup());
        TestSupport.waitFor("job count", () -> "12".equals(bind.listCount.getText().toString()));
        for (String tab : new String[]{"互动留言", "在线学生", "招聘信息"}) {
            assertNotNull(tab, TestSupport.findText(root, tab));
        }
        // 333333 must reach the chat view model's userIds, the same mute-list member MuteTest
        // relies on.
        TestSupport.waitFor("mute list", () -> room.vm.salonFragment.vm.userIds.contains("333333"));

        // The anchor enters the room first, and then its video becomes available. Only then does
        // the content description name 111111.
        TestSupport.call("trtc/enter?roomId=" + ROOM + "&userId=111111&role=20");
        TestSupport.call("trtc/video?roomId=" + ROOM + "&userId=111111&available=true");
        TestSupport.waitFor("anchor played", () -> "111111 的画面".equals(bind.videoViewAnchor.getContentDescription()));
        bind.tvPause.performClick();
        // Pausing changes only the description, and resuming restores it.
        assertEquals("111111 画面已关闭", bind.videoViewAnchor.getContentDescription());
        bind.tvHuiFu.performClick();
        assertEquals("111111 的画面", bind.videoViewAnchor.getContentDescription());

        // Reads TRTCCloud's private remoteAudioMuted set by reflection. The set is fetched once,
        // so the checks below see changes only because the same set object is kept.
        Field f = TRTCCloud.class.getDeclaredField("remoteAudioMuted");
        f.setAccessible(true);
        Set<?> muted = (Set<?>) f.get(TRTCCloud.sharedInstance(room));
        bind.ivAudio.performClick();
        // The first tap mutes the anchor's audio and switches the icon to unvoice. The second tap
        // reverses both.
        assertTrue(muted.contains("111111"));
        assertEquals(R.mipmap.unvoice, image(bind.imgVoice));
        bind.ivAudio.performClick();
        assertFalse(muted.contains("111111"));
        assertEquals(R.mipmap.voice, image(bind.imgVoice));

        bind.ivScreen.performClick();
        // The screen toggle hides the page area, and a second tap shows it again.
        assertEquals(View.GONE, bind.rlViewPage.getVisibility());
        bind.ivScreen.performClick();
        assertEquals(View.VISIBLE, bind.rlViewPage.getVisibility());

        bind.imageBack.performClick();
        assertTrue(room.isFinishing());
        // Leaving the group happens asynchronously, so it is polled after the activity starts
        // finishing.
        TestSupport.waitFor("left the group", () -> !inGroup());
    }
}
