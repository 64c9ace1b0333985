/*
 * Static facade that forwards SDK operations by method name, through reflection, to a proxy object
 * created once plugin setup finishes. init prepares the Small plugin framework from an
 * Application, and sdkInit later runs Small.setUp, then builds the proxy, calls its init with the
 * listener and pushes the debug flag. While sProxyInstance is null every forwarded call returns
 * null, so void methods do nothing and the getters fall back to "" or false. The debug flag is
 * also kept locally, so a value set before setup reaches the proxy afterwards.
 */
package com.zenvono.pay;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.zenvono.pay.entity.OrderInfo;
import com.zenvono.pay.inter.ZenvoNoSDKListener;
import com.zenvono.pay.utils.SmallLog;

import net.wequick.small.ReflectionUnseal;
import net.wequick.small.Small;
import net.wequick.small.g;

public class ZenvoNoSDK {

	static  String TAG  = ZenvoNoSDK.class.getSimpleName();

	/**
	 * Holds the getInstance result of the chosen SDK class; null until setUpProxyInstance runs,
	 * and callProxyMethod checks it before every forwarded call.
	 */
	private static Object sProxyInstance;

	public static  boolean isRestartApp = false;

	/**
	 * FusionSDK is tried first and ZenvoNoPaySDK only when that lookup gives null. The static
	 * getInstance result of whichever class was found becomes the proxy.
	 */
	private static void setUpProxyInstance(){
		if(sProxyInstance==null) {
			synchronized (ZenvoNoSDK.class) {
				//先查找是否有FusionSDK,如果没有再查找是否有AnFengPaySDK
				Class<?> proxyClass = Reflect.classFrom("com.zenvono.pay.FusionSDK");
				if(proxyClass == null){
					proxyClass =  Reflect.classFrom("com.zenvono.pay.ZenvoNoPaySDK");
				}
				// If this yields null, sProxyInstance stays null and every forwarded call keeps
				// returning null.
				sProxyInstance = Reflect.invokeStaticMethod(proxyClass,"getInstance",new Class[0],new Object[0]);
			}
		}
	}

	/**
	 * 初始化安锋SDK
	 * @param app
	 */
	public static void  init(Application app){
		int retInit = ReflectionUnseal.a(app);
		// The Small setup below runs only when ReflectionUnseal.a returns the value
		// ReflectionUnseal.b; any other result shows a short toast and stops.
		if(retInit != ReflectionUnseal.b){
			Toast.makeText(app,"初始化失败！",Toast.LENGTH_SHORT).show();
			return;
		}
		Small.setLoadFromAssets(true);
		Small.preSetUp(app);
	}


	/**
	 * 初始化SDK
	 */
	public static void sdkInit(final Activity activity,boolean isRestartApp,final ZenvoNoSDKListener sdkPluginListener){

		// Stored in the public static field before any setup starts; the two-argument overload
		// passes false.
		ZenvoNoSDK.isRestartApp = isRestartApp;

		// Setup is chained: nothing below runs until the g.c listener's onFinish fires, and the
		// proxy is built only inside Small.setUp's onComplete after that.
		g plug = new g(activity);
		plug.a(new g.c() {
			@Override
			public void onFinish() {
				Small.setUp(activity, new Small.b() {
					@Override
					public void onComplete() {

						//完成回调
						setUpProxyInstance();
						// Order matters: the proxy must exist before _sdkInit, or callProxyMethod
						// returns null and the listener never gets an init result. setDebugMode is
						// pushed last, so a flag set earlier, e.g. setDebugMode(true) before
						// sdkInit, still reaches the proxy.
						_sdkInit(activity,sdkPluginListener);
						//更新isDebug标记
						callProxySetDebugMode();
					}
				});


			}
		});

	}
	
	/*
	 * 初始化SDK
	 */
	public static void sdkInit(final Activity activity,ZenvoNoSDKListener sdkPluginListener) {
		sdkInit(activity,false,sdkPluginListener);
	}

	private  static  void _sdkInit(Activity activity,final ZenvoNoSDKListener sdkPluginListener){
		callProxyMethod("init",
				new Class[]{Activity.class,ZenvoNoSDKListener.class},
				new Object[]{activity,sdkPluginListener});
	}

	/**
	 * 用户登录
	 */
	public static void Login(Activity activity) {
		// The proxy-side name differs from this wrapper's name, as with anfanLogout, anFanPay and
		// anfanViewUserInfo; the string must match the proxy's method name exactly, case included.
		callProxyMethod("anfanLogin",
				new Class[]{Activity.class},
				new Object[]{activity});
	}

	/**
	 * 用户退出
	 */
	public static void Logout(Activity activity) {
		callProxyMethod("anfanLogout",
				new Class[]{Activity.class},
				new Object[]{activity});
	}

	/**
	 * 用户支付操作
	 */
	public static void pay(final Activity activity, final OrderInfo orderInfo, String cpNotifyUrl) {
		callProxyMethod("anFanPay",
				new Class[]{Activity.class,OrderInfo.class,String.class},
				new Object[]{activity,orderInfo,cpNotifyUrl});
	}

	/**
	 * 登录后提交用户的游戏角色属性信息
	 */
	public static void setRoleData(Activity activity, String roleID, String roleName, int level, String serverId, String serverName) {
		// The type array names the primitive int.class, while level is autoboxed into the Object
		// array.
		callProxyMethod("setRoleData",
				new Class[]{Activity.class,String.class,String.class,int.class,String.class,String.class},
				new Object[]{activity,roleID,roleName,level,serverId,serverName});
	}
	/**
	 * 当游戏角色升级后用户信息变化的接口
	 * @param activity
	 * @param newLevel
	 * @param newLevelStr
	 */
	public static void roleUpgrade(Activity activity, int newLevel, String newLevelStr) {
		callProxyMethod("roleUpgrade",
				new Class[]{Activity.class,int.class,String.class},
				new Object[]{activity,newLevel,newLevelStr});
	}
	/**
	 * 安锋实名注册
	 */
	public static void realNameRegister(Activity activity) {
		callProxyMethod("realNameRegister",
				new Class[]{Activity.class},
				new Object[]{activity});
	}

