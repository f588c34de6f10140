// Stub of the platform's exception nature, which cannot be had here.
package com.e1c.g5rt.exceptions.model;

/**
 * Для кого предназначены сообщения исключения. Хранится по порядковому номеру.
 */
public enum ExceptionNature {
	/** Ни для пользователя, ни для инженера поддержки. */
	INTERNAL(0),
	FOR_END_USER(1),
	FOR_SUPPORT_ENGINEER(2),
	/** И для пользователя, и для инженера поддержки. */
	FOR_ALL(3);

	/** One bit an audience. */
	private final int audiences;

	ExceptionNature(int audiences) {
		this.audiences = audiences;
	}

	/**
	 * @return whether the given nature holds every audience this one stands for
	 */
	public boolean includes(ExceptionNature nature) {
		return (nature.audiences & audiences) == audiences;
	}
}
