/*
 * Launches TCAudienceVideoActivity with a uni_key JSON extra and checks three paths. Malformed
 * JSON closes the screen with a toast, an unreachable server shows a login-failure toast, and the
 * example JSON leads to entering the room, playing the titled video and leaving. Room membership
 * is read back from the test server's group member list as user 444444, so the test sees what
 * another client would see.
 */
package com.welretra.company.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.welretra.company.TestSupport;
import com.welretra.company.ui.activity.TCAudienceVideoActivity;
import com.welretra.company.vm.TCAudienceVideoVModel;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The audience video room (TCAudienceVideoActivity with a uni_key JSON). */
@RunWith(RobolectricTestRunner.class)
public class AudienceVideoTest {
    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    /**
     * Builds and runs the activity through setup, from create to resume, with the JSON under the
     * uni_key extra.
     */
    private static TCAudienceVideoActivity launch(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCAudienceVideoActivity.class).putExtra("uni_key", json);
        return Robolectric.buildActivity(TCAudienceVideoActivity.class, intent).setup().get();
    }

    /**
     * Asks the server for the group's member list as seen by 444444 and looks for the exact quoted
     * userID pair in the raw JSON text. The closing quote keeps a longer id that merely contains
     * userId from matching.
     */
    private static boolean member(String userId) throws Exception {
        JsonArray members = TestSupport.call("im/groupMembers?userId=444444&groupId=234567891")
                .getAsJsonObject().getAsJsonArray("members");
        return members.toString().contains("\"userID\":\"" + userId + "\"");
    }

    @Test
    public void badJsonCloses() {
        assertTrue(launch("{\"userId\":").isFinishing());
        assertTrue(TestSupport.toasted("数据有误"));
    }

    @Test
    public void failedLoginIsShown() throws Exception {
        String server = System.getProperty("app.server");
        // Port 9 on localhost has nothing answering in the test, so the login inside the activity
        // fails; the property is restored in finally.
        System.setProperty("app.server", "http://127.0.0.1:9/");
        try {
            // The example room data with its user id 222222 swapped for 555555.
            launch(new String(Files.readAllBytes(Paths.get("examples/video.json")), StandardCharsets.UTF_8).replace("222222", "555555"));
            TestSupport.waitFor("login failed", () -> TestSupport.toasted("登录失败"));
        } finally {
            System.setProperty("app.server", server);
        }
    }

    @Test
    public void audienceLogsInPlaysTitledVideoEntersChatAndLeaves() throws Exception {
        TestSupport.grantAll();
        TCAudienceVideoActivity a = launch(new String(Files.readAllBytes(Paths.get("examples/video.json")), StandardCharsets.UTF_8));
        TCAudienceVideoVModel vm = a.vm;
        TestSupport.waitFor("room entered", () -> vm.isEnterRoom);
        assertFalse(a.isFinishing());
        assertEquals("维乐信息科技宣讲会", vm.bind.mJCVideoPlayerStandard.titleTextView.getText().toString().trim());
        // Logs 444444 in on the server first, because member() queries the group as that user.
        TestSupport.call("im/login?userId=444444&userSig=sig");
        assertTrue(member("222222"));
        // The job count label is filled asynchronously, so it is polled until it shows 12.
        TestSupport.waitFor("job count", () -> "12".equals(vm.bind.listCount.getText().toString()));

        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;     // the mobile-data notice was confirmed before
        vm.bind.mJCVideoPlayerStandard.startButton.performClick();
        vm.bind.mJCVideoPlayerStandard.fullscreenButton.performClick();
        Thread.sleep(400);                               // the player takes no back press in its first 300 ms
        a.onBackPressed();                               // leaves full screen only
        // Lets the back press settle; the activity must still be open and 222222 still in the
        // group.
        TestSupport.idle(300);
        assertFalse(a.isFinishing());
        assertTrue(member("222222"));

        // The back image, unlike the back press from full screen, finishes the activity and
        // removes 222222 from the group.
        vm.bind.imageBack.performClick();
        TestSupport.waitFor("left", a::isFinishing);
        TestSupport.idle(300);
        assertFalse(member("222222"));
    }
}
