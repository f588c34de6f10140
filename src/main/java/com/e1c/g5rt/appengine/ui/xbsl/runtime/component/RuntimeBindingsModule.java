package com.e1c.g5rt.appengine.ui.xbsl.runtime.component;

import com.e1c.g5rt.appengine.core.runtime.api.RuntimeScope;
import com.e1c.g5rt.appengine.core.runtime.spi.SerializationSupportContributor;
import com.e1c.g5rt.appengine.ui.core.runtime.spi.ExceptionTranslator;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.ModuleMethodCaller;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.BslExceptionTranslator;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.DefaultModuleMethodCaller;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.serialization.BslExceptionSerializationRegistrar;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoSet;

/**
 * Модуль DI, описывающий связки для компоненты.
 */
@Module
public interface RuntimeBindingsModule {

	/** Бинд {@link ModuleMethodCaller} */
	@RuntimeScope
	@Binds
	ModuleMethodCaller bindModuleMethodCaller(DefaultModuleMethodCaller callerService);

	/** Бинд {@link SerializationSupportContributor} для сериализации BSL исключений */
	@RuntimeScope
	@Binds
	@IntoSet
	SerializationSupportContributor bindSerializationRegistrar(BslExceptionSerializationRegistrar registrar);

	/** Бинд {@link ExceptionTranslator} для трансляции BSL исключений */
	@RuntimeScope
	@Binds
	@IntoSet
	ExceptionTranslator bindExceptionTranslatorSpi(BslExceptionTranslator spi);

}
