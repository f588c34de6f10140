// Stub of the BSL engine's exception with fields, which cannot be had here.
package com.e1c.g5rt.xbsl.engine.runtime;

import java.util.Map;

/**
 * Исключение, у которого есть поля.
 */
public interface ExceptionWithFields {

	Map<String, Object> getFields();
}
