// Stand-in for the Badges launcher library (Badges): there is no launcher to badge; it records the last count set.
package com.github.arturogutierrez;

import android.content.Context;

public final class Badges {
    private static Integer lastCount;

    private Badges() {
    }

    public static synchronized void setBadge(Context context, int count) throws BadgesNotSupportedException {
        lastCount = count;
    }

    /** Test hook: the last count passed to setBadge, or null if none was. */
    public static synchronized Integer getLastBadgeCount() {
        return lastCount;
    }
}
