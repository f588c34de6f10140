// Stub of the platform's metadata type, which cannot be had here.
package com.e1c.g5rt.appengine.core.mdd.common.types;

import com.e1c.g5rt.appengine.core.rtmetadata.api.EnvironmentKind;
import com.e1c.g5rt.types.G5TypeSpec;

/**
 * Тип элемента приложения и окружение, в котором он выполняется.
 */
public class MddType extends G5TypeSpec {

	private final EnvironmentKind environmentKind;

	public MddType(String name, EnvironmentKind environmentKind) {
		super(name, null);
		this.environmentKind = environmentKind;
	}

	public EnvironmentKind getEnvironmentKind() {
		return environmentKind;
	}
}
