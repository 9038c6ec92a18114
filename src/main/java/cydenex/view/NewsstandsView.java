package cydenex.view;

import app.domain.model.NewsstandInfo;

import com.calnovo.baseapplication.common.presentation.common.view.ErrorView;
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView;

import java.util.List;

public interface NewsstandsView extends LoadingView, ErrorView {
    /**
     * currentCydenexId is the id of the row to mark as selected, or 0 when none is known.
     */
    void loadNewsstands(List<NewsstandInfo> newsstands, int currentCydenexId);
    void showCydenexChangedMessage();
}
