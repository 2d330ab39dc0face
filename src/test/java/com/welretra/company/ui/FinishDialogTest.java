/*
 * Opens the host room with the example JSON, has two users join its group through the test server
 * and one of them leave, then opens the finish dialog. The dialog must show current member count 1
 * and total count 2, both read from the room's view model.
 */
package com.welretra.company.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.welretra.company.R;
import com.welretra.company.TestSupport;
import com.welretra.company.ui.activity.MainActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The host's finish dialog shows the current and total audience counts of the room. */
@RunWith(RobolectricTestRunner.class)
public class FinishDialogTest {
    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    @Test
    public void finishDialogShowsBothCounts() throws Exception {
        TestSupport.grantAll();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("uni_key", new String(Files.readAllBytes(Paths.get("examples/main.json")), "UTF-8"));
        MainActivity host = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Waits for the room flag and then a further 2.5 s of looper time before any user joins.
        TestSupport.waitFor("room created", () -> host.vm.mIsCreatingRoom);
        TestSupport.idle(2500);
        // Each user logs in on the server before joining, because the group calls act as that
        // user.
        for (String u : new String[]{"222222", "333333"}) {
            TestSupport.call("im/login?userId=" + u + "&userSig=sig");
            TestSupport.call("im/joinGroup?userId=" + u + "&groupId=123456789");
        }
        TestSupport.call("im/quitGroup?userId=333333&groupId=123456789");
        // Total counts everyone who has joined and current only those still in: 2 joined and 1
        // left, giving 2 and 1.
        TestSupport.waitFor("leave", () -> host.vm.mTotalMemberCount == 2 && host.vm.mCurrentMemberCount == 1);

        host.showPublishFinishDetailsDialog();
        TestSupport.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The current count is shown in scr_heart_count and the total in scr_audience_count.
        assertEquals("1", ((TextView) dialog.findViewById(R.id.scr_heart_count)).getText().toString());
        assertEquals("2", ((TextView) dialog.findViewById(R.id.scr_audience_count)).getText().toString());
    }
}
