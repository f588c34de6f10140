// Stub of the platform module com.e1c.g5rt.appengine.core.runtime.api, which cannot be had here.
module com.e1c.g5rt.appengine.core.runtime.api {
	requires javax.inject;

	exports com.e1c.g5rt.appengine.core.runtime.api;
}
