// Stub of the platform's module info, which cannot be had here.
package com.e1c.g5rt.appengine.ui.xbsl.common;

import com.e1c.g5rt.appengine.core.mdd.common.types.MddType;

/**
 * Тип модуля и доступен ли он.
 */
public final class ModuleInfo {

	private final MddType type;
	private final boolean available;

	public ModuleInfo(MddType type, boolean available) {
		this.type = type;
		this.available = available;
	}

	public MddType getType() {
		return type;
	}

	public boolean isAvailable() {
		return available;
	}
}
