/*
 * Drives LoginActivity and its StartFragment against the local SDK server under Robolectric. The
 * tests cover first-start registration, logins from saved credentials, failed logins and
 * registrations, auto login, the switch link, the name prompt and the back key. Each test gets a
 * fresh server and GameSDK and clears the AppsFlyer event list. tearDown switches the static
 * autoLoginEnabled flag off again so it cannot leak into the next test. Helpers find the fragment
 * filling the content view, check that the activity finished with RESULT_OK carrying the user id
 * and sign, and reduce the server's events to event:result strings. Server replies arrive
 * asynchronously, so checks wait with Host.waitFor.
 */
package game.sdk.fragment;

import static example.Host.waitFor;
import static java.util.Map.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import entity.LoginData;
import example.Host;
import server.SdkServer;
import zty.sdk.R;
import zty.sdk.activity.LoginActivity;
import zty.sdk.game.GameSDK;

@RunWith(RobolectricTestRunner.class)
public class StartFragmentTest {

	/**
	 * Started in setUp and stopped in tearDown, so each test sees only its own accounts and
	 * events.
	 */
	private SdkServer server;
	/**
	 * Tests seed its saved credentials, session and flags before starting the activity.
	 */
	private GameSDK sdk;

	@Before
	public void setUp() throws Exception {
		server = Host.startServer();
		sdk = GameSDK.init(RuntimeEnvironment.getApplication());
		// AppsFlyerLib is a singleton, so its recorded events would otherwise carry over between
		// tests.
		AppsFlyerLib.getInstance().events.clear();
	}

	@After
	public void tearDown() {
		// The flag is static and outlives the test unless it is reset here.
		GameSDK.autoLoginEnabled = false;
		server.stop();
	}

	/**
	 * As the tests below show, login type 1 makes start log in with the saved account and type 0
	 * makes it register the account first.
	 */
	private void saveCredentials(String account, String password, int loginType) {
		sdk.SavedAccountStore.setAccount(account);
		sdk.SavedAccountStore.setPassword(password);
		sdk.SavedAccountStore.setLoginType(loginType);
	}

	private static LoginActivity start() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/**
	 * Returns the fragment in the Activity's content view, or null when there is none.
	 */
	private static Fragment shown(Activity activity) {
		return activity.getFragmentManager().findFragmentById(android.R.id.content);
	}

