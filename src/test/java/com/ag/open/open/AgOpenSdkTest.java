/*
 * Robolectric tests that drive AgOpenSdk the way a game would, against a local SDK server that
 * setUp starts and tearDown stops. Each test builds a fresh GameActivity, logs in through the
 * start screen when it needs a session, and then checks the game's mocked listeners, GameSDK's
 * session fields, what the server recorded or AppsFlyer's logged events. Server answers come back
 * from a background thread as a post to the main looper, so the pay and role tests poll with
 * waitFor instead of asserting at once.
 */
package com.ag.open.open;

import static example.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ag.open.listener.AgOpenSdkInitListener;
import com.ag.open.listener.AgOpenSdkLoginListener;
import com.ag.open.listener.AgOpenSdkPayListener;
import com.ag.open.model.AgOpenSdkLoginInfo;
import com.ag.open.model.AgOpenSdkPayInfo;
import com.ag.open.model.AgOpenSdkRoleInfo;
import com.ag.open.utils.LogUtil;
import com.ag.open.utils.StorageUtil;
import com.appsflyer.AppsFlyerLib;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import example.GameActivity;
import example.Host;
import server.SdkServer;
import zty.sdk.activity.LoginActivity;
import zty.sdk.game.GameSDK;

@RunWith(RobolectricTestRunner.class)
public class AgOpenSdkTest {

    private final AgOpenSdk sdk = AgOpenSdk.getInstance();
    private Application app;
    private SdkServer server;
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = Host.startServer();
        sdk.initInApplication(app);
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp, so each test gets its own server and its own paid
        // setting.
        server.stop();
    }

    /** Logs in through the start screen, as a game does, and returns what the listener heard. */
    private AgOpenSdkLoginInfo login() throws Exception {
        AgOpenSdkLoginListener listener = mock(AgOpenSdkLoginListener.class);
        sdk.login(game, listener);
        Host.runStartedScreen(game);
        ArgumentCaptor<AgOpenSdkLoginInfo> info = ArgumentCaptor.forClass(AgOpenSdkLoginInfo.class);
        // verify defaults to exactly one call, so a login that reported success twice, or
        // cancelled, fails here.
        verify(listener).onLoginSuccess(info.capture());
        return info.getValue();
    }

    @Test
    public void initInApplicationTurnsDebugOnExactlyWhenYiLogExists() {
        // Debug is off after a plain setup, and the first line logged under the "system" tag must
        // end with "1.0.0".
        assertFalse(LogUtil.debugger);
        assertTrue(ShadowLog.getLogsForTag("system").get(0).msg.endsWith("1.0.0"));
        File yiLog = new File(StorageUtil.getStorageDir(app), "YiLog");
        assertTrue(yiLog.mkdirs());
        // After the YiLog directory is created in the storage directory, setting up again must
        // turn debug on, and after it is deleted, setting up again must turn debug off.
        sdk.initInApplication(app);
        assertTrue(LogUtil.debugger);
        assertTrue(yiLog.delete());
        sdk.initInApplication(app);
        assertFalse(LogUtil.debugger);
    }

    @Test
    public void initReportsSuccess() {
        AgOpenSdkInitListener listener = mock(AgOpenSdkInitListener.class);
        sdk.init(game, listener);
        verify(listener).onSuccess();
    }

    @Test
    public void loginGivesThePlayersServerSession() throws Exception {
        AgOpenSdkLoginInfo info = login();
        GameSDK core = GameSDK.getInstance();
        // The user id the game gets is the saved account's id as text, and the sign is the one
        // GameSDK keeps for the session.
        assertEquals(core.savedUser.getAccountId(), info.getUserId());
        assertEquals(core.loginSign, info.getSign());
        assertTrue(info.getSign().length() > 0);
    }

    @Test
    public void screenLeftWithoutSessionCancelsAndOtherResultsAreIgnored() {
        AgOpenSdkLoginListener listener = mock(AgOpenSdkLoginListener.class);
        sdk.login(game, listener);
        // Taking the started intent removes it from the queue, and receiveResult later needs that
        // exact intent to deliver a result for it.
        Intent started = shadowOf(game).getNextStartedActivityForResult().intent;
        // Request code 1 is not REQUEST_LOGIN, so even a RESULT_OK result must reach neither
        // listener method.
        sdk.onActivityResult(game, 1, Activity.RESULT_OK, new Intent());
        verify(listener, never()).onLoginCancel();
        // A cancel with null data for the start screen must end in onLoginCancel and never in
        // onLoginSuccess.
        shadowOf(game).receiveResult(started, Activity.RESULT_CANCELED, null);
        verify(listener).onLoginCancel();
        verify(listener, never()).onLoginSuccess(any());
    }

    @Test
    public void platformCanBeEnteredOnceLoggedIn() throws Exception {
        // There is no session sign before the first login, so the platform cannot be entered yet.
        assertFalse(sdk.hasPlatform(game, true));
        AgOpenSdkLoginInfo first = login();
        assertTrue(sdk.hasPlatform(game, true));
        sdk.entryPlatform(game);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(game).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        Host.runStartedScreen(game);
        // Going through the start screen a second time must keep the same player's session.
        assertEquals(first.getUserId(), String.valueOf(GameSDK.getInstance().loginUserId));
    }

    @Test
    public void payIsUnpaidUnlessTheServerIsSetPaid() throws Exception {
        login();
        AgOpenSdkPayInfo order = new AgOpenSdkPayInfo();
        order.setCpOrderId("order-1");
        order.setAmount(600);
        AgOpenSdkPayListener unpaid = mock(AgOpenSdkPayListener.class);
        sdk.pay(game, order, unpaid);
        // pay answers asynchronously, so this waits until the mocked listener has recorded any
        // call.
        waitFor(() -> !mockingDetails(unpaid).getInvocations().isEmpty());
        // While the server is unpaid, it answers code 301 with the message "订单未支付", which must
        // reach onFail unchanged.
        verify(unpaid).onFail(301, "订单未支付");

        server.setPaid(true);
        AgOpenSdkPayListener paid = mock(AgOpenSdkPayListener.class);
        sdk.pay(game, order, paid);
        waitFor(() -> !mockingDetails(paid).getInvocations().isEmpty());
        verify(paid).onComplete();
    }

    @Test
    public void roleReachesTheServerWithTheSession() throws Exception {
        AgOpenSdkLoginInfo player = login();
        AgOpenSdkRoleInfo role = new AgOpenSdkRoleInfo();
        role.setRoleId("r7");
        role.setRoleLevel(3);
        sdk.roleInfo(game, role);
        waitFor(() -> !server.roles.isEmpty());
        // The role request must carry the logged-in player's userId next to the role, which Gson
        // has serialized under the "role" key.
        assertEquals(player.getUserId(), server.roles.get(0).get("userId").getAsString());
        assertEquals("r7", server.roles.get(0).getAsJsonObject("role").get("roleId").getAsString());
    }

    @Test
    public void collectEventReachesAppsFlyer() {
        Map<String, Object> values = Collections.singletonMap("level", 5);
        sdk.collectEvent(game, "level_up", values);
        Map.Entry<String, Map<String, Object>> last = AppsFlyerLib.getInstance().events
                .get(AppsFlyerLib.getInstance().events.size() - 1);
        // The last event AppsFlyer logged must carry the same name and values that were passed in.
        assertEquals("level_up", last.getKey());
        assertEquals(values, last.getValue());
    }
}
