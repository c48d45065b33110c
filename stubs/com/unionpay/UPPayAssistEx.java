// Stand-in for the UnionPay SDK: finds the wallet app; makes no payment, only logs the request.
package com.unionpay;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class UPPayAssistEx {
    public static boolean checkWalletInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.unionpay", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Log.i("UPPayAssistEx", orderInfo + " " + mode);
    }
}
