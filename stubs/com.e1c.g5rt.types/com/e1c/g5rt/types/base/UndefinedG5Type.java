// Stub of the platform's undefined type, which cannot be had here.
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5TypeSpec;

/**
 * Тип "Неопределено".
 */
public final class UndefinedG5Type extends G5TypeSpec {

	public static final UndefinedG5Type INSTANCE = new UndefinedG5Type();

	private UndefinedG5Type() {
		super("Undefined", null);
	}

	/** Единственное значение типа. */
	public static final class UndefinedValue {

		public static final UndefinedValue INSTANCE = new UndefinedValue();

		private UndefinedValue() {
		}
	}
}
