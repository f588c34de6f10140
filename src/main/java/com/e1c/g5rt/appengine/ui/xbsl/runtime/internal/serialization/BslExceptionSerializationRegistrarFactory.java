/*
 * Dagger-generated factory for BslExceptionSerializationRegistrar: get() draws a UiRuntime from
 * the provider and hands it to newInstance, which can call the package-private constructor because
 * it sits in the same package.
 */
package com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.serialization;

import com.e1c.g5rt.appengine.core.ui.runtime.UiRuntime;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BslExceptionSerializationRegistrarFactory implements Factory<BslExceptionSerializationRegistrar> {
  private final Provider<UiRuntime> uiRuntimeProvider;

  public BslExceptionSerializationRegistrarFactory(Provider<UiRuntime> uiRuntimeProvider) {
    this.uiRuntimeProvider = uiRuntimeProvider;
  }

  @Override
  public BslExceptionSerializationRegistrar get() {
    // The provider is asked on every call, so each get() returns a new registrar.
    return newInstance(uiRuntimeProvider.get());
  }

  public static BslExceptionSerializationRegistrarFactory create(Provider<UiRuntime> uiRuntimeProvider) {
    return new BslExceptionSerializationRegistrarFactory(uiRuntimeProvider);
  }

  public static BslExceptionSerializationRegistrar newInstance(UiRuntime uiRuntime) {
    return new BslExceptionSerializationRegistrar(uiRuntime);
  }
}
