package com.zenvono.pay;

import com.zenvono.pay.utils.SmallLog;

import java.lang.reflect.InvocationTargetException;

/**
 * Reflection used by ZenvoNoSDK to reach its proxy. A class or method that is not there gives
 * null; an exception thrown by the called method goes on to the caller.
 */
public class Reflect {

	static  String TAG  = Reflect.class.getSimpleName();

	public static Class<?> classFrom(String className){
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	public static Object invokeStaticMethod(Class<?> clazz,String methodName,Class<?>[] argsClass,Object[] args){
		if(clazz==null){
			return null;
		}
		return invoke(clazz,null,methodName,argsClass,args);
	}

	public static Object invokeMethod(Object target,String methodName,Class<?>[] argsClass,Object[] args){
		return invoke(target.getClass(),target,methodName,argsClass,args);
	}

	private static Object invoke(Class<?> clazz,Object target,String methodName,Class<?>[] argsClass,Object[] args){
		try {
			return clazz.getMethod(methodName,argsClass).invoke(target,args);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			SmallLog.e(TAG,clazz.getName()+"."+methodName+": "+e);
			return null;
		}
	}
}
