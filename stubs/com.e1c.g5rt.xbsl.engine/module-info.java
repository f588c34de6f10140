// Stub of the platform module com.e1c.g5rt.xbsl.engine, which cannot be had here.
module com.e1c.g5rt.xbsl.engine {
	requires transitive com.e1c.g5rt.xbsl.api;

	exports com.e1c.g5rt.xbsl.engine.runtime;
}
