/*
 * Exercises PLive requests end to end against the test server, which TestSupport.server() starts
 * once per class. One PLive instance is given a callback that records each answer in a shared
 * list: success answers as two-element arrays and error answers as three-element arrays, so tests
 * tell them apart by length. Each test issues a request and then takes the oldest answer with
 * answer(), which waits until the list is non-empty.
 */
package com.welretra.company.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.welretra.company.TestSupport;
import com.welretra.company.bean.AddMuteBean;
import com.welretra.company.bean.RoomBean;
import com.welretra.company.bean.ZhaoPinBean;
import com.welretra.company.model.EmployTotalModel;

import io.reactivex.disposables.CompositeDisposable;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import library.interfaces.IPBaseCallBack;
import library.utils.RequestBeanHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 3: the request path as the view models call it, PLive -> RxRetrofitClient -> IPBaseCallBack. */
@RunWith(RobolectricTestRunner.class)
public class PLiveTest {
    /**
     * Answers in arrival order: [requestCode, data] for success and [requestCode, code, msg] for
     * error. The test reads only the array length and the first elements.
     */
    private final List<Object[]> answers = new ArrayList<>();
    private final PLive pLive = new PLive(new IPBaseCallBack() {
        @Override
        public void onSuccess(int requestCode, Object data) {
            answers.add(new Object[]{requestCode, data});
        }

        @Override
        public void onError(int requestCode, int code, String msg) {
            answers.add(new Object[]{requestCode, code, msg});
        }
    }, new CompositeDisposable());

    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    /**
     * Uses TestSupport.waitFor with the condition that a callback has arrived, then removes and
     * returns the oldest one, so successive calls consume answers in order.
     */
    private Object[] answer() throws Exception {
        TestSupport.waitFor("answer", () -> !answers.isEmpty());
        return answers.remove(0);
    }

    /**
     * Builds the request body for the mute-related endpoints with a fixed live id; only the
     * student id varies between callers.
     */
    private static AddMuteBean mute(String stuId) {
        AddMuteBean bean = new AddMuteBean();
        bean.setStuId(stuId);
        bean.setLiveId("1449589344");
        return bean;
    }

    @Test
    public void successfulAnswersReachOnSuccessParsed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZhaoPinBean bean = new ZhaoPinBean();
        bean.setCurrent(1);
        bean.setSize(10);
        bean.setFirmId("11285552235");
        // Called with true as the last argument; the lines after expect a dialog to be showing
        // while the request is open and hidden once the answer has been delivered.
        pLive.employInfo(activity, RequestBeanHelper.GET(bean, "v1/position/getPositionList/"), 0, true);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Object[] a = answer();
        // Request code 0 comes back unchanged, and the body arrives already parsed into the model
        // type rather than as raw text.
        assertEquals(0, a[0]);
        assertTrue(a[1] instanceof EmployTotalModel);
        assertFalse(loading.isShowing());
    }

    @Test
    public void errorCodeAndUnreachableServerReachOnError() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoomBean unknown = new RoomBean();
        unknown.setPreachId("nope");
        // An unknown preach id makes the server answer with an error code, which reaches onError
        // as code 404 with request code 1.
        pLive.getLaveTimeAndDelRoom(activity, RequestBeanHelper.GET(unknown, "v1/preachReservation/getLaveTimeAndDelRoom"), 1, false);
        Object[] a = answer();
        assertEquals(3, a.length);
        assertEquals(1, a[0]);
        assertEquals(404, a[1]);

        // Binding port 0 makes the operating system pick a free port; closing the socket at once
        // leaves a port with nothing listening, so the next request fails to connect.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // The base URL comes from the app.server system property; the old value is put back in
        // finally so later requests still reach the test server.
        String server = System.getProperty("app.server");
        System.setProperty("app.server", "http://127.0.0.1:" + closed + "/");
        try {
            pLive.isExist(activity, RequestBeanHelper.GET(mute("333333"), "v1/tencent/isExist"), 3, false);
            a = answer();
        } finally {
            System.setProperty("app.server", server);
        }
        assertEquals(3, a.length);
        assertEquals(3, a[0]);
        // A failed connection reaches onError with code -1 in place of an HTTP status.
        assertEquals(-1, a[1]);
    }
}
