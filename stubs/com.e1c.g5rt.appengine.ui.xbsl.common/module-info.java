// Stub of the platform module com.e1c.g5rt.appengine.ui.xbsl.common, which cannot be had here.
module com.e1c.g5rt.appengine.ui.xbsl.common {
	requires transitive com.e1c.g5rt.appengine.core.mdd.common;

	exports com.e1c.g5rt.appengine.ui.xbsl.common;
}
