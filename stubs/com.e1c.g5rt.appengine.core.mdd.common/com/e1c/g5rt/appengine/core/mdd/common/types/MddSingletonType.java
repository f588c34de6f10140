// Stub of the platform's singleton metadata type, which cannot be had here.
package com.e1c.g5rt.appengine.core.mdd.common.types;

import com.e1c.g5rt.appengine.core.rtmetadata.api.EnvironmentKind;
import com.e1c.g5rt.types.G5SingletonType;

/**
 * Тип элемента приложения с единственным экземпляром.
 */
public class MddSingletonType extends MddType implements G5SingletonType {

	public MddSingletonType(String name, EnvironmentKind environmentKind) {
		super(name, environmentKind);
	}
}
