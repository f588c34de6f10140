// Stub of the platform's base exception type, which cannot be had here.
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5TypeSpec;

/**
 * Базовый тип всех исключений.
 */
public final class ExceptionG5Type extends G5TypeSpec {

	public static final ExceptionG5Type INSTANCE = new ExceptionG5Type();

	private ExceptionG5Type() {
		super("Exception", null);
	}
}
