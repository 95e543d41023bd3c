// Stand-in for AutoBundle's AutoBundleDispatcher: what the generated AutoBundleBindingDispatcher
// implements.
package com.zalnevex.autobundle;

import android.os.Bundle;

public interface AutoBundleDispatcher {
    boolean bind(Object target, Bundle bundle);

    boolean bind(Object target);

    boolean pack(Object source, Bundle bundle);
}
