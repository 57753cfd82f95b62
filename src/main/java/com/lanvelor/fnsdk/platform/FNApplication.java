/*
 * Installs MultiDex by reflection in attachBaseContext when the process starts. Then, in onCreate,
 * it initialises the 360 Matrix SDK in every process and the optional ad plugin only in the main
 * process. The main process is recognised by comparing the package name with the name read from
 * /proc/self/cmdline. Both optional steps use reflection and swallow every Throwable, so a missing
 * library only produces a log line.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Application;
import android.content.Context;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.RefUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FNApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		//360初始化相关，放在Application中onCreate方法中
		Matrix.initInApplication(this);
		// Secondary processes of the same app also create this Application, and the ad plugin is
		// skipped in them.
		if (isMainProcess()) {
			// 主进程初始化
			initQihooAdv();
		}
	}
	
	/**
	 * 通过反射初始化360广告插件，插件不存在时忽略
	 */
	private void initQihooAdv() {
		try{
			String className = "com.ak.torch.shell.TorchAd";
			String methodName = "initSdk";
			// The appKey is read from a static field of a tool config class by reflection, so that
			// class may be absent; if it is, the call throws and ends in the catch.
			Object appKey= RefUtil.getStaticField("com.lanvelor.fnsdk.tool.qihoo_torch_adv.FNToolConfig","appKey");
			LogUtil.i("QihooTorch appKey=" + appKey);
			RefUtil.invokeStatic(className, methodName, new Class<?>[]{Context.class, String.class, boolean.class, boolean.class}, new Object[]{this, appKey, false, false});
			LogUtil.i("init qihoo_torch_adv plugin");
		}catch(Throwable e){
			LogUtil.i("Has not qihoo_torch_adv plugin");
		}
	}
	
	/**
	 * 判断是否为主进程
	 */
	private boolean isMainProcess() {
		String pkgName = getApplicationInfo().packageName;
		String processName = getCurrentProcessName();
		LogUtil.i("pkgName=" + pkgName + ", processName="+processName);
		// A null process name makes equals return false, so a failed read is treated as not being
		// the main process.
		return pkgName.equals(processName);
	}
	
	/**
	 * 获取进程名字
	 */
	private static String getCurrentProcessName() {
		String cmd = "/proc/self/cmdline";
		String processName = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(cmd);
			byte[] buffer = new byte[256];
			int len = 0;
			int b;
			// cmdline is NUL-separated, so reading stops at the first zero byte, at end of stream
			// (-1), or after 256 bytes.
			while ((b = in.read()) > 0 && len < buffer.length) {
				buffer[len++] = (byte) b;
			}
			if (len > 0) {
				processName = new String(buffer, 0, len, "UTF-8");
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return processName;
	}

	@Override
	protected void attachBaseContext(Context base) {
		// super.attachBaseContext must run first because MultiDex.install receives this
		// Application as its Context; attachBaseContext runs before onCreate.
		super.attachBaseContext(base);
		//MultiDex安装
		this.installMultiDex();
	}

	/**
	 * MultiDex安装
	 */
	private void installMultiDex(){
		try{
			Class<?> clazz= Class.forName("android.support.multidex.MultiDex");
			invokeStatic(clazz, "install", new Class<?>[]{Context.class}, new Object[]{this});
			LogUtil.i("MultiDex install");
		}catch(Throwable e){
			e.printStackTrace();
			LogUtil.i("MultiDex install fail");
		}
	}

	/**
	 * 调用静态方法
	 */
	private static Object invokeStatic(Class<?> cls, String methodName, Class<?>[] parameterTypes, Object[] args) throws NoSuchMethodException,
			InvocationTargetException, IllegalAccessException{
		// getMethod finds public methods only, and the null receiver works because the target
		// method is static.
		Method method = cls.getMethod(methodName, parameterTypes);
		return method.invoke(null, args);
	}
}
