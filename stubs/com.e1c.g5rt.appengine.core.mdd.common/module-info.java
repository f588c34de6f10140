// Stub of the platform module com.e1c.g5rt.appengine.core.mdd.common, which cannot be had here.
module com.e1c.g5rt.appengine.core.mdd.common {
	requires transitive com.e1c.g5rt.appengine.core.rtmetadata.api;

	exports com.e1c.g5rt.appengine.core.mdd.common.types;
}
