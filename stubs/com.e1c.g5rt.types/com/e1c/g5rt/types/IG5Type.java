// Stub of the platform's G5 type, which cannot be had here.
package com.e1c.g5rt.types;

import com.e1c.g5rt.utils.common.LangAlias;

/**
 * Тип G5.
 */
public interface IG5Type {

	/**
	 * @return имя типа на заданном языке
	 */
	String getSignature(LangAlias alias);
}
