/*
 * Opens the host room on a fixed 360x640 dp xhdpi screen, switches to the job-positions tab and
 * checks the EmployInfoFragment list. It covers a first page of 10 rows with formatted location
 * and salary text, a second page loaded by scrolling to the end, and a pull-down refresh back to
 * one page. A tap on a row starts the uni-app entry activity with the position, room and anchor
 * ids in a JSON extra, while a row whose position id is empty shows an error toast and starts
 * nothing.
 */
package com.welretra.company.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welretra.company.R;
import com.welretra.company.TestSupport;
import com.welretra.company.databinding.ItemEmployinfoBinding;
import com.welretra.company.ui.activity.MainActivity;
import com.welretra.company.ui.fragment.tabLive.EmployInfoFragment;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The job-positions tab of the host's room (XXAdapter rows, XRefreshLayout paging, tap to uni-app). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JobPositionsTest {
    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    /**
     * Returns the text of a row's TextView child with the given id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Down time and event time both take the current uptime, so each event looks current to the
     * gesture handling.
     */
    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
    }

    @Test
    public void positionsPageRefreshAndOpenInUniApp() throws Exception {
        TestSupport.grantAll();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("uni_key", new String(Files.readAllBytes(Paths.get("examples/main.json")), "UTF-8"));
        MainActivity host = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.findText(host.getWindow().getDecorView(), "招聘信息").performClick();
        TestSupport.idle(300);
        View page = null;
        // Keeps the view of the last EmployInfoFragment among the attached fragments; if there is
        // none, page stays null and the next line throws.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            page = f instanceof EmployInfoFragment ? f.getView() : page;
        }
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // Page 1 holds 10 rows; scrolling far past the end loads page 2, bringing the total to 12.
        TestSupport.waitFor("page 1", () -> list.getAdapter().getItemCount() == 10);
        TestSupport.idle(300);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertNotNull(TestSupport.findText(first, "Java开发工程师"));
        assertNotNull(TestSupport.findText(first, "维乐信息科技有限公司"));
        // cv joins province, city and education level with " | ", and the salary reads min-max/月.
        assertEquals("北京市 | 北京市 | 研究生及以上", text(first, R.id.cv));
        assertEquals("8000-15000/月", text(first, R.id.monthlySalary));

        list.scrollBy(0, 100000);
        TestSupport.waitFor("page 2", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        TestSupport.idle(300);
        View last = list.getLayoutManager().findViewByPosition(11);
        assertEquals("四川省 | 成都市 | 本科及以上", text(last, R.id.cv));
        assertEquals("4500-7000/月", text(last, R.id.monthlySalary));

        list.scrollToPosition(0);
        TestSupport.idle(300);
        View refresh = page.findViewById(R.id.xRefreshLayout);
        // A drag from y 20 to 420 at the top of the list, held and then released, triggers a
        // refresh that replaces both pages with page 1 alone.
        touch(refresh, MotionEvent.ACTION_DOWN, 20);
        touch(refresh, MotionEvent.ACTION_MOVE, 420);
        touch(refresh, MotionEvent.ACTION_MOVE, 420);
        touch(refresh, MotionEvent.ACTION_UP, 420);
        TestSupport.waitFor("page 1 again", () -> list.getAdapter().getItemCount() == 10);
        TestSupport.idle(300);

        // Drains the activity starts recorded so far, so the next one read is the one started by
        // the tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        list.getLayoutManager().findViewByPosition(1).performClick();
        TestSupport.idle(100);
        // The tap sets zhengChangExit and starts the uni-app entry activity with a uniapp JSON
        // extra.
        assertTrue(host.vm.zhengChangExit);
        Intent uni = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("io.dcloud.PandoraEntry", uni.getComponent().getClassName());
        JSONObject json = new JSONObject(uni.getStringExtra("uniapp"));
        assertEquals("P1002", json.getString("positionId"));
        assertEquals("20250601001234567891", json.getString("roomId"));
        assertEquals("11285552235", json.getString("mAnchorId"));
        // The extra carries type 1 and has no videoType key.
        assertEquals(1, json.getInt("type"));
        assertFalse(json.has("videoType"));

        first = list.getLayoutManager().findViewByPosition(0);
        ((ItemEmployinfoBinding) DataBindingUtil.getBinding(first)).getItem().setPositionId("");
        first.performClick();
        TestSupport.idle(100);
        assertTrue(TestSupport.toasted("招聘信息有误"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
