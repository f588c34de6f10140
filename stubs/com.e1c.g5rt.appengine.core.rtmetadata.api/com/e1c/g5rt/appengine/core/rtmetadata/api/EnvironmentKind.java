// Stub of the platform's environment kind, which cannot be had here.
package com.e1c.g5rt.appengine.core.rtmetadata.api;

/**
 * Где выполняется код.
 */
public enum EnvironmentKind {
	CLIENT,
	SERVER
}