	/**
	 * Idles first so any pending fragment switch completes, then expects HomeFragment and an OK
	 * result carrying the user id and sign.
	 */
	private static void assertSessionHandedBack(LoginActivity activity, int userId, String sign) {
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(activity) instanceof HomeFragment);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(userId, shadowOf(activity).getResultIntent().getIntExtra(LoginActivity.EXTRA_USER_ID, 0));
		assertEquals(sign, shadowOf(activity).getResultIntent().getStringExtra(LoginActivity.EXTRA_SIGN));
	}

	/**
	 * Each server event becomes event:result, such as LOGIN_RESP:1, in the order the server
	 * recorded them.
	 */
	private List<String> reports() {
		List<String> reports = new ArrayList<>();
		for (JsonObject event : server.events) {
			reports.add(event.get("event").getAsString() + ":" + event.get("result").getAsInt());
		}
		return reports;
	}

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void firstStartMakesAServerAccountAndHandsItsSessionBack() throws Exception {
		LoginActivity activity = start();
		// With nothing saved, start creates an account and logs it in, and the activity finishes
		// once the session is handed back.
		waitFor(activity::isFinishing);

		assertEquals(1, sdk.SavedAccountStore.getLoginType());
		// The generated account is saved with login type 1 and a name that starts with uj.
		assertTrue(sdk.SavedAccountStore.getAccount().startsWith("uj"));
		assertSessionHandedBack(activity, Integer.parseInt(sdk.savedUser.getAccountId()), sdk.loginSign);
		// Login is reported to AppsFlyer before registration completion, in that order and with
		// empty value maps.
		assertEquals(List.of(entry("af_login", Map.of()), entry("af_complete_registration", Map.of())),
				AppsFlyerLib.getInstance().events);
		// Server events may land after the activity finishes, so they are awaited separately;
		// containsAll ignores their order.
		waitFor(() -> server.events.size() == 4);
		assertTrue(reports().containsAll(List.of("REGISTER_REQ:1", "LOGIN_REQ:1", "REGISTER_RESP:1", "LOGIN_RESP:1")));
	}

	@Test
	public void savedAccountLogsInAtOnceOnFirstStartAndAfterTheDelayLater() throws Exception {
		server.addAccount("player1", "secret1");
		saveCredentials("player1", "secret1", 1);

		LoginActivity first = start();
		waitFor(first::isFinishing);
		assertSessionHandedBack(first, Integer.parseInt(sdk.savedUser.getAccountId()), sdk.loginSign);
		assertEquals("player1", sdk.savedUser.getLoginAccount());

		// A later start shows the saved name and holds off its login. After 1900 ms of looper time
		// and a short real pause the activity is still open, and only the wait after that sees it
		// finish.
		LoginActivity later = start();
		assertEquals("player1", ((TextView) later.findViewById(R.id.txt_admin_welcome)).getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(later.isFinishing());
		waitFor(later::isFinishing);
		assertSessionHandedBack(later, Integer.parseInt(sdk.savedUser.getAccountId()), sdk.loginSign);
		// Two logins in all, so four events in request-then-response order.
		waitFor(() -> reports().equals(List.of("LOGIN_REQ:1", "LOGIN_RESP:1", "LOGIN_REQ:1", "LOGIN_RESP:1")));
	}

	@Test
	public void failedLoginShowsTheServersReasonKeepsTheCredentialsAndOpensLoginScreen() throws Exception {
		saveCredentials("nobody", "pw", 1);
		LoginActivity unknown = start();
		waitFor(() -> shown(unknown) instanceof LoginFragment);
		assertEquals(string(R.string.not_found_account), ShadowToast.getTextOfLatestToast());

		server.addAccount("player2", "right");
		// The password is wrong, and the type is set back to 1 so start logs in instead of
		// registering.
		saveCredentials("player2", "wrong", 0);
		sdk.SavedAccountStore.setLoginType(1);
		// Five failed attempts in a row: the first four toast the tries left, counting 4 down to
		// 1, and the fifth toasts the 300-second lock.
		for (int tries = 4; tries >= 0; tries--) {
			LoginActivity activity = start();
			// Two seconds of looper time covers the delay before a later start logs in.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			waitFor(() -> shown(activity) instanceof LoginFragment);
			// Resource strings are joined with the number: tries 3 expects the pass_error text,
			// then 3, then the num text.
			String expected = tries > 0
					? string(R.string.pass_error) + tries + string(R.string.num)
					: string(R.string.account_unlock) + 300 + string(R.string.seconds);
			assertEquals(expected, ShadowToast.getTextOfLatestToast());
		}
		// Failed logins leave the saved account, password and type untouched.
		assertEquals("player2", sdk.SavedAccountStore.getAccount());
		assertEquals("wrong", sdk.SavedAccountStore.getPassword());
		assertEquals(1, sdk.SavedAccountStore.getLoginType());
		// At least one failed login reached the server as a result-0 response.
		assertTrue(reports().contains("LOGIN_RESP:0"));
	}

	@Test
	public void autoLoginGoesStraightHomeWithTheSavedSession() throws Exception {
		LoginData user = new LoginData();
		user.setAccountId("42");
		user.setLoginAccount("saved");
		// A stored user and session, with firstLogin off and auto login on, let start finish
		// without any server call.
		sdk.saveLoginData(user);
		sdk.setLoginSession(42, "saved-sign");
		sdk.firstLogin = false;
		GameSDK.autoLoginEnabled = true;

		LoginActivity activity = start();
		// Already finishing when setup returns, before any looper idling.
		assertTrue(activity.isFinishing());
		assertSessionHandedBack(activity, 42, "saved-sign");
	}

	@Test
	public void savedCredentialsOfTypeZeroAreRegistered() throws Exception {
		saveCredentials("newplayer", "pw1", 0);
		LoginActivity activity = start();
		waitFor(activity::isFinishing);
		assertSessionHandedBack(activity, Integer.parseInt(sdk.savedUser.getAccountId()), sdk.loginSign);
		// Only registration is reported here, not login, and afterwards the saved type becomes 1.
		assertEquals(List.of(entry("af_complete_registration", Map.of())), AppsFlyerLib.getInstance().events);
		assertEquals(1, sdk.SavedAccountStore.getLoginType());
	}

	@Test
	public void refusedRegistrationShowsItsReasonAndOpensRegisterScreen() throws Exception {
		server.addAccount("taken", "pw");
		// Two refusals, each with its own toast: an account already on the server and a name the
		// server refuses.
		Map<String, Integer> reasons = Map.of("taken", R.string.account_has_been_reg, "bad名!", R.string.login_msg_reg);
		for (Map.Entry<String, Integer> refused : reasons.entrySet()) {
			saveCredentials(refused.getKey(), "pw", 0);
			LoginActivity activity = start();
			waitFor(() -> shown(activity) instanceof RegistFrag);
			assertEquals(string(refused.getValue()), ShadowToast.getTextOfLatestToast());
		}
		// At least one refused registration reached the server as a result-0 response.
		waitFor(() -> reports().contains("REGISTER_RESP:0"));
	}

	@Test
	public void switchLinkRunsTheCallbackOnceThenOpensTheAccountList() throws Exception {
		server.addAccount("player3", "pw");
		saveCredentials("player3", "pw", 1);
		sdk.firstLogin = false;
		LoginActivity activity = start();
		int[] calls = {0};
		// The callback is set after start, so only the link click can run it.
		sdk.toLoginCallback = () -> calls[0]++;
		TextView link = activity.findViewById(R.id.txt_Tologin);

		// The first click runs the callback and clears it; the second finds none and opens the
		// account list once the looper runs.
		link.performClick();
		assertEquals(1, calls[0]);
		assertNull(sdk.toLoginCallback);
		link.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(shown(activity) instanceof AccountSelectFragment);
		assertEquals(1, calls[0]);
		// A real pause and an idle give any late request time to arrive; none may have been sent,
		// and the activity must stay open.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(server.events.isEmpty());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void promptAndLoginShowsTheNameThenLogsInWhenClosed() throws Exception {
		LoginData user = new LoginData();
		user.setAccountId("7");
		sdk.saveLoginData(user);
		sdk.setLoginSession(7, "sign7");
		sdk.firstLogin = false;

		LoginActivity named = start();
		// Auto login is turned on only after start, so start itself does not finish the activity
		// and the login waits for the dialog.
		GameSDK.autoLoginEnabled = true;
		((StartFragment) shown(named)).promptAndLogin("player7");
		// The dialog's title is the given name, and the activity stays open until the positive
		// button is pressed.
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("player7", shadowOf(tip).getTitle().toString());
		assertFalse(named.isFinishing());
		tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertSessionHandedBack(named, 7, "sign7");

		GameSDK.autoLoginEnabled = false;
		// With an empty name, promptAndLogin finishes at once with no dialog to close.
		LoginActivity unnamed = start();
		GameSDK.autoLoginEnabled = true;
		((StartFragment) shown(unnamed)).promptAndLogin("");
		assertTrue(unnamed.isFinishing());
	}

	@Test
	public void backKeyIsSwallowedOnTheStartScreenAndLeavesOtherScreensCancelled() throws Exception {
		saveCredentials("ghost", "pw", 1);
		sdk.firstLogin = false;
		LoginActivity activity = start();
		// On the start screen the back key is ignored.
		pressBack(activity);
		assertFalse(activity.isFinishing());

		// Once the login for the unknown account fails and the login screen shows, back finishes
		// the activity with RESULT_CANCELED.
		waitFor(() -> shown(activity) instanceof LoginFragment);
		pressBack(activity);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	/**
	 * Sends a full down and up pair, as a real key press does.
	 */
	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
