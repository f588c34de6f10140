// Stub of the platform's process under debug, which cannot be had here.
package com.e1c.g5rt.core.debug;

public interface IProcessUnderDebug {

	/** Как завершился отлаживаемый вызов. */
	enum ExitReason {
		COMPLETED,
		EXCEPTION
	}
}
