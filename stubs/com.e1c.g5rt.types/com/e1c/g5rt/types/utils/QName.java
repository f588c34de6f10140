// Stub of the platform's qualified name, which cannot be had here.
package com.e1c.g5rt.types.utils;

/**
 * Квалифицированное имя: пространство имен и имя, записываемые как {@code namespace.name}.
 */
public record QName(String namespace, String name) {

	/**
	 * @param text {@code namespace.name}, or a name with no namespace
	 */
	public static QName parse(String text) {
		int dot = text.lastIndexOf('.');
		return new QName(text.substring(0, Math.max(dot, 0)), text.substring(dot + 1));
	}

	@Override
	public String toString() {
		return namespace + '.' + name;
	}
}
