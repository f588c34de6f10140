// Stub of the platform's UI runtime, which cannot be had here.
package com.e1c.g5rt.appengine.core.ui.runtime;

import com.e1c.g5rt.types.G5TypeSpec;

/**
 * Среда выполнения UI.
 */
public interface UiRuntime {

	boolean isKnownType(G5TypeSpec typeSpec);
}
