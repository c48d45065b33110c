/*
 * Runs the app's payment module and its return activities under Robolectric, and checks what
 * reaches the page's callback, the toasts and the log. Every test records callback data in the
 * shared results list and reads toasts and logs through Robolectric shadows, which Robolectric
 * resets between tests. Each module is built with a started MainActivity as its context, and its
 * static global callback is cleared first because the return activities read that field. A test
 * makes the wallet present by installing a package named com.unionpay, which is the package
 * UPPayAssistEx.checkWalletInstalled looks up.
 */
package uni.UNIEA91FA9;

import static com.quaromex.module.unionpay.UnionPayModule.unionPayGlobalJSCallback;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import com.alibaba.fastjson.JSONObject;
import com.quaromex.module.unionpay.*;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniSDKInstance;
import java.util.*;
import java.util.function.BiConsumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import uni.UNIEA91FA9.wxapi.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
    private final List<Object> results = new ArrayList<>();
    /**
     * Every invoke appends its data to results in call order, so each assertion compares the whole
     * sequence.
     */
    private final UniJSCallback callback = results::add;

    private Activity open(Intent intent) throws Exception {
        // The intent is resolved through the package manager, so the manifest's declarations are
        // what gets tested; if nothing matches, resolveActivity gives null and the test fails
        // here.
        String name = pm.resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    private static Intent component(Class<?> activity) {
        return new Intent().setClassName(BuildConfig.APPLICATION_ID, activity.getName());
    }

    private UnionPayModule module() {
        UnionPayModule module = new UnionPayModule();
        module.mUniSDKInstance = new UniSDKInstance(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The static field outlives a single test, so it is cleared to keep a callback set by
        // another test out of this one.
        unionPayGlobalJSCallback = null;
        return module;
    }

    private void installWallet() {
        PackageInfo wallet = new PackageInfo();
        wallet.packageName = "com.unionpay";
        Shadows.shadowOf(pm).installPackage(wallet);
    }

    @Test
    public void launcherIntentStartsMainActivity() throws Exception {
        assertTrue(open(pm.getLaunchIntentForPackage(BuildConfig.APPLICATION_ID)) instanceof MainActivity);
    }

    @Test
    public void checkCloudQuickPayInstalledTellsWhetherWalletIsThere() {
        UnionPayModule module = module();
        module.checkCloudQuickPayInstalled(callback);
        installWallet();
        module.checkCloudQuickPayInstalled(callback);
        assertEquals(List.of(false, true), results);
    }

    @Test
    public void cloudQuickPayNeedsWalletAndReportsResult() {
        UnionPayModule module = module();
        module.payCloudQuickPay(null, callback);
        assertEquals("未安装云闪付!", ShadowToast.getTextOfLatestToast());
        assertNull(unionPayGlobalJSCallback);
        installWallet();
        // Each pair holds a Pay_result value and the text that the toast for that result must
        // contain.
        for (String[] result : new String[][] {{"success", "成功"}, {"fail", "失败"}, {"cancel", "取消"}}) {
            module.payCloudQuickPay(null, callback);
            module.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("Pay_result", result[0]));
            assertTrue(ShadowToast.getTextOfLatestToast().contains(result[1]));
        }
        // Three startPay log lines mean that only the three calls made after the wallet was
        // installed reached the pay SDK.
        assertEquals(3, ShadowLog.getLogsForTag("UPPayAssistEx").size());
        assertNull(unionPayGlobalJSCallback);
        module.onActivityResult(1, Activity.RESULT_CANCELED, new Intent().putExtra("Pay_result", "fail"));
        // Neither a cancelled result code nor a null intent adds to results. The count of 4 toasts
        // is one missing-wallet toast plus three result toasts, so these two calls show none.
        module.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(List.of("union_pay:success", "union_pay:fail", "union_pay:cancel"), results);
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void unifiedPaysSendPayDataOnTheirChannel() {
        UnionPayModule m = module();
        // Each pay method is called twice: first with an empty object that has no payData, then
        // with payData 'd'.
        for (BiConsumer<JSONObject, UniJSCallback> pay : List.<BiConsumer<JSONObject, UniJSCallback>>of(m::payWeChat, m::payAliPay, m::payAliPayMiniProgram)) {
            pay.accept(new JSONObject(), callback);
            assertNull(unionPayGlobalJSCallback);
            pay.accept(JSONObject.parseObject("{payData:'d'}"), callback);
            assertSame(callback, unionPayGlobalJSCallback);
            unionPayGlobalJSCallback = null;
        }
        // The three toasts come from the three empty calls, one for each method.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("支付参数有误！", ShadowToast.getTextOfLatestToast());
        // Each log message is the channel followed by the payData, so the three methods send on
        // channels 01, 02 and 04 in that order.
        assertEquals("[01 d, 02 d, 04 d]", ShadowLog.getLogsForTag("UnifyPayPlugin").stream().map(log -> log.msg).toList().toString());
    }

    @Test
    public void alipayReturnHandsResultToPageOnce() throws Exception {
        unionPayGlobalJSCallback = callback;
        // The query carries errCode and errStr; the activity finishes and clears the global
        // callback.
        assertTrue(open(new Intent(Intent.ACTION_VIEW, Uri.parse("uniea91fa9://pay?errCode=9000&errStr=ok"))).isFinishing());
        assertNull(unionPayGlobalJSCallback);
        unionPayGlobalJSCallback = callback;
        assertTrue(open(component(AlipayMiniProgramCallbackActivity.class)).isFinishing());
        // After both opens there is one toast in total, and the page has received exactly one
        // result: the code/msg object built from the first URL.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(List.of(JSONObject.parseObject("{code:'9000',msg:'ok'}")), results);
    }

    @Test
    public void weChatReturnsOpenTheirActivities() throws Exception {
        // Both WeChat entry activities resolve by explicit component and start without error.
        assertTrue(open(component(WXEntryActivity.class)) instanceof WXEntryActivity);
        assertTrue(open(component(WXPayEntryActivity.class)) instanceof WXPayEntryActivity);
    }
}
