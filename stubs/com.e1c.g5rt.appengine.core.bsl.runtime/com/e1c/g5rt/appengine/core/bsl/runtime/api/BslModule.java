// Stub of the BSL engine's module, which cannot be had here.
package com.e1c.g5rt.appengine.core.bsl.runtime.api;

/**
 * Модуль BSL. Методы ищутся по имени и числу параметров; null, если метода нет.
 */
public interface BslModule {

	/** Ищет метод в самом модуле. */
	BslMethod findMethod(String name, Object[] parameters);

	/** Ищет метод в самом модуле и в модулях, видимых из него. */
	BslMethod findMethodEverywhere(String name, Object[] parameters);
}
