/*
 * Empty package-private interface whose sole content is the ParametersAreNonnullByDefault
 * annotation.
 */
package com.e1c.g5rt.appengine.ui.xbsl.runtime.component;

import com.e1c.annotations.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
interface ComponentNonnullDefaults {
}
