// Stub of the platform's typed-value deserializer, which cannot be had here.
package com.e1c.g5rt.serialization;

import com.e1c.g5rt.types.IG5Type;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.exc.MismatchedInputException;

import java.io.IOException;

/**
 * Читает значение из JSON, начиная с его первого токена и заканчивая на последнем.
 */
public interface IDeserializer<T> {

	T deserialize(JsonParser parser, DeserializationServices services) throws IOException;

	/** Что десериализатор может сделать для читаемого значения. The checks throw {@link MismatchedInputException}. */
	interface DeserializationServices {

		/** @return тип, указанный в типизированном значении */
		IG5Type getExpectedG5Type();

		void assertCurrentTokenIs(JsonToken token) throws IOException;

		void assertNextTokenIs(JsonToken token) throws IOException;

		void assertCurrentTokenIsField(String name) throws IOException;

		void assertNextTokenIsField(String name) throws IOException;

		/**
		 * Читает типизированное значение: целиком, если текущий токен START_OBJECT, или с первого поля,
		 * оставляя END_OBJECT вызывающему.
		 */
		Object deserializeTypedG5Value(JsonParser parser) throws IOException;

		/** @return ошибка для прочитанного значения неожиданного Java класса */
		MismatchedInputException invalidJavaTypeException(Class<?> javaType);
	}
}
