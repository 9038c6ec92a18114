/*
 * Maps AutoDeleteMode ordinals to switch case numbers: MONTH to 1, WEEK to 2, and every other
 * constant to the default 0.
 */
package app.domain.interactor;

import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode;

public final class AutoDeleteModeSwitchMap {

    // Ordinal lookup table for switches over AutoDeleteMode
    public static final int[] $EnumSwitchMapping$0 = new int[AutoDeleteMode.values().length];

    static {
        $EnumSwitchMapping$0[AutoDeleteMode.MONTH.ordinal()] = 1;
        $EnumSwitchMapping$0[AutoDeleteMode.WEEK.ordinal()] = 2;
    }

}
