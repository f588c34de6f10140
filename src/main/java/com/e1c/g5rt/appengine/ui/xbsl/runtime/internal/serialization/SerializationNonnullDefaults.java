/*
 * Empty package-private interface that only carries the parameters-nonnull-by-default annotation.
 */
package com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.serialization;

import com.e1c.annotations.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
interface SerializationNonnullDefaults {
	
}
