// Stub of the platform's G5 type specification, which cannot be had here: a type with a name and
// a base, known by that name once it is created.
package com.e1c.g5rt.types;

import com.e1c.g5rt.utils.common.LangAlias;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class G5TypeSpec implements IG5Type {

	private static final Map<String, G5TypeSpec> TYPES_BY_NAME = new ConcurrentHashMap<>();

	private final String name;
	private final G5TypeSpec base;

	/**
	 * @param name имя типа
	 * @param base базовый тип, или null
	 */
	public G5TypeSpec(String name, G5TypeSpec base) {
		this.name = name;
		this.base = base;
		TYPES_BY_NAME.put(name, this);
	}

	/**
	 * @return the type created under this name, or null
	 */
	public static G5TypeSpec forName(String name) {
		return TYPES_BY_NAME.get(name);
	}

	@Override
	public String getSignature(LangAlias alias) {
		return name;
	}

	/**
	 * @return whether this type is the given one or has it among its bases
	 */
	public boolean hasBaseWithSpec(G5TypeSpec spec) {
		return this == spec || base != null && base.hasBaseWithSpec(spec);
	}
}
