// Stub of the platform module com.e1c.g5rt.appengine.ui.core.common, which cannot be had here.
module com.e1c.g5rt.appengine.ui.core.common {
	requires transitive com.e1c.g5rt.types;

	exports com.e1c.g5rt.appengine.ui.core.common.types;
}
