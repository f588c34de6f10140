// Stub of the BSL engine's module provider, which cannot be had here.
package com.e1c.g5rt.appengine.core.bsl.runtime.api;

import com.e1c.g5rt.appengine.core.mdd.common.types.MddSingletonType;
import com.e1c.g5rt.appengine.core.mdd.common.types.MddType;

import java.util.List;

/**
 * Модули BSL элементов приложения.
 */
public interface BslModuleProvider {

	/** @return модули единственного экземпляра типа */
	List<BslModule> getSingletonModules(MddSingletonType type);

	/** @return все модули типа */
	List<BslModule> getModules(MddType type);
}
