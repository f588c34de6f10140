// Plain stand-in for the platform's runtime metadata snapshot, which is not rebuilt here: the types of
// the application's modules by name, and which of them are available.
package com.e1c.g5rt.appengine.core.rtmetadata.api;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QName;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class RtMetadataSnapshot {

	private final Map<QName, IG5Type> types = new HashMap<>();
	private final Set<QName> available = new HashSet<>();

	public RtMetadataSnapshot add(QName name, IG5Type type, boolean isAvailable) {
		types.put(name, type);
		if (isAvailable) {
			available.add(name);
		}
		return this;
	}

	/** @return тип элемента с этим именем, или null */
	public IG5Type getType(QName name) {
		return types.get(name);
	}

	public boolean isAvailable(QName name) {
		return available.contains(name);
	}
}
