package com.quasavan.bidentime;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of App; it holds the singleton component, which the activity, fragment and receiver
 * component managers reach through the application.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
  /**
   * The component is built from this supplier on its first request, not here, with this
   * application as its context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_App.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Every call returns the one component the manager holds for the whole process.
    return componentManager.generatedComponent();
  }

  /**
   * The fields are filled before super.onCreate(), so App.onCreate() already sees them.
   */
  @Override
  public void onCreate() {
    ((App_GeneratedInjector) generatedComponent()).injectApp(UnsafeCasts.<App>unsafeCast(this));
    super.onCreate();
  }
}
