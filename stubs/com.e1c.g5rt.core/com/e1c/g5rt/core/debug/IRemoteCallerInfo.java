// Stub of the platform's remote caller info, which cannot be had here.
package com.e1c.g5rt.core.debug;

/**
 * Идентификатор и стейт отладки вызывающей стороны.
 */
public interface IRemoteCallerInfo {

	/** Нет вызывающей стороны: ни идентификатора, ни стейта. */
	IRemoteCallerInfo NO_CALLER = new IRemoteCallerInfo() {
		@Override
		public String id() {
			return null;
		}

		@Override
		public String debugState() {
			return null;
		}
	};

	String id();

	String debugState();
}
