/*
 * Handles a deep link that carries JSON after a fixed prefix by opening one of two Flutter screens
 * and closing. The URI text without the prefix is parsed as FlutterPushBean. perm 1 opens the
 * certificate screen, perm 2 opens the personal documents screen with the bean's ca value, and any
 * exception closes the activity.
 */
package com.welrarex.activity.flutter;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.welrarex.model.FlutterPushBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtil;

public class FlutterPushActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getIntent().getData()!=null) {
                // 去掉路由前缀，剩下的部分是 JSON 参数
                Uri uri = getIntent().getData();

                String json = uri.toString();
                // replaceAll takes a regex, so the "?" in the prefix is escaped to match
                // literally.
                json = json.replaceAll("lushang://rlt/flutter\\?", "");
                LogUtil.log("json = "+json);
                FlutterPushBean bean = GsonUtils.fromJson(json, FlutterPushBean.class);
                if (bean != null) {
                    if (bean.getPerm() == 1) {
                        AResultUtil.intoCertificateFlutter(this);
                        finish();
                    } else if(bean.getPerm() == 2){
                        AResultUtil.intoPersonalDocumentsFlutter(this,bean.getCa());
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            // A malformed link is logged and the activity closes.
            e.printStackTrace();
            finish();
        }
    }
}
