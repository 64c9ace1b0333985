/*
 * Bridges the game's Unity layer to ZenvoNoSDK. onCreate starts the SDK, and each SDK listener
 * event is turned into a JSON string that CallBackUnityInterface posts to the GameApp object's
 * OnExternCall handler. Every outgoing message carries a funName key naming the result, plus event
 * fields such as code, desc, openId, token or order. The public methods take one string argument,
 * usually a JSON object, and post their work to the UI thread with runOnUiThread before calling
 * into ZenvoNoSDK. Query methods reply through the same CallBackUnityInterface path instead of
 * returning a value.
 */
package com.peldevik.gscqsr.tuantuan;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.zenvono.pay.ZenvoNoSDK;
import com.zenvono.pay.entity.OrderInfo;
import com.zenvono.pay.inter.ZenvoNoSDKListener;
import com.unity3d.player.UnityPlayer;
import com.wenmaihudong.sdk.CmgePlug;

import org.json.JSONObject;

public class MainActivity extends CmgePlug {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires an onCreate override to call super.onCreate; initSDK runs after it and
		// hands this activity to the SDK.
		super.onCreate(savedInstanceState);
		
		//初始化SDK操作，开发者应该在初始化成功之后再处理登录购买等操作
		initSDK();
	}
	
	//初始化操作
	public void initSDK(){
		try {
				// The two-argument sdkInit passes isRestartApp as false. Listener results arrive
				// only after the setup callbacks inside ZenvoNoSDK.sdkInit complete, and until
				// then other ZenvoNoSDK calls made from this class do nothing or return defaults.
				ZenvoNoSDK.sdkInit(MainActivity.this, new ZenvoNoSDKListener() {

					//初始化失败
					@Override
					public void onInitFailure(String errorMsg) {
						try {
							JSONObject json = new JSONObject();
							// Failure sends code -1 and success sends code 0, both under funName
							// OnInitResult, so the receiver tells them apart by code.
							json.put("code", -1);
							json.put("errorMsg", errorMsg);
							json.put("desc", "初始化失败");
							json.put("funName", "OnInitResult");
							CallBackUnityInterface(json.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					//变更账号
					@Override
					public void onChangeUser() {
						try {
							// No account data travels with this message; getUserOpenId can be
							// called afterwards to fetch the current openId.
							JSONObject json = new JSONObject();
							json.put("desc", "切换账号");
							json.put("funName", "OnChangeAccountResult");
							CallBackUnityInterface(json.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					//初始化成功
					@Override
					public void onInitSuccess() {
						try {
							JSONObject json = new JSONObject();
							json.put("code", 0);
							json.put("desc", "初始化成功");
							json.put("funName", "OnInitResult");
							CallBackUnityInterface(json.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					//登录成功
					@Override
					public void onLoginSuccess(String openId, String token) {
						//登录成功后，获取openId和token值
						try {
							JSONObject json = new JSONObject();
							json.put("openId", openId);
							json.put("token", token);
							json.put("funName", "OnVerifySucResult");
							CallBackUnityInterface(json.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					//登录取消
					@Override
					public void onLoginCancel() {
						try {
							// Cancel and failure share funName OnLoginInFailResult; only failure
							// adds errorMsg, e.g. cancel sends {desc, funName} while failure sends
							// {errorMsg, desc, funName}.
							JSONObject json = new JSONObject();
							json.put("desc", "登录取消");
							json.put("funName", "OnLoginInFailResult");
							CallBackUnityInterface(json.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					//登录失败
					@Override
					public void onLoginFailure(String errorMsg) {
						try {
							JSONObject json = new JSONObject();
							json.put("errorMsg", errorMsg);
							json.put("desc", "登录失败");
							json.put("funName", "OnLoginInFailResult");
							CallBackUnityInterface(json.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					//退出账号
					@Override
					public void onLogout() {
						try {
							JSONObject json = new JSONObject();
							json.put("desc", "用户退出");
							json.put("funName", "OnLogOutResult");
							CallBackUnityInterface(json.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					//支付成功回调
					@Override
					public void onPaySuccess(String syOrderId) {
						try {
							JSONObject json = new JSONObject();
							json.put("order", syOrderId);
							json.put("desc", "支付成功");
							json.put("funName", "OnPaySucResult");
							CallBackUnityInterface(json.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					//支付失败回调
					@Override
					public void onPayFailure(String syOrderId) {
						try {
							JSONObject json = new JSONObject();
							json.put("order", syOrderId);
							json.put("desc", "支付失败");
							json.put("funName", "OnPayFailResult");
							CallBackUnityInterface(json.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					//支付取消
					@Override
					public void onPayCancel() {
						try {
							// Cancel shares funName OnPayFailResult with onPayFailure but has no
							// order key, which is how the two can be told apart.
							JSONObject json = new JSONObject();
							json.put("desc", "放弃支付");
							json.put("funName", "OnPayFailResult");
							CallBackUnityInterface(json.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//登录
	public void login(String jsonParams) {
		runOnUiThread(new Runnable() {
			public void run() {
				ZenvoNoSDK.Login(MainActivity.this);
			}
		   });
	}
	
	//切换账号
	public void changeAccount(String jsonParams) {
		runOnUiThread(new Runnable() {
			public void run() {
				ZenvoNoSDK.changeAccount(MainActivity.this);
			}
		});
	}
	//用户中心
	public void showAccountCenter(String jsonParams) {
		runOnUiThread(new Runnable() {
			public void run() {
				ZenvoNoSDK.viewUserInfo(MainActivity.this);
			}
		});
	}
	
	
	//注册实名制
	public void realNameRegister(String jsonParams) {
		runOnUiThread(new Runnable() {
			public void run() {
				ZenvoNoSDK.realNameRegister(MainActivity.this);
			}
		});
	}
	
	
	//游戏角色信息数据传入
	public void submitUserExtraData(String jsonParams) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					// A missing key or wrong type makes org.json throw; the catch only prints it,
					// so setRoleData is skipped and nothing is reported back. getInt also accepts
					// a numeric string, e.g. "roleLevel":"12" gives 12.
					JSONObject json = new JSONObject(jsonParams);
					String role_id = json.getString("roleId");
					String role_name = json.getString("roleName");
					int role_level = json.getInt("roleLevel");
					String zone_id = json.getString("zoneId");
					String zone_name = json.getString("zoneName");
					ZenvoNoSDK.setRoleData(MainActivity.this,role_id,role_name,role_level,zone_id, zone_name);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		   });
		   
	}
	
	//更新角色等级
	public void submitUserUpGrade(String jsonParams) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					JSONObject json = new JSONObject(jsonParams);
					// Both keys are required; e.g. {"newLevel":5,"newLevelStr":"5"} reaches
					// roleUpgrade as (5, "5"), and getString also turns a JSON number into its
					// text.
					int newLevel = json.getInt("newLevel");
					String newLevelStr = json.getString("newLevelStr");
					ZenvoNoSDK.roleUpgrade(MainActivity.this,newLevel,newLevelStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		   });
	}
	
	
	//自定义数据统计
	public void submitCustomKeyAction(String jsonParams) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					JSONObject json = new JSONObject(jsonParams);
					String action = json.getString("action");
					int actValue = json.getInt("actValue");
					// customEvent here and keyAction below read the same action/actValue shape and
					// differ only in which SDK method receives it.
					ZenvoNoSDK.customEvent(action, actValue);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		   });
	}
	
	//关键数据提交统计
	public void submitKeyAction(String jsonParams) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					JSONObject json = new JSONObject(jsonParams);
					String action = json.getString("action");
					int actValue = json.getInt("actValue");
					ZenvoNoSDK.keyAction(action, actValue);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		   });
	}
	
	//提交角色扣费统计
	public void consumeVirCurrency(String consumeNums) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					// The argument is a plain number string, not JSON: "30" reports 30, while
					// "30.5" or a JSON object throws NumberFormatException, which is caught so
					// nothing is reported.
					int consumeNum =  Integer.parseInt(consumeNums);
					ZenvoNoSDK.consumeVirtualCurrency(consumeNum);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		   });
	}
	
	
	//获取唯一标识openId
	public void getUserOpenId(String jsonParams) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					JSONObject json = new JSONObject();
					// Before SDK setup completes, getOpenId yields an empty string, so Unity
					// receives openId "" rather than null.
					String openId = ZenvoNoSDK.getOpenId();
					json.put("openId", openId);
					json.put("funName", "GetOpenIdResult");
					CallBackUnityInterface(json.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		   });
	}
	
	//获取登录状态
	public void getUserIsLogin(String jsonParams) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					JSONObject json = new JSONObject();
					// isLogin falls back to false when the SDK is not ready, so false can mean
					// either logged out or not yet initialized.
					boolean isLogin = ZenvoNoSDK.isLogin();
					json.put("isLogin", isLogin);
					json.put("funName", "GetIsLoginResult");
					CallBackUnityInterface(json.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		   });
	}
	
	
	
	//获取SDK版本号
	public void getSDKVersion(String jsonParams) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					JSONObject json = new JSONObject();
					// The version is a fixed string inside ZenvoNoSDK, so this answers even before
					// initialization.
					String sdkVersion = ZenvoNoSDK.getSDKVersion();
					json.put("sdkVersion", sdkVersion);
					json.put("funName", "GetSdkVersionResult");
					CallBackUnityInterface(json.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	//获取渠道id
	public void getChannelId(String jsonParams) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					JSONObject json = new JSONObject();
					// As with openId, the channel id is "" while SDK setup has not finished.
					String channelId = ZenvoNoSDK.getChannelID();
					json.put("channelId", channelId);
					json.put("funName", "GetChannelIdResult");
					CallBackUnityInterface(json.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	//创建角色
	public void createRole(String jsonParams) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					JSONObject json = new JSONObject(jsonParams);
					String areaId = json.getString("areaId");
					String roleId = json.getString("roleId");
					// areaId and roleId are forwarded in that order; if either key is missing the
					// call is skipped.
					ZenvoNoSDK.createRole(areaId,roleId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	//退出登录
	public void loginOut(String jsonParams) {
		runOnUiThread(new Runnable() {
			public void run() {
				ZenvoNoSDK.Logout(MainActivity.this);
			}
		});
	}
	@SuppressLint("NewApi")
	public void pay(String jsonParams) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					// All five keys are required; if any is missing, no order is placed and no pay
					// callback reaches Unity, since the exception is only printed. getString
					// coerces numbers, so "payAmount":6 becomes "6".
					JSONObject json = new JSONObject(jsonParams);
					String orderId = json.getString("orderId");
					String payAmount = json.getString("payAmount");
					String goodName = json.getString("goodName");
					String goodDesc = json.getString("goodDesc");
					String notifyUrl = json.getString("notifyUrl");
					
					// notifyUrl is not part of OrderInfo; it goes to ZenvoNoSDK.pay as a separate
					// argument.
					OrderInfo info = new OrderInfo(orderId,payAmount,goodName,goodDesc);
					
					ZenvoNoSDK.pay(MainActivity.this,info,notifyUrl);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		   
	}
	
	private void CallBackUnityInterface(String value){
		try {
			// Every message goes to the same GameApp.OnExternCall target, so funName inside the
			// JSON is what separates message types. Exceptions from the send are printed instead
			// of propagating into the SDK listener that called this.
			UnityPlayer.UnitySendMessage("GameApp", "OnExternCall", value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
