// Stub of the platform module com.e1c.g5rt.xbsl.api, which cannot be had here.
module com.e1c.g5rt.xbsl.api {
	requires transitive com.e1c.g5rt.exceptions;
	requires transitive com.e1c.g5rt.types;

	exports com.e1c.g5rt.xbsl.api;
}
