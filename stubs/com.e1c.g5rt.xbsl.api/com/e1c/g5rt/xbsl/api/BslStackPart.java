// Stub of the platform's BSL stack frame, which cannot be had here.
package com.e1c.g5rt.xbsl.api;

/**
 * Кадр стека BSL.
 */
public final class BslStackPart {

	public final String moduleName;
	public final String methodName;
	public final int lineNumber;

	public BslStackPart(String moduleName, String methodName, int lineNumber) {
		this.moduleName = moduleName;
		this.methodName = methodName;
		this.lineNumber = lineNumber;
	}
}
