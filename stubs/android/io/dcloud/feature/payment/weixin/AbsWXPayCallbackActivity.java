// Stand-in for the DCloud uni-app SDK's io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity (not served here).
// Lives in stubs/android. WeChat delivers the WeChat payment result to the app's wxapi activity, which
// extends this; the host takes the intent, hands it to the uni-app side and finishes. This plain
// stand-in keeps the intent as the last result (the uni-app side is not running here), logs it and finishes.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class AbsWXPayCallbackActivity extends Activity {
    /** The last result intent handed over to the host, or null if none arrived yet. */
    public static volatile Intent lastResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        lastResult = intent;
        Bundle extras = intent == null ? null : intent.getExtras();
        StringBuilder sb = new StringBuilder("{");
        if (extras != null) {
            for (String key : extras.keySet()) sb.append(key).append('=').append(extras.get(key)).append(' ');
        }
        Log.i("AbsWXPayCallbackActivity", "WeChat payment result: " + sb.append('}'));
        finish();
    }
}
