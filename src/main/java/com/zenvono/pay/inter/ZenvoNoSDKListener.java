package com.zenvono.pay.inter;

/**
 * What the SDK reports back to the game.
 */
public interface ZenvoNoSDKListener {

	void onInitSuccess();

	void onInitFailure(String errorMsg);

	void onLoginSuccess(String openId,String token);

	void onLoginCancel();

	void onLoginFailure(String errorMsg);

	void onChangeUser();

	void onLogout();

	void onPaySuccess(String syOrderId);

	void onPayFailure(String syOrderId);

	void onPayCancel();
}
