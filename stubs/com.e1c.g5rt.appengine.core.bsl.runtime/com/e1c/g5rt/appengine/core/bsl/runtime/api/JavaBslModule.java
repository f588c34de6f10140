// Plain stand-in for a module of the platform's BSL engine, which is not rebuilt here: its methods are
// Java functions with their annotations.
package com.e1c.g5rt.appengine.core.bsl.runtime.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public final class JavaBslModule implements BslModule {

	private final Map<String, BslMethod> methods = new HashMap<>();
	private final List<BslModule> visibleModules;

	/**
	 * @param visibleModules модули, в которых еще ищет {@link #findMethodEverywhere}
	 */
	public JavaBslModule(BslModule... visibleModules) {
		this.visibleModules = List.of(visibleModules);
	}

	public JavaBslModule method(String name, int parameterCount, Function<Object[], Object> body, String... annotations) {
		methods.put(name + '/' + parameterCount, new JavaMethod(body, Set.of(annotations)));
		return this;
	}

	@Override
	public BslMethod findMethod(String name, Object[] parameters) {
		return methods.get(name + '/' + parameters.length);
	}

	@Override
	public BslMethod findMethodEverywhere(String name, Object[] parameters) {
		BslMethod method = findMethod(name, parameters);
		for (int i = 0; method == null && i < visibleModules.size(); i++) {
			method = visibleModules.get(i).findMethod(name, parameters);
		}
		return method;
	}

	private record JavaMethod(Function<Object[], Object> body, Set<String> annotations) implements BslMethod {

		@Override
		public Object invoke(Object[] parameters) {
			return body.apply(parameters);
		}

		@Override
		public Set<String> getAnnotations() {
			return annotations;
		}
	}
}
