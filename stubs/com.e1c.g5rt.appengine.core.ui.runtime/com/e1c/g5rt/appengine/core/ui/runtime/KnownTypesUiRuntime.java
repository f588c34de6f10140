// Plain stand-in for the platform's UI runtime, which is not rebuilt here: it knows the types it is
// given and no others.
package com.e1c.g5rt.appengine.core.ui.runtime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;

import java.util.Set;

public final class KnownTypesUiRuntime implements UiRuntime, G5TypeChecker {

	private final Set<IG5Type> knownTypes;

	public KnownTypesUiRuntime(IG5Type... knownTypes) {
		this.knownTypes = Set.of(knownTypes);
	}

	@Override
	public boolean isKnown(IG5Type type) {
		return knownTypes.contains(type);
	}

	@Override
	public boolean isKnownType(G5TypeSpec typeSpec) {
		return knownTypes.contains(typeSpec);
	}
}
