// Stub of the BSL engine's structured exception, which cannot be had here.
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.xbsl.api.BslException;

import java.util.Map;

/**
 * Исключение типа, объявленного в приложении, с его полями.
 */
public class StructuredBslException extends BslException implements ExceptionWithFields {

	private final StructuredBslExceptionType type;
	private final Map<String, Object> fields;

	public StructuredBslException(String message, Throwable cause, String id, StructuredBslExceptionType type,
			Map<String, Object> fields) {
		super(message, cause, id);
		this.type = type;
		this.fields = fields;
	}

	@Override
	public StructuredBslExceptionType getG5Type() {
		return type;
	}

	@Override
	public Map<String, Object> getFields() {
		return fields;
	}
}
