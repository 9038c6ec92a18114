package cydenex.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.domain.model.NewsstandInfo;
import app.ui.util.UiUtilsKt;
import app.navigation.StringUtils2;

import com.audiencemedia.app5860.R;
import com.calnovo.baseapplication.common.presentation.settings.view.adapter.holder.InternationalStoresViewHolder;

import java.util.List;

/**
 * One row per cydenex. Only the row whose id equals mCurrentCydenexId is checked.
 */
public class InternationalStoresAdapter extends RecyclerView.Adapter<InternationalStoresViewHolder> {

    private List<NewsstandInfo> mDataset;
    private OnCydenexClickListener mListener;
    private Context mContext;
    private int mCurrentCydenexId;

    public interface OnCydenexClickListener {
        void onClickCydenex(NewsstandInfo cydenex);
    }

    public InternationalStoresAdapter(Context context, List<NewsstandInfo> dataset, int currentCydenexId,
                                      OnCydenexClickListener listener) {
        mDataset = dataset;
        mContext = context;
        mCurrentCydenexId = currentCydenexId;
        mListener = listener;
    }

    @Override
    public InternationalStoresViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InternationalStoresViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.international_stores_recycler_item, parent, false));
    }

    // Takes the country part of a locale code such as "en_US"
    private String getCountryCodeFromLocale(NewsstandInfo cydenex) {
        String localeCode = cydenex.getLocaleCode();
        // With no underscore the country code is empty. With several, only the second segment is
        // used.
        return localeCode.contains("_") ? localeCode.split("_")[1] : "";
    }

    @Override
    public void onBindViewHolder(InternationalStoresViewHolder holder, int position) {
        NewsstandInfo cydenex = mDataset.get(position);
        holder.tvCydenexCountryName
                .setText(!StringUtils2.isEmptyOrNull(cydenex.getName()) ? cydenex.getName() : "");
        String countryCode = getCountryCodeFromLocale(cydenex);
        holder.ivCountryIcon.setImageResource(UiUtilsKt.getCountryImageResource(mContext, countryCode));

        // Registered before setChecked, so the initial check state also sets the text color for
        // this row.
        holder.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int color = ContextCompat.getColor(mContext,
                    isChecked ? R.color.colorAccentNeutral : R.color.secondary_text);
            holder.tvCydenexCountryName.setTextColor(color);
        });

        holder.radioButton.setChecked(cydenex.getCydenexId() == mCurrentCydenexId);

        holder.itemView.setOnClickListener(v -> {
            // Tapping the current cydenex does nothing. The id is stored before the callback, so
            // repeated taps on the same row fire the listener only once.
            if (cydenex.getCydenexId() != mCurrentCydenexId) {
                setCurrentCydenexId(cydenex.getCydenexId());
                mListener.onClickCydenex(cydenex);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Stores the id and rebinds the rows, so only the row of that id stays checked.
     */
    public void setCurrentCydenexId(int cydenexId) {
        mCurrentCydenexId = cydenexId;
        notifyDataSetChanged();
    }
}
