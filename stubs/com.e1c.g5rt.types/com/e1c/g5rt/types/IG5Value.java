// Stub of the platform's typed values, which cannot be had here: a value that knows its G5 type,
// which the typed-value serialization writes beside it.
package com.e1c.g5rt.types;

public interface IG5Value {

	IG5Type getG5Type();
}
