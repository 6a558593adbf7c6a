/*
 * Declares one method through which a component fills a DeviceBootReceiver's injected fields.
 */
package com.quasavan.bidentime.schedule;

public interface DeviceBootReceiver_GeneratedInjector {
  void injectDeviceBootReceiver(DeviceBootReceiver deviceBootReceiver);
}
