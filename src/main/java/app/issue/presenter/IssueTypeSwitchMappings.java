/*
 * Each array has one slot per PurchaseType constant. The first and third set only ISSUE to 1, the
 * second sets ISSUE to 1 and SUBSCRIPTION to 2, and every unset constant keeps 0.
 */
package app.issue.presenter;

// Switch tables mapping PurchaseType ordinals to case indices
public final class IssueTypeSwitchMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[PurchaseType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[PurchaseType.ISSUE.ordinal()] = 1;
        $EnumSwitchMapping$1 = new int[PurchaseType.values().length];
        $EnumSwitchMapping$1[PurchaseType.ISSUE.ordinal()] = 1;
        $EnumSwitchMapping$1[PurchaseType.SUBSCRIPTION.ordinal()] = 2;
        $EnumSwitchMapping$2 = new int[PurchaseType.values().length];
        $EnumSwitchMapping$2[PurchaseType.ISSUE.ordinal()] = 1;
    }
}
