// Stub of the platform's typed-value serializer, which cannot be had here.
package com.e1c.g5rt.serialization;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * Пишет значение в JSON.
 */
public interface ISerializer<T> {

	void serialize(T value, JsonGenerator generator, SerializationServices services) throws IOException;

	/** Что сериализатор может сделать для вложенных значений. */
	interface SerializationServices {

		/** Пишет значение как типизированное: объект с именем его типа и им самим. */
		void serializeTypedG5Value(Object value, JsonGenerator generator) throws IOException;
	}
}
