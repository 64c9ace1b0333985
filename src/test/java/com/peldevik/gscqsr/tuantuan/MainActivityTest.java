package com.peldevik.gscqsr.tuantuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvono.pay.ZenvoNoPaySDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The game's calls on MainActivity, read back from what the game and the SDK got. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void start() {
		// setup() takes the activity through creation and resume, which is why the init answer
		// checked in startAnswersInitSuccess is already there.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The messages logged under a tag, oldest first. */
	public static List<String> logs(String tag) {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	/** The last message the game got, which must go to GameApp/OnExternCall. */
	static JSONObject gameGot() throws Exception {
		List<String> lines = logs("Unity");
		// If nothing has been logged under "Unity", this get(-1) throws, so a message must already
		// have been sent.
		String last = lines.get(lines.size() - 1);
		assertTrue(last, last.startsWith("GameApp OnExternCall {"));
		// The JSON starts at the first brace: from "GameApp OnExternCall
		// {"funName":"OnInitResult","code":0}" only the part from { on is parsed.
		return new JSONObject(last.substring(last.indexOf('{')));
	}

	private String sdkGot() {
		List<String> lines = logs("ZenvoNoPaySDK");
		// Returns null rather than throwing when nothing has reached the SDK yet.
		return lines.isEmpty() ? null : lines.get(lines.size() - 1);
	}

	@Test
	public void startAnswersInitSuccess() throws Exception {
		JSONObject json = gameGot();
		assertEquals("OnInitResult", json.getString("funName"));
		assertEquals(0, json.getInt("code"));
	}

	@Test
	public void accountSignsInAndOut() throws Exception {
		activity.login("");
		JSONObject login = gameGot();
		assertEquals("OnVerifySucResult", login.getString("funName"));
		String openId = login.getString("openId");
		assertFalse(login.getString("token").isEmpty());
		activity.getUserOpenId("");
		assertEquals(openId, gameGot().getString("openId"));
		activity.getUserIsLogin("");
		assertTrue(gameGot().getBoolean("isLogin"));

		activity.changeAccount("");
		assertEquals("OnChangeAccountResult", gameGot().getString("funName"));
		activity.getUserOpenId("");
		// After changeAccount, the activity reports the signed-out user as an empty openId rather
		// than leaving the key out.
		assertEquals("", gameGot().getString("openId"));

		activity.login("");
		activity.loginOut("");
		assertEquals("OnLogOutResult", gameGot().getString("funName"));
		activity.getUserIsLogin("");
		// gameGot reads the newest line without consuming it, so these two calls look at the same
		// GetIsLoginResult message.
		assertEquals("GetIsLoginResult", gameGot().getString("funName"));
		assertFalse(gameGot().getBoolean("isLogin"));
	}

	@Test
	public void payIsUnpaidUnlessBillingSaysPaid() throws Exception {
		// org.json accepts unquoted keys; the quotes keep 6.00 from being read as a number and
		// keep each value with spaces or a colon in one token.
		String order = "{orderId:A7,payAmount:'6.00',goodName:Gems,goodDesc:'60 gems',notifyUrl:'http://localhost/n'}";
		activity.pay(order);
		assertEquals("anFanPay(MainActivity, A7, 6.00, Gems, 60 gems, http://localhost/n)", sdkGot());
		JSONObject failed = gameGot();
		assertEquals("OnPayFailResult", failed.getString("funName"));
		assertEquals("A7", failed.getString("order"));

		ZenvoNoPaySDK.setPaid(true);
		try {
			activity.pay(order);
		} finally {
			ZenvoNoPaySDK.setPaid(false);
		}
		JSONObject paid = gameGot();
		assertEquals("OnPaySucResult", paid.getString("funName"));
		assertEquals("A7", paid.getString("order"));
	}

	@Test
	public void roleReportsReachTheSdk() {
		activity.submitUserExtraData("{roleId:r1,roleName:Hero,roleLevel:'12',zoneId:z1,zoneName:North}");
		assertEquals("setRoleData(MainActivity, r1, Hero, 12, z1, North)", sdkGot());
		activity.submitUserUpGrade("{newLevel:13,newLevelStr:'Lv13'}");
		assertEquals("roleUpgrade(MainActivity, 13, Lv13)", sdkGot());
		activity.createRole("{areaId:a2,roleId:r1}");
		assertEquals("createRole(a2, r1)", sdkGot());

		// Neither call below reaches the SDK: the first lacks roleLevel and the second has a
		// non-numeric newLevel, so the newest SDK line stays createRole.
		activity.submitUserExtraData("{roleId:r2,roleName:Hero,zoneId:z1,zoneName:North}");
		activity.submitUserUpGrade("{newLevel:'x',newLevelStr:'Lv13'}");
		assertEquals("createRole(a2, r1)", sdkGot());
	}

	@Test
	public void statisticsReachTheSdk() {
		activity.submitCustomKeyAction("{action:open_shop,actValue:3}");
		assertEquals("customEvent(open_shop, 3)", sdkGot());
		activity.submitKeyAction("{action:tutorial,actValue:1}");
		assertEquals("keyAction(tutorial, 1)", sdkGot());
		activity.consumeVirCurrency("250");
		assertEquals("consumeVirtualCurrency(250)", sdkGot());

		// "abc" is not an integer, so nothing is logged and consumeVirtualCurrency(250) stays the
		// newest line.
		activity.consumeVirCurrency("abc");
		assertEquals("consumeVirtualCurrency(250)", sdkGot());
	}

	@Test
	public void sdkFactsGoBackToTheGame() throws Exception {
		activity.getSDKVersion("");
		assertEquals("5.3.0", gameGot().getString("sdkVersion"));
		activity.getChannelId("");
		JSONObject channel = gameGot();
		assertEquals("GetChannelIdResult", channel.getString("funName"));
		assertEquals(ZenvoNoPaySDK.getInstance().getChannelID(), channel.getString("channelId"));
	}

	@Test
	public void sdkScreensAreOpened() {
		activity.showAccountCenter("");
		assertEquals("anfanViewUserInfo(MainActivity)", sdkGot());
		activity.realNameRegister("");
		assertEquals("realNameRegister(MainActivity)", sdkGot());
	}
}
