package com.calnovo.baseapplication.initialization.presentation.view;

import app.application.App;
import app.di.component.ApplicationComponent2;
import app.di.component.DaggerApplicationComponent2;
import app.di.module.AppServicesModule;
import app.di.module.ApplicationModule2;
import app.startup.presenter.ApplicationPresenter;

import javax.inject.Inject;

/**
 * The running application. On creation it builds the application's object graph, which every
 * screen reaches through getApplicationComponent(), and has its presenter run the start-up steps:
 * analytics, Branch, the reader SDK and the library sync service.
 */
public class CalnovoApplication extends App {

    @Inject
    ApplicationPresenter applicationPresenter;

    private ApplicationComponent2 applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationComponent = DaggerApplicationComponent2.builder()
                .applicationModule2(new ApplicationModule2(this))
                .appServicesModule(new AppServicesModule(this))
                .build();
        applicationComponent.inject(this);
        applicationPresenter.initialize();
    }

    /**
     * The application-wide component; set once onCreate has run.
     */
    public ApplicationComponent2 getApplicationComponent() {
        return applicationComponent;
    }
}
