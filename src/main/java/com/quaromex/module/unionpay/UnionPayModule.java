/*
 * Exposes payment methods to uni-app JavaScript: a wallet check, a wallet payment through
 * UPPayAssistEx, and three UnifyPayPlugin requests that differ only in their channel code. Each
 * payment stores its JS callback in the static field. Either onActivityResult or
 * AlipayMiniProgramCallbackActivity later invokes that callback once and clears it. Starting a new
 * payment overwrites any callback that is still pending.
 */
package com.quaromex.module.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.unionpay.UPPayAssistEx;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniDestroyableModule;

/**
 * 银联支付
 */
public class UnionPayModule extends UniDestroyableModule {
    String payData = "";
    /**
     * Static so the callback activity can reach it; it holds at most one pending caller and is set
     * to null after it is invoked.
     */
    public static UniJSCallback unionPayGlobalJSCallback;

    @UniJSMethod(uiThread = true)
    public void checkCloudQuickPayInstalled(UniJSCallback callback){
        boolean isCloudFlashPayInstalled = UPPayAssistEx.checkWalletInstalled(mUniSDKInstance.getContext());
        callback.invoke(isCloudFlashPayInstalled);
    }


    @UniJSMethod(uiThread = true)
    public void payCloudQuickPay(JSONObject options, UniJSCallback callback){
        boolean isCloudFlashPayInstalled = UPPayAssistEx.checkWalletInstalled(mUniSDKInstance.getContext());
        // When the wallet is missing, only a toast is shown; this callback is never invoked and
        // any stored callback is left unchanged.
        if(!isCloudFlashPayInstalled){
            showToast("未安装云闪付!");
            return;
        }
        // Stored before startPay so the result later handled in onActivityResult reaches this
        // caller.
        unionPayGlobalJSCallback = callback;
        UPPayAssistEx.startPay(mUniSDKInstance.getContext(), null, null, "", "");
    }


    @UniJSMethod(uiThread = true)
    public void payAliPayMiniProgram(JSONObject options, UniJSCallback callback) {
        payData = options.getString("payData");

        // Empty or missing payData stops here with a toast, and the callback is never invoked.
        if(TextUtils.isEmpty(payData)){
            showToast("支付参数有误！");
            return;
        }
        unionPayGlobalJSCallback = callback;
        UnifyPayRequest request = new UnifyPayRequest();
        // This channel value is the only difference between this method, payAliPay and payWeChat.
        request.payChannel = "04";
        request.payData = payData;
        UnifyPayPlugin.getInstance(mUniSDKInstance.getContext()).sendPayRequest(request);
    }

    @UniJSMethod(uiThread = true)
    public void payAliPay(JSONObject options, UniJSCallback callback) {
        payData = options.getString("payData");

        if(TextUtils.isEmpty(payData)){
            showToast("支付参数有误！");
            return;
        }
        unionPayGlobalJSCallback = callback;
        UnifyPayRequest request = new UnifyPayRequest();
        request.payChannel = "02";
        request.payData = payData;
        UnifyPayPlugin.getInstance(mUniSDKInstance.getContext()).sendPayRequest(request);
    }

    @UniJSMethod(uiThread = true)
    public void payWeChat(JSONObject options, UniJSCallback callback) {
        payData = options.getString("payData");

        if(TextUtils.isEmpty(payData)){
            showToast("支付参数有误！");
            return;
        }
        unionPayGlobalJSCallback = callback;
        UnifyPayRequest request = new UnifyPayRequest();
        request.payChannel = "01";
        request.payData = payData;
        UnifyPayPlugin.getInstance(mUniSDKInstance.getContext()).sendPayRequest(request);
    }

    private void showToast(String msg){
        Toast.makeText(mUniSDKInstance.getContext(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Non-OK results and results without an intent return before the callback is touched, so
        // it stays pending.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if(data == null){
            return;
        }

        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String result = data.getExtras().getString("Pay_result");
        // The comparison ignores case, e.g. SUCCESS shows the success toast; any other string
        // shows no toast but is still forwarded.
        if (result.equalsIgnoreCase("success")) {
            showToast(" 支付成功！ ");
        } else if (result.equalsIgnoreCase("fail")) {
            showToast(" 支付失败！ ");
        } else if (result.equalsIgnoreCase("cancel")) {
            showToast(" 你已取消了本次订单的支付！ ");
        }
        if(unionPayGlobalJSCallback != null){
            // The raw string is prefixed, e.g. cancel reaches JS as union_pay:cancel, unlike the
            // JSON object that the callback activity sends.
            unionPayGlobalJSCallback.invoke("union_pay:" + result);
            unionPayGlobalJSCallback = null;
        }
    }

    /**
     * Nothing is released here, so a pending static callback outlives the module.
     */
    @Override
    public void destroy() {

    }




}
