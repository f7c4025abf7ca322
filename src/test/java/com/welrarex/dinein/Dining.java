package com.welrarex.dinein;

import com.google.gson.JsonParser;
import com.welrarex.AppRun;
import com.welrarex.global.LSApplication;
import com.welrarex.single.store.GoodsApi;
import com.welrarex.utils.PreferencesUtils;

/** Test steps the dine-in tests share. */
final class Dining {

    /** Keeps the signed-in user's store card ("vip_info") as the chat tab does when the home screen opens. */
    static void keepMemberCard() {
        String[] answer = new String[1];
        GoodsApi.getInstance().getAppInfo().subscribe(s -> answer[0] = s, e -> answer[0] = "");
        AppRun.idleUntil(() -> answer[0] != null);
        PreferencesUtils.putSharePre(LSApplication.getInstance(), "vip_info",
                JsonParser.parseString(answer[0]).getAsJsonObject().get("result").toString());
    }

    private Dining() {
    }
}
