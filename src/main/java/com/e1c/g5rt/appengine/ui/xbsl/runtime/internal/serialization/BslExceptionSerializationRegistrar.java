/*
 * Registers one serializer for BSL exceptions with the serialization builder. It passes two
 * predicates to a single registration call, together with the shared BslExceptionSerializer
 * instance. The first accepts G5 type specs that derive from the base exception type and that the
 * UI runtime knows. The second accepts any Java class assignable to BslException.
 */
package com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.serialization;

import com.e1c.g5rt.appengine.core.runtime.spi.SerializationSupportContributor;
import com.e1c.g5rt.appengine.core.ui.runtime.UiRuntime;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.serialization.subsidiary.BslExceptionSerializer;
import com.e1c.g5rt.serialization.G5TypesSerializationSupportProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.xbsl.api.BslException;

import java8.util.function.Predicate;

import javax.inject.Inject;

public final class BslExceptionSerializationRegistrar implements SerializationSupportContributor {

	private final UiRuntime uiRuntime;

	@Inject
	BslExceptionSerializationRegistrar(UiRuntime uiRuntime) {
		this.uiRuntime = uiRuntime;
	}
	
	@Override
	public void registerSerialization(G5TypesSerializationSupportProvider.Builder typesSerializationSupportBuilder) {
		Predicate<G5TypeSpec> mainTypePredicate = this::isSerializableException;
		Predicate<Class<?>> typePredicate = BslException.class::isAssignableFrom;
		
		typesSerializationSupportBuilder.registerSupportForTypesByPredicate(mainTypePredicate, typePredicate, BslExceptionSerializer.INSTANCE);
	}
	
	private boolean isSerializableException(G5TypeSpec mainTypeSpec) {
		// The base-type check runs first, and because of the short-circuit && the runtime lookup
		// is made only for exception types.
		return mainTypeSpec.hasBaseWithSpec(ExceptionG5Type.INSTANCE) && uiRuntime.isKnownType(mainTypeSpec);
	}
	
}
