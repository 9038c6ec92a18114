package app.domain.interactor;

import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode;
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode;

import java.util.List;

/**
 * Persists reader and download preferences.
 */
public interface ReaderSettings {
    List<String> getAutoDeleteModesNames();
    AutoDeleteMode getAutoDeleteMode();
    void saveAutoDeleteMode(AutoDeleteMode value);
    String[] getReadingModes();
    List<String> getReadingModesNames();
    /**
     * Returns an Int, while saveDefaultReadingMode takes a ReadMode.
     */
    int getDefaultReadingMode();
    void saveDefaultReadingMode(ReadMode value);
    boolean isUserLogged();
    boolean getEnableThumbnailNavigation();
    void saveEnableThumbnailNavigation(boolean value);
    boolean getDownloadUsingCellular();
    void saveDownloadUsingCellular(boolean value);
    boolean getAutomaticallyDownloadIssues();
    void saveAutomaticallyDownloadIssues(boolean value);
    boolean getHasAutoDownload();
    boolean getArticlePopupVisibility();
    void saveArticlePopupVisibility(boolean value);
    boolean isTextReadingModeEnable();
    boolean isPdfReadingModeEnable();
}
