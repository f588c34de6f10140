// Stub of the platform's typed-value serialization, which cannot be had here: a Jackson module that
// writes and reads typed values through the registered serialization supports.
package com.e1c.g5rt.serialization;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5Value;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type.UndefinedValue;
import com.e1c.g5rt.utils.common.LangAlias;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.exc.MismatchedInputException;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;

/**
 * Модуль Jackson для типизированных значений G5: {@code {"type": имя типа, "value": значение}}.
 * Неопределено ({@code null}), строки, числа и булево пишутся как есть; прочие значения пишет
 * поддержка, выбранная по Java классу, и читает поддержка, выбранная по типу с этим именем.
 */
public final class G5Module extends SimpleModule {

	private static final String TYPE = "type";
	private static final String VALUE = "value";
	private static final String UNDEFINED = UndefinedG5Type.INSTANCE.getSignature(LangAlias.DEFAULT);
	private static final String STRING = "String";
	private static final String NUMBER = "Number";
	private static final String BOOLEAN = "Boolean";

	private final G5TypesSerializationSupportProvider supports;

	public G5Module(G5TypesSerializationSupportProvider supports) {
		super(G5Module.class.getSimpleName());
		this.supports = supports;
	}

	@Override
	public void setupModule(SetupContext context) {
		super.setupModule(context);
		// Jackson makes SerializeTypedValue and DeserializeTypedValue from annotations, so they find
		// the supports among the mapper's attributes.
		ObjectMapper mapper = context.getOwner();
		mapper.setDefaultAttributes(
				mapper.getSerializationConfig().getAttributes().withSharedAttribute(G5Module.class, supports));
	}

	/** Пишет значение как типизированное. */
	public static final class SerializeTypedValue extends JsonSerializer<Object> {

		@Override
		public void serialize(Object value, JsonGenerator generator, SerializerProvider serializers) throws IOException {
			new Services((G5TypesSerializationSupportProvider)serializers.getAttribute(G5Module.class), null, null)
					.serializeTypedG5Value(value, generator);
		}
	}

	/** Читает типизированное значение. */
	public static final class DeserializeTypedValue extends JsonDeserializer<Object> {

		@Override
		public Object deserialize(JsonParser parser, DeserializationContext context) throws IOException {
			return new Services((G5TypesSerializationSupportProvider)context.getAttribute(G5Module.class), parser, null)
					.deserializeTypedG5Value(parser);
		}
	}

	/**
	 * The services for one typed value: the supports and, while reading, the parser and the type the
	 * value names.
	 */
	private static final class Services implements ISerializer.SerializationServices, IDeserializer.DeserializationServices {

		private final G5TypesSerializationSupportProvider supports;
		private final JsonParser parser;
		private final IG5Type expectedType;

		Services(G5TypesSerializationSupportProvider supports, JsonParser parser, IG5Type expectedType) {
			this.supports = supports;
			this.parser = parser;
			this.expectedType = expectedType;
		}

		@Override
		public void serializeTypedG5Value(Object value, JsonGenerator generator) throws IOException {
			generator.writeStartObject();
			if (value == null || value instanceof UndefinedValue) {
				generator.writeStringField(TYPE, UNDEFINED);
				generator.writeNullField(VALUE);
			} else if (value instanceof String) {
				generator.writeStringField(TYPE, STRING);
				generator.writeStringField(VALUE, (String)value);
			} else if (value instanceof Number) {
				generator.writeStringField(TYPE, NUMBER);
				generator.writeFieldName(VALUE);
				generator.writeNumber(value.toString());
			} else if (value instanceof Boolean) {
				generator.writeStringField(TYPE, BOOLEAN);
				generator.writeBooleanField(VALUE, (Boolean)value);
			} else {
				ISerializationSupport<Object> support = supports.findForJavaClass(value.getClass());
				if (support == null || !(value instanceof IG5Value)) {
					throw JsonMappingException.from(generator, "No serialization support for " + value.getClass());
				}
				generator.writeStringField(TYPE, ((IG5Value)value).getG5Type().getSignature(LangAlias.DEFAULT));
				generator.writeFieldName(VALUE);
				support.serialize(value, generator, this);
			}
			generator.writeEndObject();
		}

		@Override
		public Object deserializeTypedG5Value(JsonParser parser) throws IOException {
			Services services = new Services(supports, parser, null);
			boolean whole = parser.currentToken() == JsonToken.START_OBJECT;
			if (whole) {
				parser.nextToken();
			}
			services.assertCurrentTokenIsField(TYPE);
			services.assertNextTokenIs(JsonToken.VALUE_STRING);
			String typeName = parser.getText();
			services.assertNextTokenIsField(VALUE);
			Object value = services.readValue(typeName, parser.nextToken());
			if (whole) {
				services.assertNextTokenIs(JsonToken.END_OBJECT);
			}
			return value;
		}

		private Object readValue(String typeName, JsonToken token) throws IOException {
			if (typeName.equals(UNDEFINED) && token == JsonToken.VALUE_NULL) {
				return UndefinedValue.INSTANCE;
			} else if (typeName.equals(STRING) && token == JsonToken.VALUE_STRING) {
				return parser.getText();
			} else if (typeName.equals(NUMBER) && token.isNumeric()) {
				return parser.getDecimalValue();
			} else if (typeName.equals(BOOLEAN) && token.isBoolean()) {
				return parser.getBooleanValue();
			}
			G5TypeSpec type = G5TypeSpec.forName(typeName);
			ISerializationSupport<Object> support = type == null ? null : supports.findForType(type);
			if (support == null) {
				throw mismatch("No serialization support for " + token + " of the type " + typeName);
			}
			return support.deserialize(parser, new Services(supports, parser, type));
		}

		@Override
		public IG5Type getExpectedG5Type() {
			return expectedType;
		}

		@Override
		public void assertCurrentTokenIs(JsonToken token) throws IOException {
			if (parser.currentToken() != token) {
				throw mismatch("Unexpected token (" + parser.currentToken() + "), expected " + token);
			}
		}

		@Override
		public void assertNextTokenIs(JsonToken token) throws IOException {
			parser.nextToken();
			assertCurrentTokenIs(token);
		}

		@Override
		public void assertCurrentTokenIsField(String name) throws IOException {
			assertCurrentTokenIs(JsonToken.FIELD_NAME);
			if (!name.equals(parser.currentName())) {
				throw mismatch("Unexpected field (" + parser.currentName() + "), expected " + name);
			}
		}

		@Override
		public void assertNextTokenIsField(String name) throws IOException {
			parser.nextToken();
			assertCurrentTokenIsField(name);
		}

		@Override
		public MismatchedInputException invalidJavaTypeException(Class<?> javaType) {
			return MismatchedInputException.from(parser, javaType, "Unexpected value of " + javaType + " in a value of the type "
					+ expectedType.getSignature(LangAlias.DEFAULT));
		}

		private MismatchedInputException mismatch(String message) {
			return MismatchedInputException.from(parser, Object.class, message);
		}
	}
}
