// Stub of the UI's own types, which cannot be had here.
package com.e1c.g5rt.appengine.ui.core.common.types;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ExceptionG5Type;

/**
 * Типы, которые UI знает сам.
 */
public final class UiTypes {

	/** Исключение сервера, тип которого UI не знает. */
	public static final G5TypeSpec SERVER_EXCEPTION_TYPE = new G5TypeSpec("ServerException", ExceptionG5Type.INSTANCE);

	private UiTypes() {
	}
}
