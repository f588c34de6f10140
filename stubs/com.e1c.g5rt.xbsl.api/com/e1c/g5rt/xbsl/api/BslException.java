// Stub of the platform's BSL exception, which cannot be had here.
package com.e1c.g5rt.xbsl.api;

import com.e1c.g5rt.exceptions.model.ExceptionNature;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5Value;

import java.util.List;

/**
 * Исключение времени выполнения BSL: сообщение, причина, идентификатор ошибки и стек BSL.
 */
public abstract class BslException extends RuntimeException implements IG5Value {

	private final String errorId;
	private List<BslStackPart> exceptionStack = List.of();

	protected BslException(String message, Throwable cause, String id) {
		super(message, cause);
		this.errorId = id;
	}

	/**
	 * @return сообщение, как оно было передано
	 */
	public String getRawMessage() {
		return super.getMessage();
	}

	public String getErrorId() {
		return errorId;
	}

	public List<BslStackPart> getExceptionStack() {
		return exceptionStack;
	}

	public void setExceptionStack(List<BslStackPart> exceptionStack) {
		this.exceptionStack = exceptionStack;
	}

	/**
	 * @return для кого сообщения исключения; по умолчанию для всех
	 */
	public ExceptionNature getNature() {
		return ExceptionNature.FOR_ALL;
	}

	public String getMessageForEndUser() {
		return getRawMessage();
	}

	public String getMessageForSupportEngineer() {
		return getRawMessage();
	}

	@Override
	public abstract IG5Type getG5Type();
}
