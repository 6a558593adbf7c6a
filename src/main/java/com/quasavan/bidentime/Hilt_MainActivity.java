package com.quasavan.bidentime;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of MainActivity; the fields are filled once when the context becomes available, which is
 * at the start of super.onCreate, so MainActivity.onCreate can use them right after that call.
 */
public abstract class Hilt_MainActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private ActivityComponentManager componentManager;

  /**
   * Keeps the fields from being filled twice if the context-available listener runs again on this
   * instance.
   */
  private boolean injected = false;

  protected Hilt_MainActivity() {
    super();
    // Registered in the constructor so it is in place before onCreate hands out the context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Created on first use rather than in the constructor, because the manager reaches the
   * activity's view model store, which exists only once the activity is attached.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = new ActivityComponentManager(this);
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Goes through componentManager() so the manager exists before the component is asked for.
    return componentManager().generatedComponent();
  }

  private void inject() {
    if (!injected) {
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
      injected = true;
    }
  }
}
