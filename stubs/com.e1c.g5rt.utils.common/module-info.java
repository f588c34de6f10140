// Stub of the platform module com.e1c.g5rt.utils.common, which cannot be had here.
module com.e1c.g5rt.utils.common {
	exports com.e1c.g5rt.utils.common;
}
