// Stand-in for uni-app's WeChat sign-in callback activity: a plain Activity.
package io.dcloud.feature.oauth.weixin;

public class AbsWXCallbackActivity extends android.app.Activity {
}
