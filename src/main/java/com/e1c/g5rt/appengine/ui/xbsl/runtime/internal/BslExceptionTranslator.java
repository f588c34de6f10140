/*
 * Rebuilds BSL exceptions for the UI side: canHandle accepts only BslException, and translate
 * walks the cause and the suppressed BslExceptions depth first. A G5 type that the injected
 * G5TypeChecker knows keeps the original object, or becomes a GhostBslException when something
 * beneath it changed. An unknown type becomes a BslServerException holding the type signature and
 * only the messages its nature permits.
 */
package com.e1c.g5rt.appengine.ui.xbsl.runtime.internal;

import com.e1c.g5rt.appengine.core.ui.runtime.G5TypeChecker;
import com.e1c.g5rt.appengine.ui.core.runtime.spi.ExceptionTranslator;
import com.e1c.g5rt.exceptions.model.ExceptionNature;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.BslException;
import com.e1c.g5rt.xbsl.engine.runtime.ExceptionWithFields;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Трансляция исключений времени выполнения BSL.
 */
public final class BslExceptionTranslator implements ExceptionTranslator {

	private final G5TypeChecker typeChecker;

	/**
	 * Конструктор.
	 *
	 * @param typeChecker проверка типов G5
	 */
	@Inject
	BslExceptionTranslator(G5TypeChecker typeChecker) {
		this.typeChecker = typeChecker;
	}

	@Override
	public boolean canHandle(Exception exception) {
		return exception instanceof BslException;
	}

	@Override
	public Exception translate(Exception exception) {
		// Relies on canHandle having returned true first.
		return convertException((BslException)exception);
	}

	private BslException convertException(BslException value) {
		BslException causeException;
		boolean isChanged;

		if (value.getCause() instanceof BslException) {
			causeException = convertException((BslException)value.getCause());
			isChanged = causeException != value.getCause();
		} else {
			// A non-BSL cause is not carried over: any exception rebuilt here gets a null cause.
			causeException = null;
			isChanged = false;
		}

		List<BslException> suppressed = new ArrayList<>(value.getSuppressed().length);
		for (Throwable exception : value.getSuppressed()) {
			if (exception instanceof BslException) {
				BslException convertedSuppressed = convertException((BslException)exception);
				if (convertedSuppressed != exception) {
					isChanged = true;
				}
				suppressed.add(convertedSuppressed);
			}
		}

		// известный тип сохраняется, остальные заменяются серверным исключением
		BslException convertedException;
		if (typeChecker.isKnown(value.getG5Type())) {
			// Nothing changed beneath, so the same object is returned, which lets the parent's
			// identity checks see no change.
			if (!isChanged) {
				convertedException = value;
			} else if (value instanceof ExceptionWithFields) {
				convertedException = new GhostBslException(value.getRawMessage(), causeException,
						value.getErrorId(), value.getG5Type(), ((ExceptionWithFields)value).getFields());
			} else {
				convertedException = new GhostBslException(value.getRawMessage(), causeException,
						value.getErrorId(), value.getG5Type());
			}
		} else {
			// Example: a nature that FOR_END_USER includes but FOR_SUPPORT_ENGINEER does not keeps
			// only the end-user message; the other is null, so BslServerException falls back to
			// the base message.
			String messageForEndUser = ExceptionNature.FOR_END_USER.includes(value.getNature())
					? value.getMessageForEndUser()
					: null;
			String messageForSupportEng = ExceptionNature.FOR_SUPPORT_ENGINEER.includes(value.getNature())
					? value.getMessageForSupportEngineer()
					: null;
			convertedException = new BslServerException(value.getRawMessage(), causeException,
					value.getErrorId(), value.getG5Type().getSignature(LangAlias.DEFAULT),
					value.getNature(), messageForEndUser, messageForSupportEng);
		}

		if (!value.getExceptionStack().isEmpty() && convertedException.getExceptionStack().isEmpty()) {
			convertedException.setExceptionStack(value.getExceptionStack());
		}

		// Only a new exception needs the suppressed entries; the original still has its own.
		if (convertedException != value) {
			for (BslException exception : suppressed) {
				convertedException.addSuppressed(exception);
			}
		}

		return convertedException;
	}

}
