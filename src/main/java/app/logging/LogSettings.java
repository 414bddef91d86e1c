/*
 * Process-wide holder for the chosen LogTarget. setTarget stores the target, sets EcgConfig
 * logging for it and builds the matching tree. It then calls uj.a_2.h and uj.a_2.f with that tree,
 * and last passes the target to targetLiveData.
 */
package app.logging;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.b0_2;

import com.dorvera.moblibexcomgateway.wifi.EcgConfig;

import kotlin.NoWhenBranchMatchedException;

import rb.Intrinsics;

public final class LogSettings {
    public static final LogSettings instance;
    private static final b0_2<LogTarget> targetLiveData;
    private static LogTarget target;

    static {
        instance = new LogSettings();
        targetLiveData = new b0_2<LogTarget>();
        // NONE here is only the field value; no tree is installed and EcgConfig is untouched until
        // setTarget runs.
        LogSettings.target = LogTarget.NONE;
    }

    private LogSettings() {
    }

    public final LogTarget getTarget() {
        return LogSettings.target;
    }

    public final LiveData<LogTarget> getTargetLiveData() {
        return LogSettings.targetLiveData;
    }

    public final void setTarget(final LogTarget target) {
        Intrinsics.g(target, "value");
        LogSettings.target = target;
        uj.a_2.c_2 tree;
        switch (target) {
            // LOGCAT leaves EcgConfig's logger as it was; only FILE sets one and only NONE clears
            // it.
            case LOGCAT: {
                EcgConfig.INSTANCE.setAreLogsEnabled(true);
                tree = new LogcatTree();
                break;
            }
            case NONE: {
                EcgConfig.INSTANCE.setAreLogsEnabled(false);
                EcgConfig.INSTANCE.setLogger(null);
                tree = new CrashReportingTree();
                break;
            }
            case FILE: {
                EcgConfig.INSTANCE.setAreLogsEnabled(true);
                EcgConfig.INSTANCE.setLogger(new TimberLogger());
                tree = new FileLoggingTree();
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        uj.a_2.h();
        uj.a_2.f(tree);
        // The target reaches targetLiveData only after the tree calls above.
        LogSettings.targetLiveData.l(target);
    }
}
