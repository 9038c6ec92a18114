package com.calnovo.baseapplication.common.presentation.common.view.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import app.di.component.ApplicationComponent2;
import app.injection.module.ActivityModule2;

import com.audiencemedia.app5860.R;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;

/**
 * Base of the app's activities. It gives them what their Dagger components are built from (the
 * application's component and a module for this activity) and a full-screen error view.
 *
 * <p>The error view is the empty-state layout of a ViewStub in the activity's layout: an image
 * (R.id.empty_state_view_image_iv), a message (R.id.empty_state_view_message_tv) and a retry button
 * (R.id.empty_state_view_cta_b). The stub is inflated the first time an error is shown; later
 * errors reuse the inflated view.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Log tag: the simple name of the concrete activity.
     */
    protected final String TAG = getClass().getSimpleName();

    private ActivityModule2 activityModule;
    private View errorView;

    public ApplicationComponent2 getApplicationComponent() {
        return ((CalnovoApplication) getApplication()).getApplicationComponent();
    }

    /**
     * The module that hands this activity to the screen's component; one instance per activity.
     */
    public ActivityModule2 getActivityModule() {
        if (activityModule == null) {
            activityModule = new ActivityModule2(this);
        }
        return activityModule;
    }

    public void showUnexpectedErrorView(ViewStub viewStub, View.OnClickListener onClickListener) {
        showErrorViewWith(R.string.unexpected_error, R.drawable.empty_state_error_generic,
                onClickListener, viewStub);
    }

    public void showNetworkErrorView(@Nullable ViewStub viewStub, View.OnClickListener onClickListener) {
        showErrorViewWith(R.string.connection_error_message, R.drawable.empty_state_no_connection,
                onClickListener, viewStub);
    }

    /**
     * Shows the error view with the given message and image; the button calls the listener. With
     * no stub and no error view inflated before, nothing is shown.
     */
    public void showErrorViewWith(@StringRes int messageRes, @DrawableRes int imageRes,
                                  View.OnClickListener onClickListener, @Nullable ViewStub viewStub) {
        if (viewStub != null && viewStub.getParent() != null) {
            errorView = viewStub.inflate();
        }
        if (errorView == null) {
            return;
        }
        errorView.setVisibility(View.VISIBLE);
        Button button = errorView.findViewById(R.id.empty_state_view_cta_b);
        if (button != null) {
            button.setOnClickListener(onClickListener);
        }
        ImageView image = errorView.findViewById(R.id.empty_state_view_image_iv);
        if (image != null) {
            image.setImageResource(imageRes);
        }
        TextView message = errorView.findViewById(R.id.empty_state_view_message_tv);
        if (message != null) {
            message.setText(messageRes);
        }
    }

    public void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }
}
