package com.zenvono.pay;

import android.app.Activity;
import android.util.Log;

import com.zenvono.pay.entity.OrderInfo;
import com.zenvono.pay.inter.ZenvoNoSDKListener;

import java.util.UUID;

/**
 * Stand-in for the SDK's plug-in with its sign-in and billing services, which are not rebuilt
 * here. ZenvoNoSDK calls it by method name. Sign-in makes a fresh user each time; billing answers
 * unpaid unless a test's own call to setPaid says otherwise. A pay, each report and each screen is
 * written to android.util.Log under the tag "ZenvoNoPaySDK", so a run shows what reached the SDK.
 */
public class ZenvoNoPaySDK {

	static final String TAG = "ZenvoNoPaySDK";

	private static final ZenvoNoPaySDK sInstance = new ZenvoNoPaySDK();

	private static boolean sPaid = false;

	private ZenvoNoSDKListener listener;
	private String openId;
	private boolean debugMode;

	public static ZenvoNoPaySDK getInstance(){
		return sInstance;
	}

	/** For tests only: makes billing answer paid. */
	public static void setPaid(boolean paid){
		sPaid = paid;
	}

	public void init(Activity activity,ZenvoNoSDKListener listener){
		this.listener = listener;
		listener.onInitSuccess();
	}

	public void anfanLogin(Activity activity){
		openId = UUID.randomUUID().toString();
		listener.onLoginSuccess(openId,UUID.randomUUID().toString());
	}

	public void anfanLogout(Activity activity){
		openId = null;
		listener.onLogout();
	}

	public void changeAccount(Activity activity){
		openId = null;
		listener.onChangeUser();
	}

	public boolean isLogin(){
		return openId!=null;
	}

	public String getOpenId(){
		return openId;
	}

	public void anFanPay(Activity activity,OrderInfo orderInfo,String cpNotifyUrl){
		log("anFanPay",activity,orderInfo,cpNotifyUrl);
		if(sPaid){
			listener.onPaySuccess(orderInfo.getOrderId());
		}else{
			listener.onPayFailure(orderInfo.getOrderId());
		}
	}

	public String getChannelID(){
		return "stub";
	}

	public void setDebugMode(boolean debug){
		debugMode = debug;
	}

	public boolean isDebugMode(){
		return debugMode;
	}

	public void setRoleData(Activity activity,String roleID,String roleName,int level,String serverId,String serverName){
		log("setRoleData",activity,roleID,roleName,level,serverId,serverName);
	}

	public void roleUpgrade(Activity activity,int newLevel,String newLevelStr){
		log("roleUpgrade",activity,newLevel,newLevelStr);
	}

	public void createRole(String areaId,String roleName){
		log("createRole",areaId,roleName);
	}

	public void customEvent(String event,int actValue){
		log("customEvent",event,actValue);
	}

	public void keyAction(String event,int actValue){
		log("keyAction",event,actValue);
	}

	public void consumeVirtualCurrency(int consumeNum){
		log("consumeVirtualCurrency",consumeNum);
	}

	public void realNameRegister(Activity activity){
		log("realNameRegister",activity);
	}

	public void anfanViewUserInfo(Activity activity){
		log("anfanViewUserInfo",activity);
	}

	public void preventWallowQuery(Activity activity){
		log("preventWallowQuery",activity);
	}

	public void resetPayStatus(Activity activity){
		log("resetPayStatus",activity);
	}

	public void hideChangeAccount(boolean flag){
		log("hideChangeAccount",flag);
	}

	public void openSDKActivity(Activity activity,int type){
		log("openSDKActivity",activity,type);
	}

	/** One line: the method's name and its arguments, an activity by its class name. */
	private static void log(String method,Object... args){
		StringBuilder line = new StringBuilder(method).append('(');
		for(int i=0;i<args.length;i++){
			Object arg = args[i] instanceof Activity ? args[i].getClass().getSimpleName() : args[i];
			line.append(i==0 ? "" : ", ").append(arg);
		}
		Log.i(TAG,line.append(')').toString());
	}
}
