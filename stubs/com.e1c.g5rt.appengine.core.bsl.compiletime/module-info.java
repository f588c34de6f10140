// Stub of the platform module com.e1c.g5rt.appengine.core.bsl.compiletime, which cannot be had here.
module com.e1c.g5rt.appengine.core.bsl.compiletime {
	exports com.e1c.g5rt.appengine.core.bsl.compiletime.environment;
}
