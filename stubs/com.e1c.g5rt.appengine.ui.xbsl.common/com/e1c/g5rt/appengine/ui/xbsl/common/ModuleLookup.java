// Stub of the platform's module lookup, which cannot be had here.
package com.e1c.g5rt.appengine.ui.xbsl.common;

import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;
import com.e1c.g5rt.types.utils.QName;

/**
 * Поиск модуля по имени.
 */
public interface ModuleLookup {

	/**
	 * @throws IllegalArgumentException если модуля нет
	 */
	ModuleInfo lookup(QName moduleName, RtMetadataSnapshot metadataSnapshot);
}
