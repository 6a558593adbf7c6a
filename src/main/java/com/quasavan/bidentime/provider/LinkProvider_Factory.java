/*
 * Creates LinkProvider objects with the no-argument constructor, through one shared, stateless
 * factory.
 */
package com.quasavan.bidentime.provider;

import dagger.internal.Factory;

public final class LinkProvider_Factory implements Factory<LinkProvider> {
  @Override
  public LinkProvider get() {
    // Each get builds a new LinkProvider; only the factory is shared, not what it returns.
    return newInstance();
  }

  public static LinkProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LinkProvider newInstance() {
    return new LinkProvider();
  }

  private static final class InstanceHolder {
    private static final LinkProvider_Factory INSTANCE = new LinkProvider_Factory();
  }
}
