// Stand-in for the uni-app runtime: a native module that the runtime gives its page's instance.
package io.dcloud.feature.uniapp.common;

import android.content.Intent;

public abstract class UniDestroyableModule {
    public UniSDKInstance mUniSDKInstance;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public abstract void destroy();
}
