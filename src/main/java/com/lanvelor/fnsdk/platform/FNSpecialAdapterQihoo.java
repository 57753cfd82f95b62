/*
 * Bridges three optional channel APIs (real-name registration, anti-addiction query and sharing)
 * to the 360 Matrix SDK. init must run first, because each call reads the uid and access token
 * from the FNAdapterQihoo it stores. Each call builds an Intent keyed by function_code, hands it
 * to Matrix, and turns the string result into listener calls. The real-name and anti-addiction
 * listeners are kept in fields and read when the result arrives, so a newer call replaces the
 * listener that an earlier pending call will report to.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FNSpecialAdapterQihoo extends SsjjFNSpecialAdapter {

	//360防沉迷查询及实名注册回调
	private QihooQueryAntiAddictionListener mAntAddictionListener;
	private QihooRegRealNameListener mRealNameListener;

	private Activity mActivity=null;
	private FNAdapterQihoo mAdapter=null;

	@Override
	public void init(Activity activity, SsjjFNAdapter adapter) {
		this.mActivity=activity;
		// The cast throws ClassCastException if init receives an adapter that is not an
		// FNAdapterQihoo.
		this.mAdapter=(FNAdapterQihoo)adapter;
	}
	
	@Override
	public boolean isSurportApi(String apiTag) {
		// These three tags match the three API methods this class overrides.
		return isIn(apiTag, 
				SsjjFNTag.API_qihooRegRealName,
				SsjjFNTag.API_qihooQueryAntiAddiction,
				SsjjFNTag.API_qihooShare);
	}
	
	@Override
	public void qihooRegRealName(Activity activity,final QihooRegRealNameListener listener) {
		this.mRealNameListener=listener;
    	// Orientation comes from FNConfigQihoo.IS_LANDSCAPE at call time. The result arrives in
    	// mRealNameRegisterCallback, which forwards it to the listener stored just above.
    	doSdkRealNameRegister(activity,FNConfigQihoo.IS_LANDSCAPE, mAdapter.mUid);
	}

	@Override
	public void qihooQueryAntiAddiction(Activity activity,QihooQueryAntiAddictionListener listener) {
		this.mAntAddictionListener=listener;
        String accessToken = mAdapter.mAccessToken;
        // Without a token the query is abandoned with only a log line, and the listener is never
        // called, so a caller waiting on it gets no result.
        if(accessToken == null){
        	Log.i("fnsdk", "queryAntiAddiction, cancel! -> mAccessToken = "+mAdapter.mAccessToken);
        }else {
            doSdkAntiAddictionQuery(activity, mAdapter.mUid, mAdapter.mAccessToken);
        }
	}
	
	private Intent getAntiAddictionIntent(Activity activty, String qihooUserId,String accessToken){

        Bundle bundle = new Bundle();
        bundle.putString("access_token", accessToken);
        bundle.putString("qihoo_user_id", qihooUserId);

        // The three intents differ by function_code: 2052 here, 260 for real-name registration and
        // 2069 for sharing.
        bundle.putInt("function_code", 2052);
        
        Intent intent = new Intent(activty, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
	}

	protected void doSdkAntiAddictionQuery(Activity activity, String qihooUserId, String accessToken) {
		Intent intent = getAntiAddictionIntent(activity,qihooUserId,accessToken);
		IDispatcherCallback callback=new IDispatcherCallback() {
			
			@Override
			public void onFinished(String data) {
				Log.d("demo,anti-addiction query result = ", String.valueOf(data));
				// Null is turned into an empty string, and empty data then skips every branch, so
				// the listener receives nothing.
				if (data == null)
					data = "";
				if(!TextUtils.isEmpty(data)){
					try{
					JSONObject resultJson = new JSONObject(data);
                    int error_code = resultJson.getInt("error_code");
                    // A zero error_code leads to reading content.ret[0].status. A non-zero code
                    // reports error_msg through the same onCompleted string parameter that carries
                    // the status digits.
                    if (error_code == 0) {
                        JSONObject content = resultJson.getJSONObject("content");
                        // 假设用户仅有一个ID,仅为content.ret的第一个元素
                        JSONArray ret = content.getJSONArray("ret");
                        Log.d("qihoo", "ret data = " + ret);
                        // Only the first element of ret is read. An empty array makes
                        // getJSONObject(0) throw JSONException, which is reported as the fixed
                        // exception message.
                        JSONObject userRet = ret.getJSONObject(0);
                        int status = userRet.getInt("status");
                        Log.d("qihoo", "status = " + status);
                        // Status 0, 1 and 2 are passed on as the strings "0", "1" and "2". Any
                        // other status leaves the chain without a callback.
                        if (status == 0) {
                        	if(mAntAddictionListener!=null){
                        		mAntAddictionListener.onCompleted("0");
                        	}
                            return;
                        } else if (status == 1) {
                            if(mAntAddictionListener!=null){
                        		mAntAddictionListener.onCompleted("1");
                        	}
                            return;
                        } else if (status == 2) {
                            if(mAntAddictionListener!=null){
                        		mAntAddictionListener.onCompleted("2");
                        	}
                            return;
                        }
                    } else {
                    	if(mAntAddictionListener!=null){
                    		mAntAddictionListener.onCompleted(resultJson.getString("error_msg"));
                    	}
                        
                        return;
                    }
                    }catch(JSONException e){
                    	 if(mAntAddictionListener!=null){
                     		mAntAddictionListener.onCompleted("查询出现异常");
                     	}
                    }
				}
			}
		};
        Matrix.execute(activity, intent, callback);
    
	}

	protected void doSdkRealNameRegister(Activity activity,boolean isLandScape,String qihooUserId) {
		Intent intent = getRealNameRegisterIntent(activity,isLandScape,qihooUserId);
		Matrix.invokeActivity(activity, intent, mRealNameRegisterCallback);
	}
	
	private Intent getRealNameRegisterIntent(Activity activty,boolean isLandScape,String qihooUserId){

        Bundle bundle = new Bundle();
        //true横屏,false竖屏
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putString("qihoo_user_id", qihooUserId);
        //不使用自定义背景图
		bundle.putString("ui_background_pictrue","");
        bundle.putInt("function_code", 260);
        Intent intent = new Intent(activty, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
	}
	
	private IDispatcherCallback mRealNameRegisterCallback = new IDispatcherCallback() {
		
		@Override
		public void onFinished(String data) {
			Log.d("qihoo", "mRealNameRegisterCallback, data is " + data);
			// The listener never receives null; an empty string stands for a null result.
			if (data == null)
				data = "";
			if(mRealNameListener!=null){
           		mRealNameListener.onCompleted(data);
           	}
		}
	};

	@Override
	public void qihooShare(Activity activity, QihooShareInfo info, QihooShareListener listener) {
		// Same token guard as the anti-addiction query: with no token, neither listener method is
		// called.
		if(mAdapter.mAccessToken==null){
	        	Log.i("fnsdk", "qihooShare, cancel! -> mAccessToken = "+mAdapter.mAccessToken);
	        }else {
	        	 Intent intent = getShareIntent(info.title,info.desc,info.picture,info.icon,info.bgImg,info.isLandScape);
	        	 Matrix.invokeActivity(activity, intent, new IDispatcherCallback() {
					
					@Override
					public void onFinished(String data) {
						// A null result produces no callback at all.
						if (data != null) {  
							try{  
								JSONObject result=new JSONObject(data);
								// getInt makes errno required. A missing errno, shared, errmsg or
								// share_way throws and is reported through onFailed.
								result.getInt("errno");
								boolean shared=result.getBoolean("shared");
								String errmsg=result.getString("errmsg");
								String share_way=result.getString("share_way");
								// shared alone decides the outcome, and errno is read only so that
								// its presence is required.
								if(shared){
									listener.onSuccess(share_way);
								}else{
									listener.onFailed(errmsg);
								}
							}catch(Exception e){  
								e.printStackTrace();  
								listener.onFailed(e.getMessage());
							}  
						}
					}
				});
	        }
	}
	
	private Intent getShareIntent(String title, String desc, String picture, String icon, String uibg, boolean isLandScape){
		// Unlike the other two builders, this Intent has no component and no Bundle; extras are
		// set on it directly.
		Intent intent = new Intent();
		intent.putExtra("function_code", 2069);
		intent.putExtra("screen_orientation", isLandScape);
		// The background extra is left out when uibg is null or empty.
		if(!TextUtils.isEmpty(uibg)){
			intent.putExtra("ui_background_pictrue", uibg);
		}
		intent.putExtra("share_title", title);
		intent.putExtra("share_desc", desc);
		intent.putExtra("share_pic",picture);
    	intent.putExtra("share_icon", icon);
    	return intent;
	}
}
