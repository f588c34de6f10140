// Stub of the UI runtime's type checker, which cannot be had here.
package com.e1c.g5rt.appengine.core.ui.runtime;

import com.e1c.g5rt.types.IG5Type;

/**
 * Проверка, знает ли UI тип.
 */
public interface G5TypeChecker {

	boolean isKnown(IG5Type type);
}
