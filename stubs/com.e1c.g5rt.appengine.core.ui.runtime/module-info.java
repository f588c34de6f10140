// Stub of the platform module com.e1c.g5rt.appengine.core.ui.runtime, which cannot be had here.
module com.e1c.g5rt.appengine.core.ui.runtime {
	requires transitive com.e1c.g5rt.types;

	exports com.e1c.g5rt.appengine.core.ui.runtime;
}
