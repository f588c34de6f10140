// Stub of the BSL compiler's environment annotations, which cannot be had here.
package com.e1c.g5rt.appengine.core.bsl.compiletime.environment;

/**
 * Аннотации методов BSL, задающие окружение.
 */
public final class EnvironmentAnnotations {

	/** Метод можно вызвать по имени. */
	public static final String CALLABLE = "Callable";

	private EnvironmentAnnotations() {
	}
}
