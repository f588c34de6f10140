package com.e1c.g5rt.appengine.ui.xbsl.runtime.internal;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appengine.ui.core.common.types.UiTypes;
import com.e1c.g5rt.exceptions.model.ExceptionNature;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.BslException;
import com.google.common.base.Strings;

/**
 * Серверное исключение.
 */
public final class BslServerException extends BslException {

	/**
	 * G5 type signature of the replaced exception, kept as text because the translator creates
	 * this class only for types the type checker does not know.
	 */
	private final String serverTypeName;
	private final ExceptionNature nature;
	/**
	 * Null when the exception nature does not include the end-user audience.
	 */
	@Nullable
	private final String messageForEndUser;
	@Nullable
	private final String messageForSupportEngineer;

	/**
	 * Конструктор серверного исключения.
	 *
	 * @param message - сообщение
	 * @param cause - причина
	 * @param id - идентификатор исключения
	 * @param serverTypeName - имя исключения на сервере
	 * @param nature - нейчер исключения
	 * @param messageForEndUser - сообщение для пользователя
	 * @param messageForSupportEngineer - сообщение для инженера поддержки
	 */
	public BslServerException(String message, Throwable cause, String id, String serverTypeName, ExceptionNature nature,
			@Nullable String messageForEndUser, @Nullable String messageForSupportEngineer) {
		super(message, cause, id);
		this.serverTypeName = serverTypeName;
		this.nature = nature;
		this.messageForEndUser = messageForEndUser;
		this.messageForSupportEngineer = messageForSupportEngineer;
	}

	@Override
	public IG5Type getG5Type() {
		// Always reports the server exception UI type, whatever serverTypeName holds.
		return UiTypes.SERVER_EXCEPTION_TYPE;
	}

	/**
	 * @return имя исключения на сервере
	 */
	public String getServerTypeName() {
		return serverTypeName;
	}

	@Override
	public ExceptionNature getNature() {
		return nature;
	}

	@Override
	public String getMessageForSupportEngineer() {
		// A null or empty stored message falls back to the base class text, so an empty string
		// never replaces it.
		if (Strings.isNullOrEmpty(messageForSupportEngineer)) {
			return super.getMessageForSupportEngineer();
		}
		return messageForSupportEngineer;
	}

	@Override
	public String getMessageForEndUser() {
		if (Strings.isNullOrEmpty(messageForEndUser)) {
			return super.getMessageForEndUser();
		}
		return messageForEndUser;
	}

}
