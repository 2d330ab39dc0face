/*
 * Follows the teacher's online-students tab while room members join and leave. Four users join the
 * room over IM, then the launcher is used to sign in as teacher 111111 and open the tab. The test
 * then watches two lists: a feed of "name joined/left" rows, newest first, and a chart of "count
 * specialty" bars. After each quit or rejoin, both lists must match the expected rows exactly. The
 * bar heights must be proportional to their counts, and the chart's second bar must scroll fully
 * into the fragment.
 */
package com.welretra.company.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.welretra.company.R;
import com.welretra.company.TestSupport;
import com.welretra.company.ui.activity.LoginActivity;
import com.welretra.company.ui.fragment.tabLive.OnLineStudentFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The teacher's online-students tab follows joins and leaves in the room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OnlineStudentsTest {
    /**
     * Shared by every IM call here.
     */
    private static final String ROOM = "1449589344";

    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    /**
     * A join logs the user in first, but a quit does not. A quit therefore relies on the login
     * from an earlier join of the same user.
     */
    private static void im(String what, String user) throws Exception {
        if (what.equals("joinGroup")) {
            TestSupport.call("im/login?userId=" + user + "&userSig=sig");
        }
        TestSupport.call("im/" + what + "?userId=" + user + "&groupId=" + ROOM);
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            // Each text gets a trailing space, so rows() can split the concatenation back into
            // words.
            return ((TextView) v).getText() + " ";
        }
        StringBuilder b = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup skips the loop and yields "". Children
        // are walked depth-first in order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Each row's first two texts (feed: name and joined/left; chart: count and specialty). */
    private static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Returns null for a row that is not laid out, which becomes "" here and then "?".
            View row = rv.getLayoutManager().findViewByPosition(i);
            String[] w = (row == null ? "" : texts(row)).split(" ");
            // Example: row texts "张同学 进入 …" give "张同学 进入". A row with fewer than two words gives
            // "?", which never matches an expected row.
            out.add(w.length < 2 ? "?" : w[0] + " " + w[1]);
        }
        return out;
    }

    private static void expect(RecyclerView feed, RecyclerView chart, List<String> rows, List<String> bars) throws Exception {
        // Both lists must match at the same moment. The expected lists serve as the failure
        // message.
        TestSupport.waitFor(rows + " " + bars, () -> rows(feed).equals(rows) && rows(chart).equals(bars));
        // Gives the layout time to settle before heights or positions are measured.
        TestSupport.idle(400);
    }

    @Test
    public void feedChartAndFirstThreeFollowTheRoom() throws Exception {
        TestSupport.grantAll();
        for (String u : new String[]{"222222", "333333", "444444", "555555"}) {
            im("joinGroup", u);
        }
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login activity must have signed 111111 into IM before the teacher entry is tapped.
        TestSupport.waitFor("teacher login", () -> "111111".equals(V2TIMManager.getInstance().getLoginUser()));
        TestSupport.idle(500);
        TestSupport.findText(login.getWindow().getDecorView(), "教师端").performClick();
        Activity room = TestSupport.startNext();
        TestSupport.findText(room.getWindow().getDecorView(), "在线学生").performClick();
        TestSupport.idle(300);
        View root = null;
        // Keeps the view of the last OnLineStudentFragment found. If there is none, root stays
        // null and the next line throws.
        for (Fragment f : ((FragmentActivity) room).getSupportFragmentManager().getFragments()) {
            root = f instanceof OnLineStudentFragment ? f.getView() : root;
        }
        RecyclerView feed = root.findViewById(R.id.recyclerview);
        RecyclerView chart = root.findViewById(R.id.mBarCharts);

        // Bars are ordered by count, highest first, so the count-2 specialty leads.
        expect(feed, chart, Arrays.asList("张同学 进入", "李同学 进入", "王同学 进入"),
                Arrays.asList("2 计算机科学与技术", "1 软件工程", "1 教师"));
        int full = chart.getLayoutManager().findViewByPosition(0).findViewById(R.id.bottomView).getHeight();
        int half = chart.getLayoutManager().findViewByPosition(1).findViewById(R.id.bottomView).getHeight();
        // Heights scale with counts: the count-2 bar must be exactly twice the height of a count-1
        // bar.
        assertEquals(full, 2 * half);

        // The newest entry is added at the top. When 555555 leaves, its bar with count 1
        // disappears.
        im("quitGroup", "555555");
        expect(feed, chart, Arrays.asList("赵老师 离开", "张同学 进入", "李同学 进入", "王同学 进入"),
                Arrays.asList("2 计算机科学与技术", "1 软件工程"));
        im("quitGroup", "333333");
        // After this quit, the expected feed stays at four rows and the oldest join drops off.
        expect(feed, chart, Arrays.asList("李同学 离开", "赵老师 离开", "张同学 进入", "李同学 进入"),
                Arrays.asList("2 计算机科学与技术"));
        im("joinGroup", "555555");
        // Rejoining adds a new top row and brings the count-1 bar back, placed after the count-2
        // bar.
        expect(feed, chart, Arrays.asList("赵老师 进入", "李同学 离开", "赵老师 离开", "张同学 进入"),
                Arrays.asList("2 计算机科学与技术", "1 教师"));
        View bar = chart.getLayoutManager().findViewByPosition(1);
        // The second argument requests an immediate scroll with no animation. The idle that
        // follows lets that scroll land.
        bar.requestRectangleOnScreen(new Rect(0, 0, bar.getWidth(), bar.getHeight()), true);
        TestSupport.idle(300);
        // The bar's own bounds are mapped into root coordinates, so the check tests where the bar
        // sits inside the fragment.
        Rect shown = new Rect(0, 0, bar.getWidth(), bar.getHeight());
        ((ViewGroup) root).offsetDescendantRectToMyCoords(bar, shown);
        assertTrue("chart bar on screen: " + shown, shown.top >= 0 && shown.bottom <= root.getHeight());
    }
}
