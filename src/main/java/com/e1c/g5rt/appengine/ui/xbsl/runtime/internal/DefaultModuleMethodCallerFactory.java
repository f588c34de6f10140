/*
 * Builds DefaultModuleMethodCaller instances from three providers. get reads a ModuleLookup, an
 * RtMetadataSnapshot and a BslModuleProvider and passes them to newInstance, which calls the
 * package-private constructor. create only wraps the providers and does not read them.
 */
package com.e1c.g5rt.appengine.ui.xbsl.runtime.internal;

import com.e1c.g5rt.appengine.core.bsl.runtime.api.BslModuleProvider;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;
import com.e1c.g5rt.appengine.ui.xbsl.common.ModuleLookup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DefaultModuleMethodCallerFactory implements Factory<DefaultModuleMethodCaller> {
  private final Provider<ModuleLookup> moduleLookupProvider;

  private final Provider<RtMetadataSnapshot> metadataSnapshotProvider;

  private final Provider<BslModuleProvider> moduleProviderProvider;

  public DefaultModuleMethodCallerFactory(Provider<ModuleLookup> moduleLookupProvider,
      Provider<RtMetadataSnapshot> metadataSnapshotProvider,
      Provider<BslModuleProvider> moduleProviderProvider) {
    this.moduleLookupProvider = moduleLookupProvider;
    this.metadataSnapshotProvider = metadataSnapshotProvider;
    this.moduleProviderProvider = moduleProviderProvider;
  }

  @Override
  public DefaultModuleMethodCaller get() {
    // The providers are read on every get, in constructor argument order, and each call returns a
    // new caller object.
    return newInstance(moduleLookupProvider.get(), metadataSnapshotProvider.get(), moduleProviderProvider.get());
  }

  public static DefaultModuleMethodCallerFactory create(Provider<ModuleLookup> moduleLookupProvider,
      Provider<RtMetadataSnapshot> metadataSnapshotProvider,
      Provider<BslModuleProvider> moduleProviderProvider) {
    return new DefaultModuleMethodCallerFactory(moduleLookupProvider, metadataSnapshotProvider, moduleProviderProvider);
  }

  /**
   * Public so that code outside the package can build the caller, whose constructor is
   * package-private.
   */
  public static DefaultModuleMethodCaller newInstance(ModuleLookup moduleLookup,
      RtMetadataSnapshot metadataSnapshot, BslModuleProvider moduleProvider) {
    return new DefaultModuleMethodCaller(moduleLookup, metadataSnapshot, moduleProvider);
  }
}
