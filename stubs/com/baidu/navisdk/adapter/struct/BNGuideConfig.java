// Stand-in for the navigation SDK (see README).
package com.baidu.navisdk.adapter.struct;

import android.os.Bundle;

public class BNGuideConfig {
    public static class Builder {
        /**
         * The bundle is ignored here, unlike the SDK builder, which keeps it.
         */
        public Builder params(Bundle params) {
            return this;
        }

        public BNGuideConfig build() {
            return new BNGuideConfig();
        }
    }
}
