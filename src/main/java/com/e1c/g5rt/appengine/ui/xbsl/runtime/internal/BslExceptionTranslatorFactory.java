/*
 * Builds BslExceptionTranslator instances: get reads a G5TypeChecker from the provider and passes
 * it to newInstance, while create only wraps the provider.
 */
package com.e1c.g5rt.appengine.ui.xbsl.runtime.internal;

import com.e1c.g5rt.appengine.core.ui.runtime.G5TypeChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BslExceptionTranslatorFactory implements Factory<BslExceptionTranslator> {
  private final Provider<G5TypeChecker> typeCheckerProvider;

  public BslExceptionTranslatorFactory(Provider<G5TypeChecker> typeCheckerProvider) {
    this.typeCheckerProvider = typeCheckerProvider;
  }

  @Override
  public BslExceptionTranslator get() {
    // The provider is read on every call, and each call returns a new translator object.
    return newInstance(typeCheckerProvider.get());
  }

  public static BslExceptionTranslatorFactory create(Provider<G5TypeChecker> typeCheckerProvider) {
    return new BslExceptionTranslatorFactory(typeCheckerProvider);
  }

  public static BslExceptionTranslator newInstance(G5TypeChecker typeChecker) {
    // Public so that code outside the package can build the translator, whose constructor is
    // package-private.
    return new BslExceptionTranslator(typeChecker);
  }
}
