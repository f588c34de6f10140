// Stub of the platform's serialization support registry, which cannot be had here.
package com.e1c.g5rt.serialization;

import com.e1c.g5rt.types.G5TypeSpec;

import java.util.ArrayList;
import java.util.List;

import java8.util.function.Predicate;

/**
 * Поддержки сериализации, выбираемые по предикатам: по типу при чтении, по Java классу при записи.
 * The first registered support that matches wins.
 */
public final class G5TypesSerializationSupportProvider {

	private final List<Registration> registrations;

	private G5TypesSerializationSupportProvider(List<Registration> registrations) {
		this.registrations = registrations;
	}

	public static Builder builder() {
		return new Builder();
	}

	ISerializationSupport<Object> findForType(G5TypeSpec type) {
		return registrations.stream().filter(r -> r.typePredicate.test(type)).map(Registration::support).findFirst()
				.orElse(null);
	}

	ISerializationSupport<Object> findForJavaClass(Class<?> javaClass) {
		return registrations.stream().filter(r -> r.javaClassPredicate.test(javaClass)).map(Registration::support)
				.findFirst().orElse(null);
	}

	private record Registration(Predicate<G5TypeSpec> typePredicate, Predicate<Class<?>> javaClassPredicate,
			ISerializationSupport<Object> support) {
	}

	/** Собирает поддержки сериализации. */
	public static final class Builder {

		private final List<Registration> registrations = new ArrayList<>();

		@SuppressWarnings("unchecked")
		public void registerSupportForTypesByPredicate(Predicate<G5TypeSpec> typePredicate,
				Predicate<Class<?>> javaClassPredicate, ISerializationSupport<?> support) {
			registrations.add(new Registration(typePredicate, javaClassPredicate, (ISerializationSupport<Object>)support));
		}

		public G5TypesSerializationSupportProvider build() {
			return new G5TypesSerializationSupportProvider(List.copyOf(registrations));
		}
	}
}
