/*
 * Opens each WeChat callback activity with a command type and error code 0 in its extras. Each
 * activity must be exported, must finish, and must leave the intent in its base class's static
 * lastResult.
 */
package com.welretra.company.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The WeChat callback activities hand WeChat's intent to their DCloud base classes. */
@RunWith(RobolectricTestRunner.class)
public class WxEntryTest {
    private static Activity open(Class<? extends Activity> cls, int type) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // WeChat starts these activities from outside the app, so the manifest must mark them
        // exported.
        assertTrue(pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), cls), 0).exported);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("_wxapi_command_type", type).putExtra("_wxapi_baseresp_errcode", 0);
        // setup() carries the activity through creation and resume, which is when the callback is
        // handled.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void wechatCallbacksHandTheIntentToTheHost() throws Exception {
        Activity login = open(WXEntryActivity.class, 1);
        // Read right after the login callback, before the pay activity opens. Login and pay each
        // store into their own base class's lastResult.
        assertEquals(1, AbsWXCallbackActivity.lastResult.getIntExtra("_wxapi_command_type", 0));
        Activity pay = open(WXPayEntryActivity.class, 5);
        assertEquals(5, AbsWXPayCallbackActivity.lastResult.getIntExtra("_wxapi_command_type", 0));
        // The error code must come through unchanged, and -1 would show that it was missing.
        assertEquals(0, AbsWXPayCallbackActivity.lastResult.getIntExtra("_wxapi_baseresp_errcode", -1));
        assertTrue(login.isFinishing() && pay.isFinishing());
    }
}
