// Stub of the platform module com.e1c.annotations, which cannot be had here.
module com.e1c.annotations {
	exports com.e1c.annotations;
}
