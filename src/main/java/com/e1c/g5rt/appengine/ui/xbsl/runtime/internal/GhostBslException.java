package com.e1c.g5rt.appengine.ui.xbsl.runtime.internal;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.BslException;

import java.util.Collections;
import java.util.Map;

/**
 * Исключение с заданным G5 типом и полями.
 */
public final class GhostBslException extends BslException {

	/**
	 * The type is given explicitly, so a rebuilt exception keeps the G5 type of the one it
	 * replaces.
	 */
	private final IG5Type type;
	private final Map<String, Object> fields;

	/**
	 * Конструктор GhostBslException.
	 *
	 * @param message - сообщение
	 * @param cause - причина
	 * @param id - идентификатор GhostException
	 * @param type - G5 тип для GhostException
	 */
	public GhostBslException(String message, Throwable cause, String id, IG5Type type) {
		// An empty map makes hasFields() return false.
		this(message, cause, id, type, Collections.emptyMap());
	}

	/**
	 * Конструктор GhostBslException.
	 *
	 * @param message - сообщение
	 * @param cause - причина
	 * @param id - идентификатор GhostException
	 * @param type - G5 тип для GhostException
	 * @param fields - поля экзепшена
	 */
	public GhostBslException(String message, Throwable cause, String id, IG5Type type, Map<String, Object> fields) {
		super(message, cause, id);
		this.type = type;
		// The map is stored as passed, not copied, so later changes to it show through
		// getFields().
		this.fields = fields;
	}

	@Override
	public IG5Type getG5Type() {
		return type;
	}

	/** @return есть ли поля */
	public boolean hasFields() {
		return !fields.isEmpty();
	}

	/**
	 * Возвращает поля экзепшена.
	 *
	 * @return поля исключения
	 */
	public Map<String, Object> getFields() {
		return fields;
	}

}
