/*
 * Receives WeChat callbacks for login, payment or mini-program launch, and sharing. It turns each
 * into a small result bean and posts it on RxBus for other screens to pick up. The activity is
 * created with WeChat's intent, passes that intent to the shared IWXAPI held by BaseApps, and the
 * SDK then calls onResp. After posting, each handled branch finishes the activity, since the
 * activity exists only to relay the result. The readable result strings are only logged;
 * subscribers see just the bean fields.
 */
package com.telmenix.bigfish.staple.wxapi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.telmenix.bigfish.staple.share.entity.WxCodeBean;
import com.telmenix.bigfish.staple.share.entity.WxPayBean;
import com.telmenix.bigfish.staple.share.entity.WxShareBean;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.RxBus;
import com.telmenix.bigfish.widget.base.lg;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//交给 IWXAPI 处理微信回调
		BaseApps.getInstance().mWxApi.handleIntent(getIntent(), this);
	}

	// 处理微信向第三方应用发起的消息
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Logs the whole response serialized by fastjson, which helps when an error code reaches
		// none of the handled cases.
		lg.d(getClass().getSimpleName(), "登录请求返回：" + JSON.toJSONString(baseResp));
		String result;
		switch (baseResp.getType()) {
			case ConstantsAPI.COMMAND_SENDAUTH://登录
				WxCodeBean code = new WxCodeBean();
				switch (baseResp.errCode) {
					case BaseResp.ErrCode.ERR_OK:
						// The cast is valid only here, because a SENDAUTH response is a
						// SendAuth.Resp; the returned code is what a subscriber exchanges for a
						// login.
						code.setCode(((SendAuth.Resp) baseResp).code);
						code.setSuccess(true);
						result = "登录成功";
						break;
					case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
					case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
						code.setSuccess(false);
						// Both cancel and denial mark the login unsuccessful; only the log text
						// tells them apart.
						result = baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "用户取消" : "登录失败";
						break;
					default:
						code.setSuccess(false);
						result = "未知错误";
						break;
				}
				// Posted for every outcome, so subscribers must check the success flag rather than
				// assume a login.
				RxBus.getInstance().post(code);
				lg.d(getClass().getSimpleName(), "登录请求返回结果：" + result);
				finish();
				break;
			case ConstantsAPI.COMMAND_PAY_BY_WX:// 支付
			case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM://小程序
				WxPayBean wxPayBean = new WxPayBean();
				// The raw error code is passed on as text, for example errCode -2 becomes "-2",
				// leaving subscribers to interpret it.
				wxPayBean.setCode(String.valueOf(baseResp.errCode));
				switch (baseResp.errCode) {
					case 0:
						result = "成功";
						break;
					case -1:
						result = "可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等";
						break;
					case -2:
						result = "用户取消";
						break;
					default:
						result = "未知错误";
						break;
				}
				RxBus.getInstance().post(wxPayBean);
				lg.d(getClass().getSimpleName(), "拉起小程序 支付结果：" + result);
				finish();
				break;
			case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX://分享
				WxShareBean wxShareBean = new WxShareBean();
				// The transaction string is copied back so a subscriber can match this result to
				// the share request it sent.
				wxShareBean.setTransaction(baseResp.transaction);
				switch (baseResp.errCode) {
					case BaseResp.ErrCode.ERR_OK:
						result = "分享成功";
						wxShareBean.setShareSuccess(true);
						break;
					case BaseResp.ErrCode.ERR_USER_CANCEL:
						result = "用户取消";
						wxShareBean.setShareSuccess(false);
						break;
					case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
						result = "分享失败";
						wxShareBean.setShareSuccess(false);
						break;
					default:
						result = "未知错误";
						wxShareBean.setShareSuccess(false);
						break;
				}
				RxBus.getInstance().post(wxShareBean);
				lg.d(getClass().getSimpleName(), "分享返回结果：" + result);
				finish();
		}
	}
}
