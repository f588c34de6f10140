package com.e1c.g5rt.appengine.ui.xbsl.runtime;

import com.e1c.g5rt.core.debug.IProcessUnderDebug;
import com.e1c.g5rt.serialization.G5Module;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Структура данных с результатом выполнения и причиной завершения отладки.
 */
public final class DebugRunResult {

	/**
	 * Written as a typed value through G5Module so the receiving side can restore the runtime type
	 * of the result.
	 */
	@JsonProperty("result")
	@JsonSerialize(using = G5Module.SerializeTypedValue.class)
	private Object result;

	@JsonProperty("debugExitReason")
	private IProcessUnderDebug.ExitReason exitReason;

	/**
	 * Конструктор
	 *
	 * @param result результат вызова
	 * @param exitReason причина завершения отладки
	 */
	public DebugRunResult(Object result, IProcessUnderDebug.ExitReason exitReason) {
		// Both values are stored as given, with no checks; serialization reads them directly from
		// the fields.
		this.result = result;
		this.exitReason = exitReason;
	}

	/**
	 * @return результат выполнения
	 */
	public Object getResult() {
		return result;
	}

	/**
	 * @return reason для завершения дебага
	 */
	public IProcessUnderDebug.ExitReason getExitReason() {
		return exitReason;
	}

}
