// Stub of the platform's language alias, which cannot be had here.
package com.e1c.g5rt.utils.common;

/**
 * Язык, на котором выдаются имена.
 */
public enum LangAlias {
	DEFAULT
}
