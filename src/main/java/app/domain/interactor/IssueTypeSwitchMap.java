/*
 * Holds two ordinal lookup tables over CatalogItemType; in each, ISSUE maps to case 1 and every
 * other constant keeps the default 0.
 */
package app.domain.interactor;

import app.presentation.model.CatalogItemType;

public final class IssueTypeSwitchMap {

    // Ordinal lookup tables for switches over CatalogItemType
    public static final int[] $EnumSwitchMapping$0 = new int[CatalogItemType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[CatalogItemType.ISSUE.ordinal()] = 1;
        $EnumSwitchMapping$1 = new int[CatalogItemType.values().length];
        $EnumSwitchMapping$1[CatalogItemType.ISSUE.ordinal()] = 1;
    }
}
