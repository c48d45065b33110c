/*
 * Adds nothing to AbsWXCallbackActivity; all callback handling is inherited from it.
 */
package uni.UNIEA91FA9.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
