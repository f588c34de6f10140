// Stub of the platform module com.e1c.g5rt.types, which cannot be had here.
module com.e1c.g5rt.types {
	requires transitive com.e1c.g5rt.utils.common;

	exports com.e1c.g5rt.types;
	exports com.e1c.g5rt.types.base;
	exports com.e1c.g5rt.types.utils;
}
