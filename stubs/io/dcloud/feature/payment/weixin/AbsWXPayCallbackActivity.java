// Stand-in for uni-app's WeChat pay callback activity: a plain Activity.
package io.dcloud.feature.payment.weixin;

public class AbsWXPayCallbackActivity extends android.app.Activity {
}
