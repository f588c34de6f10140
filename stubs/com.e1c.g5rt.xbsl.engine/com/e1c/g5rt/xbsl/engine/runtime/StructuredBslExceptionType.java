// Stub of the BSL engine's structured exception type, which cannot be had here.
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ExceptionG5Type;

/**
 * Тип исключения, объявленный в приложении.
 */
public class StructuredBslExceptionType extends G5TypeSpec {

	public StructuredBslExceptionType(String name) {
		super(name, ExceptionG5Type.INSTANCE);
	}
}
