// Stub of the platform module com.e1c.g5rt.core, which cannot be had here.
module com.e1c.g5rt.core {
	exports com.e1c.g5rt.core.debug;
}
