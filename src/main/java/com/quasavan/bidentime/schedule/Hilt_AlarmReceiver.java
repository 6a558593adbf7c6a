package com.quasavan.bidentime.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of AlarmReceiver; its onReceive must be called first by the subclass's, since that is where the
 * fields are filled from the singleton component, once per receiver instance.
 */
public abstract class Hilt_AlarmReceiver extends BroadcastReceiver {
  private boolean injected = false;

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      ((AlarmReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectAlarmReceiver(UnsafeCasts.<AlarmReceiver>unsafeCast(this));
      // Set only after the call returns, so an injection that throws is tried again on the next
      // broadcast.
      injected = true;
    }
  }
}
