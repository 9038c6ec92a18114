/*
 * Holds two identical lookup tables indexed by LibrarySection ordinal. Each gives ISSUES,
 * BOOKMARKS, DOWNLOADED and ARCHIVED the values 1 to 4 in that order.
 */
package app.mylibrary.presenter;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.model.LibrarySection;

// Maps each library section to its branch index for switch statements.
final public class LibraryTabSwitchMap {
    /**
     * Sized by values().length, so any section not listed keeps Java's default of 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[LibrarySection.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[LibrarySection.ISSUES.ordinal()] = 1;
        $EnumSwitchMapping$0[LibrarySection.BOOKMARKS.ordinal()] = 2;
        $EnumSwitchMapping$0[LibrarySection.DOWNLOADED.ordinal()] = 3;
        $EnumSwitchMapping$0[LibrarySection.ARCHIVED.ordinal()] = 4;
        // Filled in the static block after the first table, with the same four entries.
        $EnumSwitchMapping$1 = new int[LibrarySection.values().length];
        $EnumSwitchMapping$1[LibrarySection.ISSUES.ordinal()] = 1;
        $EnumSwitchMapping$1[LibrarySection.BOOKMARKS.ordinal()] = 2;
        $EnumSwitchMapping$1[LibrarySection.DOWNLOADED.ordinal()] = 3;
        $EnumSwitchMapping$1[LibrarySection.ARCHIVED.ordinal()] = 4;
    }
}
