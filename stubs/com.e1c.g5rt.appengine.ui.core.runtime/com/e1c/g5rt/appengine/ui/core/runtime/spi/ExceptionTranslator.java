// Stub of the UI runtime's exception translator SPI, which cannot be had here.
package com.e1c.g5rt.appengine.ui.core.runtime.spi;

/**
 * Переводит исключение сервера в то, которое может знать UI.
 */
public interface ExceptionTranslator {

	boolean canHandle(Exception exception);

	/** Вызывается, только если {@link #canHandle(Exception)} вернул true. */
	Exception translate(Exception exception);
}
