// Stand-in for Play's IntegrityManagerFactory (Play's integrity service is a device service).
package com.google.android.play.core.integrity;

import android.content.Context;

public final class IntegrityManagerFactory {
    private IntegrityManagerFactory() {}

    public static StandardIntegrityManager createStandard(Context context) {
        return new StandardIntegrityManager(context.getPackageName());
    }
}
