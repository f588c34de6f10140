// Stub of the BSL engine's method, which cannot be had here.
package com.e1c.g5rt.appengine.core.bsl.runtime.api;

import java.util.Set;

/**
 * Метод модуля BSL.
 */
public interface BslMethod {

	Object invoke(Object[] parameters);

	/** @return имена аннотаций метода */
	Set<String> getAnnotations();
}
