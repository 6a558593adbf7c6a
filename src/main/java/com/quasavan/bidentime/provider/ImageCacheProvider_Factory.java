/*
 * Creates ImageCacheProvider objects with the no-argument constructor; the factory has no state,
 * so create hands every caller one shared factory.
 */
package com.quasavan.bidentime.provider;

import dagger.internal.Factory;

public final class ImageCacheProvider_Factory implements Factory<ImageCacheProvider> {
  @Override
  public ImageCacheProvider get() {
    return newInstance();
  }

  public static ImageCacheProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImageCacheProvider newInstance() {
    return new ImageCacheProvider();
  }

  /**
   * The holder builds the shared factory only when create first touches it, using the JVM's
   * one-time class initialization.
   */
  private static final class InstanceHolder {
    private static final ImageCacheProvider_Factory INSTANCE = new ImageCacheProvider_Factory();
  }
}
