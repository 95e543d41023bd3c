// Stand-in for AutoBundle's runtime entry point: hands an Activity's intent extras, or a
// Fragment's arguments, to the generated AutoBundleBindingDispatcher.
package com.zalnevex.autobundle;

import android.app.Activity;
import android.os.Bundle;

public final class AutoBundle {

    private static final AutoBundleDispatcher DISPATCHER = new AutoBundleBindingDispatcher();

    private AutoBundle() {
    }

    /**
     * An Activity started without extras keeps its field values. Anything else (a Fragment) reads
     * its own arguments.
     */
    public static void bind(Object target) {
        if (target instanceof Activity) {
            Bundle extras = ((Activity) target).getIntent().getExtras();
            if (extras != null) {
                DISPATCHER.bind(target, extras);
            }
        } else {
            DISPATCHER.bind(target);
        }
    }
}
