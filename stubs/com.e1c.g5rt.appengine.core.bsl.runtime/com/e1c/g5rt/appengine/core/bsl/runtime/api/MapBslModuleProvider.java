// Plain stand-in for the platform's BSL module provider, which is not rebuilt here: it answers from the
// modules it was given.
package com.e1c.g5rt.appengine.core.bsl.runtime.api;

import com.e1c.g5rt.appengine.core.mdd.common.types.MddSingletonType;
import com.e1c.g5rt.appengine.core.mdd.common.types.MddType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MapBslModuleProvider implements BslModuleProvider {

	private final Map<MddType, List<BslModule>> singletonModules = new HashMap<>();
	private final Map<MddType, List<BslModule>> modules = new HashMap<>();

	public MapBslModuleProvider singletonModules(MddSingletonType type, BslModule... typeModules) {
		singletonModules.put(type, List.of(typeModules));
		return this;
	}

	public MapBslModuleProvider modules(MddType type, BslModule... typeModules) {
		modules.put(type, List.of(typeModules));
		return this;
	}

	@Override
	public List<BslModule> getSingletonModules(MddSingletonType type) {
		return singletonModules.getOrDefault(type, List.of());
	}

	@Override
	public List<BslModule> getModules(MddType type) {
		return modules.getOrDefault(type, List.of());
	}
}
