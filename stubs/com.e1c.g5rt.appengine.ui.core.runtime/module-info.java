// Stub of the platform module com.e1c.g5rt.appengine.ui.core.runtime, which cannot be had here.
module com.e1c.g5rt.appengine.ui.core.runtime {
	exports com.e1c.g5rt.appengine.ui.core.runtime.spi;
}
