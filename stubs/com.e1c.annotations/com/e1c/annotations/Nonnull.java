// Stub of a platform annotation, which cannot be had here.
package com.e1c.annotations;

public @interface Nonnull {
}