	/**
	 * 实时防沉迷系统查询
	 */
	public static void preventWallowQuery(Activity activity) {
		callProxyMethod("preventWallowQuery",
				new Class[]{Activity.class},
				new Object[]{activity});
	}

	/**
	 * 获取用户唯一标识
	 */
	public static String getOpenId() {
		String  openId = (String) callProxyMethod("getOpenId");
		// A null result, whether from a missing proxy or from the proxy itself, becomes "", so
		// callers never get null.
		if(openId==null){
			openId = "";
		}
		return openId;
	}

	/**
	 * 重置用户购买状态
	 * @param activity
	 */
	public static void resetPayStatus(Activity activity) {
		callProxyMethod("resetPayStatus",
				new Class[]{Activity.class},
				new Object[]{activity});
	}

	/**
	 * 事件打点自定义上报
	 * @param event
	 * @param actValue
	 */
	public static void customEvent(String event, int actValue) {
		callProxyMethod("customEvent",
				new Class[]{String.class,int.class},
				new Object[]{event,actValue});
	}

	/**
	 * 关键事件打点
	 * @param event
	 * @param actValue
	 */
	public static void keyAction(String event, int actValue) {
		callProxyMethod("keyAction",
				new Class[]{String.class,int.class},
				new Object[]{event,actValue});
	}

	/**
	 * 虚拟货币消费数目上报
	 * @param consumeNum
	 */
	public static void consumeVirtualCurrency(int consumeNum) {
		callProxyMethod("consumeVirtualCurrency",
				new Class[]{int.class},
				new Object[]{consumeNum});
	}


	/**
	 * 创建角色上报
	 * @param areaId
	 * @param roleName
	 */
	public static void createRole(String areaId, String roleName) {
		callProxyMethod("createRole",
				new Class[]{String.class,String.class},
				new Object[]{areaId,roleName});
	}
	/**
	 * 切换账号
	 * @param activity
	 */
	public static  void  changeAccount(Activity activity){
		callProxyMethod("changeAccount",
				new Class[]{Activity.class},
				new Object[]{activity});
	}

	/**
	 * 安锋用户中心
	 */
	public static void viewUserInfo(Activity activity) {
		callProxyMethod("anfanViewUserInfo",
				new Class[]{Activity.class},
				new Object[]{activity});
	}

	/**
	 * 隐藏切换账号
	 * @param flag
	 */
	public static  void hideChangeAccount(boolean flag){
		callProxyMethod("hideChangeAccount",
				new Class[]{boolean.class},
				new Object[]{flag});
	}


	/**
	 * 通过该方法判断用户当前是否已经处于登录状态
	 * @return 用户登录状态
	 */
	public static boolean isLogin(){
		Boolean isLogin = (Boolean) callProxyMethod("isLogin");
		// Unboxing a null Boolean would throw, hence the check; a proxy that is not ready
		// therefore reads as logged out.
		if(isLogin==null){
			isLogin = false;
		}
		return isLogin;
	}
	/**
	 * 获取当前SDK版本号
	 * @return SDK Version
	 */
	public static String getSDKVersion(){
		SmallLog.e(TAG,"getSDKVersion："+ "5.3.0");
		// Returned without consulting the proxy, so it answers even before sdkInit completes.
		return "5.3.0";
	}
	/**
	 * 获取渠道ID
	 * @return channel ID
	 */
	public static String getChannelID(){

		String id  = (String) callProxyMethod("getChannelID");
		if(id==null){
			id = "";
		}
		return id;
	}

	public static void openSDKActivity(Activity activity,int type) {
		callProxyMethod("openSDKActivity",
				new Class[]{Activity.class,int.class},
				new Object[]{activity,type});
	}

	/******************************SDK时插件代理方法**********************************/
	/**
	 * 仅仅只有插件化时使用该方法 所有的SDK外部调用方法都调用它
	 * @param methodName
	 */
	private static  Object callProxyMethod(String methodName){
		return callProxyMethod(methodName,new Class[0],new Object[0]);
	}
	private static  Object callProxyMethod(String methodName,Class<?>[] argsClass,Object[] args){

		// Every forwarding call passes through here; with no proxy yet, the call is dropped and
		// null is returned instead of failing.
		if(sProxyInstance==null){
			return null;
		}
		return  Reflect.invokeMethod(sProxyInstance,methodName,argsClass,args);
	}




	/**************************SDK是否为调试版本**************************/

	private static  boolean isDebugMode = false;

	public static  boolean isDebugMode(){

		// A non-null proxy answer overwrites the cached flag; otherwise the last value from
		// setDebugMode, initially false, is returned.
		Object  proxyDebugMode = callProxyIsDebugMode();
		if(proxyDebugMode!=null){
			isDebugMode = (boolean) proxyDebugMode;
		}

		return  isDebugMode;
	}

	public static  void setDebugMode(boolean debug){
		// The local flag is set first so it survives while no proxy exists; callProxySetDebugMode
		// then does nothing until sdkInit's completion callback sends it again.
		isDebugMode = debug;
		//更新isDebug标记
		callProxySetDebugMode();
	}

	private static  void  callProxySetDebugMode(){
		callProxyMethod("setDebugMode",
				new Class[]{boolean.class},
				new Object[]{isDebugMode});
	}

	private static Object callProxyIsDebugMode(){
		return callProxyMethod("isDebugMode");
	}


}
