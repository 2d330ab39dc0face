/*
 * Starts the foreground CallService under Robolectric and checks its notification, then polls the
 * IM SDK and the test server until the service's login and profile update are visible. Profile
 * reads go through the server's im/profile endpoint with the static CallService.userId, so the
 * checks follow whatever user id the service holds.
 */
package com.welretra.company.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.welretra.company.R;
import com.welretra.company.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The foreground service logs CallService.userId in to IM and the live room and sets his profile. */
@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {
    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    /**
     * Fetches the test server's stored IM profile for CallService.userId; a failed call yields an
     * empty JsonObject instead of an exception.
     */
    private static JsonObject profile() {
        try {
            return TestSupport.call("im/profile?userId=" + CallService.userId).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    @Test
    public void serviceShowsItsNotificationAndLogsIn() throws Exception {
        CallService service = Robolectric.buildService(CallService.class).create().get();
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertNotNull(n);
        // The notification id and the channel id checked below are fixed values the service posts
        // with.
        assertEquals(1001, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(service.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("notification_channel_id_01", n.getChannelId());

        // Login completes asynchronously after create(), so the test waits for the SDK's login
        // user to match before reading the profile.
        TestSupport.waitFor("IM login", () -> CallService.userId.equals(V2TIMManager.getInstance().getLoginUser()));
        // The nickname is expected to equal the user id once the profile update has reached the
        // server; the other fields are read only after that.
        TestSupport.waitFor("profile", () -> CallService.userId.equals(profile().get("nickName").getAsString()));
        JsonObject p = profile();
        assertEquals(CallService.avatarUrl, p.get("faceUrl").getAsString());
        assertEquals(1, p.get("role").getAsInt());
        assertEquals("company", p.getAsJsonObject("customInfo").get("specialty").getAsString());
    }
}
