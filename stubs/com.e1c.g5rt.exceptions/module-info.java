// Stub of the platform module com.e1c.g5rt.exceptions, which cannot be had here.
module com.e1c.g5rt.exceptions {
	exports com.e1c.g5rt.exceptions.model;
}
