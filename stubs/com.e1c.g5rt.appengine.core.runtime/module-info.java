// Stub of the platform module com.e1c.g5rt.appengine.core.runtime, which cannot be had here.
module com.e1c.g5rt.appengine.core.runtime {
	requires transitive com.e1c.g5rt.serialization;

	exports com.e1c.g5rt.appengine.core.runtime.spi;
}
