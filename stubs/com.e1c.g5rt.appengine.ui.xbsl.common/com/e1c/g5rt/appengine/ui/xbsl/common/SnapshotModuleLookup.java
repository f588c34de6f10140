// Plain stand-in for the platform's module lookup, which is not rebuilt here: it finds a module's type
// and availability in the metadata snapshot.
package com.e1c.g5rt.appengine.ui.xbsl.common;

import com.e1c.g5rt.appengine.core.mdd.common.types.MddType;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QName;

public final class SnapshotModuleLookup implements ModuleLookup {

	@Override
	public ModuleInfo lookup(QName moduleName, RtMetadataSnapshot metadataSnapshot) {
		IG5Type type = metadataSnapshot.getType(moduleName);
		if (!(type instanceof MddType)) {
			throw new IllegalArgumentException("Module " + moduleName + " not found");
		}
		return new ModuleInfo((MddType)type, metadataSnapshot.isAvailable(moduleName));
	}
}
