package app.di.component;

import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;

/**
 * Dagger activity component for {@link HomeActivity}
 */
public interface HomeActivityComponent {

    static HomeComponent.Builder builder() {
        return HomeComponent.builder();
    }

    /**
     * Inject {@link HomeActivity}
     *
     * @param homeActivity instance
     */
    void inject(HomeActivity homeActivity);
}
