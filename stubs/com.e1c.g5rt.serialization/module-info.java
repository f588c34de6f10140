// Stub of the platform module com.e1c.g5rt.serialization, which cannot be had here.
module com.e1c.g5rt.serialization {
	requires transitive com.e1c.g5rt.types;
	requires transitive com.fasterxml.jackson.databind;
	requires streamsupport;

	exports com.e1c.g5rt.serialization;
	// Jackson makes G5Module's serializers from the annotations that name them.
	opens com.e1c.g5rt.serialization to com.fasterxml.jackson.databind;
}
