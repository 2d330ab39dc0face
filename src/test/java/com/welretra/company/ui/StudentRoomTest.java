/*
 * A student joins from the launcher, and the test then checks the room's tabs. It sets the call
 * user to 444444 and waits for that profile on the server. It taps the student entry and waits
 * until the audience activity reports it is in the room. It then checks for three tabs and the
 * presentation fragment's text. Finally, opening the job-position tab and tapping its first row
 * must start the DCloud entry activity with a "uniapp" JSON naming the position and the room.
 */
package com.welretra.company.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welretra.company.R;
import com.welretra.company.TestSupport;
import com.welretra.company.server.CallService;
import com.welretra.company.ui.activity.LoginActivity;
import com.welretra.company.ui.activity.TCAudienceActivity;
import com.welretra.company.ui.fragment.tabLive.EmployInfoFragment;
import com.welretra.company.ui.fragment.tabLive.PreachContenetFragment;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A student joins room 1449589344 from the launcher: chat, presentation-content and job-position tabs. */
@RunWith(RobolectricTestRunner.class)
public class StudentRoomTest {
    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    @Test
    public void studentEntersSeesPresentationAndPositions() throws Exception {
        TestSupport.grantAll();
        // Set before LoginActivity is built, because the profile awaited next belongs to this id.
        CallService.userId = "444444";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.waitFor("profile", () -> ChatTest.get("im/profile?userId=444444").contains("\"nickName\":\"444444\""));
        TestSupport.findText(login.getWindow().getDecorView(), "学生端").performClick();
        TCAudienceActivity room = (TCAudienceActivity) TestSupport.startNext();
        // Tabs and fragments are inspected only after the activity reports entering the room.
        TestSupport.waitFor("room entered", () -> room.vm.isEnterRoom);
        View root = room.getWindow().getDecorView();
        for (String tab : new String[]{"互动留言", "宣讲内容", "招聘信息"}) {
            assertNotNull(tab, TestSupport.findText(root, tab));
        }
        View preach = null;
        View positions = null;
        // Keeps the last fragment of each type. A missing fragment leaves its view null.
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            preach = f instanceof PreachContenetFragment ? f.getView() : preach;
            positions = f instanceof EmployInfoFragment ? f.getView() : positions;
        }
        assertNotNull(TestSupport.findText(preach, room.getString(R.string.lay_preach_text)));

        TestSupport.findText(root, "招聘信息").performClick();
        RecyclerView list = positions.findViewById(R.id.recyclerview);
        // Waits until the adapter holds exactly ten positions.
        TestSupport.waitFor("positions", () -> list.getAdapter().getItemCount() == 10);
        // Lets the rows lay out, since the first row is clicked below.
        TestSupport.idle(300);
        // Empties Robolectric's queue of started activities, so the next read returns only the
        // activity the row tap starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent uni = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("io.dcloud.PandoraEntry", uni.getComponent().getClassName());
        // The "uniapp" extra is a JSON string. Its positionId must belong to the first row and its
        // roomId to this room.
        JSONObject json = new JSONObject(uni.getStringExtra("uniapp"));
        assertEquals("P1001", json.getString("positionId"));
        assertEquals("1449589344", json.getString("roomId"));
    }
}
