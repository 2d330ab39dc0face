/*
 * Starts MainActivity with the room description from examples/recorded.json as the "uni_key"
 * extra. It waits until the room is being created and the video has a prepared listener. It then
 * checks the video URL and that the server group's first member is the room's host. With the
 * duration set to 600 s, the test fires onPrepared and expects a seek to elapsed seconds modulo
 * the duration. A completion while paused must start playback again.
 */
package com.welretra.company.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.welretra.company.TestSupport;
import com.welretra.company.ui.activity.MainActivity;
import com.welretra.company.vm.MainVModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The host's recorded room plays the recording at the offset the remaining time gives. */
@RunWith(RobolectricTestRunner.class)
public class RecordedRoomTest {
    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    @Test
    public void recordingPlaysAtTheOffsetAndChatRoomIsCreated() throws Exception {
        TestSupport.grantAll();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("uni_key", new String(Files.readAllBytes(Paths.get("examples/recorded.json")), StandardCharsets.UTF_8));
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MainVModel vm = a.vm;
        ShadowVideoView video = shadowOf(vm.bind.mVideoView);
        // Both conditions must hold, because the test later fires this listener itself.
        TestSupport.waitFor("room created", () -> vm.mIsCreatingRoom && video.getOnPreparedListener() != null);
        TestSupport.idle(500);
        assertEquals(View.VISIBLE, vm.bind.mVideoView.getVisibility());
        assertEquals("http://localhost:8360/media/preach.mp4", video.getVideoURIString());
        // 444444 logs in only to read the group's member list.
        TestSupport.call("im/login?userId=444444&userSig=sig");
        JsonArray members = TestSupport.call("im/groupMembers?userId=444444&groupId=234567891")
                .getAsJsonObject().getAsJsonArray("members");
        assertEquals("11285552235", members.get(0).getAsJsonObject().get("userID").getAsString());

        // Set before onPrepared so the seek sees a 600 000 ms duration.
        video.setDuration(600 * 1000);
        // The test requires elapsed to fall in 900 to 1199 seconds.
        long elapsed = vm.mLeftSecond - vm.mSecond;
        assertTrue("elapsed " + elapsed, elapsed >= 900 && elapsed < 1200);
        video.getOnPreparedListener().onPrepared(null);
        int pos = vm.bind.mVideoView.getCurrentPosition();
        // % and * bind left to right, so this is (elapsed % 600) * 1000. Example: elapsed 1000
        // gives 400 000 ms. The elapsed+1 case allows for one second ticking over before the seek.
        assertTrue("seek " + pos, pos == elapsed % 600 * 1000 || pos == (elapsed + 1) % 600 * 1000);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        vm.bind.mVideoView.pause();                      // the device stops at the recording's end
        video.getOnCompletionListener().onCompletion(null);
        // Playback must be in the START state again after the completion.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
