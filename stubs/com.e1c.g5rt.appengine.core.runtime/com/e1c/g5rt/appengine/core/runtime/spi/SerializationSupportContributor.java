// Stub of the platform's serialization contributor SPI, which cannot be had here.
package com.e1c.g5rt.appengine.core.runtime.spi;

import com.e1c.g5rt.serialization.G5TypesSerializationSupportProvider;

/**
 * Добавляет свои поддержки сериализации.
 */
public interface SerializationSupportContributor {

	void registerSerialization(G5TypesSerializationSupportProvider.Builder typesSerializationSupportBuilder);
}
