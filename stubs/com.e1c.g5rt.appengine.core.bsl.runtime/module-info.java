// Stub of the platform module com.e1c.g5rt.appengine.core.bsl.runtime, which cannot be had here.
module com.e1c.g5rt.appengine.core.bsl.runtime {
	requires transitive com.e1c.g5rt.appengine.core.mdd.common;

	exports com.e1c.g5rt.appengine.core.bsl.runtime.api;
}
