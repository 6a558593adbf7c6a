/*
 * Declares one method through which a component fills an AlarmReceiver's injected fields.
 */
package com.quasavan.bidentime.schedule;

public interface AlarmReceiver_GeneratedInjector {
  void injectAlarmReceiver(AlarmReceiver alarmReceiver);
}
