// Stub of the platform module com.e1c.g5rt.appengine.core.commons, which cannot be had here; the module uses none of it.
module com.e1c.g5rt.appengine.core.commons {
}
