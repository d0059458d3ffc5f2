/*
 * Robolectric checks of BingHuApi against the IFoxMsdk class: each test collects observer codes in
 * codes and reads what the bridge sent to the channel from log lines under IFoxMsdk.TAG. The
 * channel instance is shared, so @Before runs init to give it this test's callback, then drops
 * init's code. Tests also drive channel events directly through that callback.
 */
package com.veltevio.sdk.bridge;

import static org.junit.Assert.*;

import android.app.Activity;

import com.icefox.sdk.m.IFoxMsdk;
import com.veltevio.sdk.BingHuApi;
import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.access.IGPExitObsv;
import com.veltevio.sdk.access.IGPUserObsv;
import com.veltevio.sdk.config.Config;
import com.veltevio.sdk.main.ThirdSdkApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    private final BingHuApi api = BingHuApi.getInstance();
    private final List<Integer> codes = new ArrayList<>();
    private final ActivityController<Activity> game = Robolectric.buildActivity(Activity.class);

    @Before
    public void initChannel() {
        game.setup();
        api.initSdk(game.get(), "", "", codes::add);
        codes.clear();
    }

    /**
     * Returns the channel messages logged since the last call and clears the log, so consecutive
     * calls never repeat lines.
     */
    private String channelLog() {
        StringBuilder log = new StringBuilder();
        ShadowLog.getLogsForTag(IFoxMsdk.TAG).forEach(item -> log.append(item.msg).append('\n'));
        ShadowLog.clear();
        return log.toString();
    }

    @Test
    public void startReadsManifestAndTracksActivity() {
        ThirdSdkApplication app = (ThirdSdkApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.isUIProcess(app));
        // Expects the manifest meta-data to have been read into Config when the application
        // started.
        assertEquals("20001", Config.CP_APP_ID);
        assertEquals("demo-cp-app-key", Config.CP_APP_KEY);
        assertSame(game.get(), api.getActivity());
        // Destroying the only activity empties the helper's slot, so getActivity turns null.
        game.pause().stop().destroy();
        assertNull(api.getActivity());
    }

    @Test
    public void initAnswersChannelResult() {
        api.initSdk(game.get(), "", "", codes::add);
        // A later channel init failure on the same callback must reach the game as 2, after init's
        // own 0.
        IFoxMsdk.getInstance().getCallback().onInitFail("down");
        assertEquals(List.of(0, 2), codes);
    }

    @Test
    public void loginRecordsTokenAndChannelIdsUntilLogout() {
        api.login(game.get(), codes::add);
        assertTrue(api.isLogin());
        assertEquals("1001", api.mDataMap.get("gp_pid"));
        // Only values are checked here: p301, g302 and m303 must appear under some key.
        assertTrue(api.mDataMap.values().containsAll(List.of("p301", "g302", "m303")));
        api.logout();
        assertFalse(api.isLogin());
        // A null context still logs in (0); the refused login then gives 1, and a user switch
        // gives LOGOUT and leaves the map empty, making 0, 0, 1, 2.
        api.reLogin(null, codes::add);
        IFoxMsdk.getInstance().getCallback().onLoginFail("refused");
        IFoxMsdk.getInstance().getCallback().onUserSwitchSuccess(null);
        assertFalse(api.isLogin());
        assertEquals(List.of(0, 0, 1, IGPUserObsv.LOGOUT), codes);
    }

    @Test
    public void buySendsOrderAndAnswersPayResult() {
        GPSDKGamePayment payment = new GPSDKGamePayment();
        payment.mItemPrice = 6;
        payment.mItemCount = 2;
        api.buy(payment, codes::add);
        String log = channelLog();
        // With no answer set, the channel fails the pay, giving 1000; 6 × 2 goes out as
        // money=12.0, unset text as 无, and role_level is -1 before any upload.
        assertTrue(log, log.contains("money=12.0") && log.contains("order_ext=无") && log.contains("role_name=无"));
        assertTrue(log, log.contains("role_level=-1"));

        GPSDKPlayerInfo info = new GPSDKPlayerInfo();
        info.mType = 7;
        info.mGameLevel = "12";
        // Type 7 matches no channel event, yet the level is still cached, so the next order
        // carries role_level=12.
        api.uploadPlayerInfo(info, codes::add);
        IFoxMsdk.getInstance().setNextPayAnswer(IFoxMsdk.PAY_SUCCESS);
        api.buy(payment, codes::add);
        assertTrue(channelLog().contains("role_level=12"));
        // A pay_cancel failure maps to 4, completing 1000, 0 (upload), 0 (paid), 4.
        IFoxMsdk.getInstance().setNextPayAnswer("pay_cancel");
        api.buy(payment, codes::add);
        assertEquals(List.of(1000, 0, 0, 4), codes);
    }

    @Test
    public void uploadRoutesByType() {
        GPSDKPlayerInfo info = new GPSDKPlayerInfo();
        StringBuilder calls = new StringBuilder();
        for (int type : new int[]{100, 101, 102, 103, 104}) {
            info.mType = type;
            api.uploadPlayerInfo(info, codes::add);
            // Keeps the first word of the log, the channel method; type 104 logs nothing, leaving
            // an empty entry.
            calls.append(channelLog().split(" ", 2)[0]).append(',');
        }
        assertEquals("roleEnterGame,roleLevelUp,roleCreate,roleLevelUp,,", calls.toString());
    }

    @Test
    public void certExitAndLifecycleReachChannel() {
        // Discards lines logged before this test's calls.
        channelLog();
        api.queryCertInfo(codes::add);
        api.openCertWindow(codes::add);
        api.exit(codes::add);
        api.onResume(game.get());
        assertEquals(List.of(0, 0, IGPExitObsv.EXIT), codes);
        String log = channelLog();
        // Both cert calls reach openUserNameAuth, once at the start and once on a later line, and
        // onResume passes through.
        assertTrue(log, log.startsWith("openUserNameAuth") && log.contains("\nopenUserNameAuth") && log.contains("onResume"));
    }
}
