/*
 * Adds nothing to AbsWXPayCallbackActivity; all payment callback handling is inherited.
 */
package uni.UNIEA91FA9.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
