/*
 * Checks that application start-up has filled AppContexts with the app and positive screen
 * metrics, that the emoji table recognises a bracketed face name, and that the IM SDK accepts a
 * login. It then opens LoginActivity and looks up its four launcher labels in the view tree.
 */
package com.welretra.company.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.welretra.company.TestSupport;
import com.welretra.company.ui.activity.LoginActivity;
import com.welretra.company.utils.FaceManager;

import library.App.AppContexts;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The application starts and the launcher shows its four buttons. */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {
    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    @Test
    public void applicationStartsAndLauncherShowsItsButtons() throws Exception {
        assertNotNull(AppContexts.App());
        assertTrue(AppContexts.widthPixels > 0 && AppContexts.heightPixels > 0 && AppContexts.sScale > 0);
        assertTrue(FaceManager.isFaceChar("[微笑]"));
        // The IM SDK was initialised in onCreate, so a login goes through.
        final int[] result = {-100};
        // The callback writes 0 on success, or the SDK error code on failure, into result. Its
        // start value of -100 marks that no answer has come yet, so the wait below ends at the
        // first answer.
        V2TIMManager.getInstance().login("444444", "sig", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                result[0] = 0;
            }

            @Override
            public void onError(int code, String desc) {
                result[0] = code;
            }
        });
        TestSupport.waitFor("login", () -> result[0] != -100);
        assertEquals(0, result[0]);

        // Labels are looked up by text in the decor view; each label is passed as the assertion
        // message, so a failure names the missing button.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        for (String label : new String[]{"教师端", "学生端", "企业端", "视频通话"}) {
            assertNotNull(label, TestSupport.findText(root, label));
        }
    }
}
