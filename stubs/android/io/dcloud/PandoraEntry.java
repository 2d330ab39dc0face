// Stand-in for the DCloud uni-app host's entry activity io.dcloud.PandoraEntry (not served here).
// Lives in stubs/android. The native screens hand back to the uni-app by starting it with extras;
// this plain host screen lists the extras it received, so a run shows the hand-over.
package io.dcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

public class PandoraEntry extends Activity {
    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
        show(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        show(intent);
    }

    private void show(Intent intent) {
        StringBuilder sb = new StringBuilder("uni-app 宿主（替身）\n收到的参数：\n");
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || extras.isEmpty()) {
            sb.append("（无）");
        } else {
            for (String key : extras.keySet()) {
                sb.append(key).append(" = ").append(extras.get(key)).append('\n');
            }
        }
        text.setText(sb);
    }
}
