package com.quasavan.bidentime.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of DoorFragment; the fields are filled the first time the fragment is attached, from a
 * fragment component under its activity's, before DoorFragment's onCreate runs.
 */
public abstract class Hilt_DoorFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * The manager is made with the fragment, but it can build the component only once the fragment
   * is attached.
   */
  private final FragmentComponentManager componentManager = new FragmentComponentManager(this);

  private boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach comes first so the fragment has a host when its component is first requested.
    super.onAttach(context);
    // A detached and re-attached instance keeps the fields it got the first time.
    if (!injected) {
      ((DoorFragment_GeneratedInjector) generatedComponent()).injectDoorFragment(UnsafeCasts.<DoorFragment>unsafeCast(this));
      injected = true;
    }
  }
}
