// Stub of the platform's serialization support, which cannot be had here.
package com.e1c.g5rt.serialization;

/**
 * Запись и чтение значений некоторых типов.
 */
public interface ISerializationSupport<T> extends ISerializer<T>, IDeserializer<T> {
}
