package com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.serialization;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/**
 * Declares no members and is visible only inside this package.
 */
@ParametersAreNonnullByDefault
interface SerializationMarker {
	
}
