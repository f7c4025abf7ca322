/* Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq), which Maven Central does not serve. See Platform. */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
