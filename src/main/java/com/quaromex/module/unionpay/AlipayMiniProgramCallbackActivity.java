/*
 * Reads errCode and errStr from the query of the data URI this activity was opened with. It wraps
 * them as code and msg in a JSON object and passes that to the callback that UnionPayModule
 * stored. It then closes itself on every path.
 */
package com.quaromex.module.unionpay;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

/**
 * uniapp里的定义的协议的中间转发
 */
public class AlipayMiniProgramCallbackActivity extends Activity {
    HashMap<String, String> payResultCode = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All work runs in onCreate, so each launch delivers at most one result and then finishes.
        showMsg();
    }

    private void showMsg(){
        if(getIntent() != null){
            try {
                // If there is no data URI, getQueryParameter throws; the catch below shows the
                // exception message and still finishes.
                Uri uri = getIntent().getData();
                String errCode = uri.getQueryParameter("errCode");
                String errStr = uri.getQueryParameter("errStr");
                JSONObject dataObject = new JSONObject();
                dataObject.put("code",errCode);
                dataObject.put("msg",errStr);
                if(UnionPayModule.unionPayGlobalJSCallback != null){
                    UnionPayModule.unionPayGlobalJSCallback.invoke(dataObject);
                    // The callback is cleared after one invoke, so a later redirect cannot fire it
                    // again; with no stored callback, the result is dropped.
                    UnionPayModule.unionPayGlobalJSCallback = null;
                }
                finish();
            } catch (Exception e) {
                e.getStackTrace();
                Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
                finish();
            }
        } else{
            Toast.makeText(this,"获取支付回掉失败",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

}
