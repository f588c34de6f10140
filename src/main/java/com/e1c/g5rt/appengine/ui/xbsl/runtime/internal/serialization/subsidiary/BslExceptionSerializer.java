/*
 * Writes any BslException as a JSON object and reads one back. On write it picks the extra blocks
 * from the value's class, and on read it picks the class from the expected G5 type. The reader
 * walks tokens strictly in sequence, so serialize must emit keys in exactly the order deserialize
 * asserts them: the server-only block, message, errorId, cause, stack, suppressed, then fields.
 * Causes, suppressed exceptions and field values go through the typed G5 value services rather
 * than being written inline. One stateless INSTANCE is shared by all callers.
 */
package com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.serialization.subsidiary;

import com.e1c.g5rt.appengine.ui.core.common.types.UiTypes;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.BslServerException;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.GhostBslException;
import com.e1c.g5rt.exceptions.model.ExceptionNature;
import com.e1c.g5rt.serialization.IDeserializer.DeserializationServices;
import com.e1c.g5rt.serialization.ISerializationSupport;
import com.e1c.g5rt.serialization.ISerializer.SerializationServices;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type.UndefinedValue;
import com.e1c.g5rt.xbsl.api.BslException;
import com.e1c.g5rt.xbsl.api.BslStackPart;
import com.e1c.g5rt.xbsl.engine.runtime.StructuredBslException;
import com.e1c.g5rt.xbsl.engine.runtime.StructuredBslExceptionType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.exc.MismatchedInputException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Сериализатор исключений BSL, чье поведение зависит от сериализуемого значения.
 * 
 * @see StructuredBslException
 * @see GhostBslException
 * @see BslServerException
 */
public final class BslExceptionSerializer implements ISerializationSupport<BslException> {
	
	/**
	 * The serializer has no instance state, so this single object can serve every call.
	 */
	public static final BslExceptionSerializer INSTANCE = new BslExceptionSerializer();
	
	/**
	 * Key names shared by writer and reader; since the reader asserts each key in place, renaming
	 * or reordering one must be done on both sides.
	 */
	private static final String SERVER_EXCEPTION_TYPE_NAME = "serverExceptionTypeName";
	private static final String NATURE = "nature";
	private static final String MESSAGE_FOR_END_USER = "messageForEndUser";
	private static final String MESSAGE_FOR_SUPPORT_ENGINEER = "messageForSupportEngineer";
	private static final String MESSAGE = "message";
	private static final String ERROR_ID = "errorId";
	private static final String CAUSE = "cause";
	private static final String STACK = "stack";
	private static final String FIELDS = "fields";
	private static final String MODULE = "module";
	private static final String METHOD = "method";
	private static final String LINE = "line";
	private static final String SUPPRESSED = "suppressed";
	
	/**
	 * Private, so INSTANCE is the only object.
	 */
	private BslExceptionSerializer() {
	}
	
	/**
	 * <p> Сериализует корректную реализацию {@link BslException} следующим образом:
	 * <pre>
	   *{
	   *   *"serverExceptionTypeName"?: string,
	   *   *"nature"?: int,
	   *   *"messageForEndUser"?: string | null,
	   *   *"messageForSupportEngineer"?: string | null,
	   *   *"message": string,
	   *   *"errorId": string,
	   *   *"cause": value,
	   *   *"stack": [
	   *     *{
	   *        * "module": string,
	   *        * "method": string,
	   *        * "line": int
	   *     *}
	   *   *],
	   *   *"suppressed": [
	   *       * suppressed-exception
	   *   *],
	   *   *"fields"?: {
	   *        * "fieldName": value
	   *   *}
	 * </pre>
	 * <p> Значение {@code cause} заменяется на {@code undefined}, если вместо BSL исключения находится другое {@link Throwable},
	 * а отсутствующее значение в {@code suppressed} заменяется на {@code undefined}.
	 */
	@Override
	public void serialize(BslException value, JsonGenerator generator, SerializationServices services)
			throws IOException {
		generator.writeStartObject();
		
		// Server-only keys come first because the reader looks for them right after START_OBJECT,
		// and only when the expected type is the server exception type.
		if(value instanceof BslServerException) {
			generator.writeFieldName(SERVER_EXCEPTION_TYPE_NAME);
			generator.writeString(((BslServerException) value).getServerTypeName());
			generator.writeFieldName(NATURE);
			// Nature is stored as its enum ordinal and read back by index, so the order of
			// ExceptionNature constants must stay fixed; for example ordinal 1 is restored as
			// values()[1].
			generator.writeObject(value.getNature().ordinal());
			generator.writeFieldName(MESSAGE_FOR_END_USER);
			// Null is written when the nature does not cover end users, or when the end-user text
			// equals the raw message; for example a raw message "Disk full" with the same end-user
			// text stores null, not a copy.
			if(ExceptionNature.FOR_END_USER.includes(value.getNature())) {
				String messageForEndUser = value.getMessageForEndUser();
				if(!messageForEndUser.equals(value.getRawMessage())) {
					generator.writeString(messageForEndUser);
				} else {
					generator.writeNull();
				}
			} else {
				generator.writeNull();
			}
			generator.writeFieldName(MESSAGE_FOR_SUPPORT_ENGINEER);
			// Same rule as above, applied to the support-engineer message.
			if(ExceptionNature.FOR_SUPPORT_ENGINEER.includes(value.getNature())) {
				String messageForSupportEngineer = value.getMessageForSupportEngineer();
				if(!messageForSupportEngineer.equals(value.getRawMessage())) {
					generator.writeString(messageForSupportEngineer);
				} else {
					generator.writeNull();
				}
			} else {
				generator.writeNull();
			}
		}
		
		generator.writeFieldName(MESSAGE);
		// The raw message is always written; the two optional messages above are compared against
		// it.
		generator.writeString(value.getRawMessage());
		generator.writeStringField(ERROR_ID, value.getErrorId());
		
		generator.writeFieldName(CAUSE);
		// A cause that is not a BslException, such as any other Throwable, is written as
		// undefined, which the reader turns into a null cause, so that cause is not carried over.
		if(value.getCause() instanceof BslException) {
			services.serializeTypedG5Value(value.getCause(), generator);
		} else {
			services.serializeTypedG5Value(UndefinedG5Type.UndefinedValue.INSTANCE, generator);
		}
		
		generator.writeArrayFieldStart(STACK);
		// Each frame is an object with exactly module, method and line in this order, which is the
		// order the reader asserts.
		for(BslStackPart stackPart : value.getExceptionStack()) {
			generator.writeStartObject();
			generator.writeStringField(MODULE, stackPart.moduleName);
			generator.writeStringField(METHOD, stackPart.methodName);
			generator.writeNumberField(LINE, stackPart.lineNumber);
			generator.writeEndObject();
		}
		generator.writeEndArray();
		
		generator.writeArrayFieldStart(SUPPRESSED);
		for(Throwable suppressed : value.getSuppressed()) {
			// A null entry is written as undefined so the array keeps its length.
			if(suppressed != null) {
				services.serializeTypedG5Value(suppressed, generator);
			} else {
				services.serializeTypedG5Value(UndefinedG5Type.UndefinedValue.INSTANCE, generator);
			}
		}
		generator.writeEndArray();
		
		// A structured exception always gets a fields object, even an empty one. A ghost exception
		// gets one when it has fields, or when its type is structured, as the reader then expects one.
		if(value instanceof StructuredBslException) {
			generator.writeObjectFieldStart(FIELDS);
			for(Entry<String, ?> fieldEntry : ((StructuredBslException) value).getFields().entrySet()) {
				generator.writeFieldName(fieldEntry.getKey());
				services.serializeTypedG5Value(fieldEntry.getValue(), generator);
			}
			generator.writeEndObject();
		} else if(value instanceof GhostBslException && (((GhostBslException) value).hasFields()
				|| value.getG5Type() instanceof StructuredBslExceptionType)) {
			generator.writeObjectFieldStart(FIELDS);
			for(Entry<String, ?> fieldEntry : ((GhostBslException) value).getFields().entrySet()) {
				generator.writeFieldName(fieldEntry.getKey());
				services.serializeTypedG5Value(fieldEntry.getValue(), generator);
			}
			generator.writeEndObject();
		} 
		
		generator.writeEndObject();
	}
	
	@SuppressWarnings("java:S3776")
	@Override
	public BslException deserialize(JsonParser parser, DeserializationServices services)
			throws IOException {
		// The expected type supplied by the services is the only thing that decides whether a
		// server, structured or ghost exception is built.
		IG5Type expectedG5Type = services.getExpectedG5Type();
		
		services.assertCurrentTokenIs(JsonToken.START_OBJECT);
		
		String serverTypeName = null;
		ExceptionNature nature = null;
		String messageForEndUser = null;
		String messageForSupportEngineer = null;
		// The expected type is compared by reference with the single server type constant.
		if(expectedG5Type == UiTypes.SERVER_EXCEPTION_TYPE) {
			services.assertNextTokenIsField(SERVER_EXCEPTION_TYPE_NAME);
			services.assertNextTokenIs(JsonToken.VALUE_STRING);
			serverTypeName = parser.getText();
			services.assertNextTokenIsField(NATURE);
			services.assertNextTokenIs(JsonToken.VALUE_NUMBER_INT);
			// The integer is used directly as an index, so a value outside the enum's range throws
			// ArrayIndexOutOfBoundsException.
			nature = ExceptionNature.values()[parser.getIntValue()];
			services.assertNextTokenIsField(MESSAGE_FOR_END_USER);
			// A null token leaves the message null; any token other than a string or null fails
			// with MismatchedInputException.
			JsonToken jsonToken = parser.nextToken();
			if(jsonToken != JsonToken.VALUE_NULL) {
				if(jsonToken != JsonToken.VALUE_STRING) {
					String errorMessage = String.format("Unexpected next token (%s), expected %s or %s", jsonToken, JsonToken.VALUE_STRING,
							JsonToken.VALUE_NULL);
					throw MismatchedInputException.from(parser, Object.class, errorMessage);
				}
				messageForEndUser = parser.getText();
			}
			services.assertNextTokenIsField(MESSAGE_FOR_SUPPORT_ENGINEER);
			jsonToken = parser.nextToken();
			if(jsonToken != JsonToken.VALUE_NULL) {
				if(jsonToken != JsonToken.VALUE_STRING) {
					String errorMessage = String.format("Unexpected next token (%s), expected %s or %s", jsonToken, JsonToken.VALUE_STRING,
							JsonToken.VALUE_NULL);
					throw MismatchedInputException.from(parser, Object.class, errorMessage);
				}
				messageForSupportEngineer = parser.getText();
			}
		}
		
		// Without the server block, message must be the first key of the object; with it, message
		// must follow messageForSupportEngineer.
		services.assertNextTokenIs(JsonToken.FIELD_NAME);
		services.assertCurrentTokenIsField(MESSAGE);
		services.assertNextTokenIs(JsonToken.VALUE_STRING);
		String message = parser.getText();
		
		services.assertNextTokenIs(JsonToken.FIELD_NAME);
		services.assertCurrentTokenIsField(ERROR_ID);
		services.assertNextTokenIs(JsonToken.VALUE_STRING);
		String errorId = parser.getText();
		
		services.assertNextTokenIsField(CAUSE);
		services.assertNextTokenIs(JsonToken.START_OBJECT);
		// The typed reader starts on the cause's START_OBJECT; undefined becomes a null cause, and
		// any other non-exception value is rejected as an invalid Java type.
		Object cause = services.deserializeTypedG5Value(parser);
		BslException exCause;
		if(cause instanceof BslException) {
			exCause = (BslException) cause;
		} else if(cause instanceof UndefinedValue) {
			exCause = null;
		} else {
			throw services.invalidJavaTypeException(cause.getClass());
		}
	
		services.assertNextTokenIsField(STACK);
		services.assertNextTokenIs(JsonToken.START_ARRAY);
		List<BslStackPart> stackParts = new ArrayList<>();
		// Reading stops at END_ARRAY, so an empty array gives an empty list; a frame with any
		// extra key fails the END_OBJECT assertion.
		while(parser.nextToken() != JsonToken.END_ARRAY) {
			services.assertCurrentTokenIs(JsonToken.START_OBJECT);
			services.assertNextTokenIs(JsonToken.FIELD_NAME);
			services.assertCurrentTokenIsField(MODULE);
			services.assertNextTokenIs(JsonToken.VALUE_STRING);
			String module = parser.getValueAsString();
			services.assertNextTokenIs(JsonToken.FIELD_NAME);
			services.assertCurrentTokenIsField(METHOD);
			services.assertNextTokenIs(JsonToken.VALUE_STRING);
			String method = parser.getValueAsString();
			services.assertNextTokenIs(JsonToken.FIELD_NAME);
			services.assertCurrentTokenIsField(LINE);
			services.assertNextTokenIs(JsonToken.VALUE_NUMBER_INT);
			int line = parser.getValueAsInt();
			services.assertNextTokenIs(JsonToken.END_OBJECT);
			stackParts.add(new BslStackPart(module, method, line));
		}
		
		services.assertNextTokenIsField(SUPPRESSED);
		services.assertNextTokenIs(JsonToken.START_ARRAY);
		List<BslException> suppressedExceptions = new ArrayList<>();
		// Each element must open with START_OBJECT; the parser then steps inside, reads one typed
		// value, and requires END_OBJECT right after it.
		while(parser.nextToken() != JsonToken.END_ARRAY) {
			services.assertCurrentTokenIs(JsonToken.START_OBJECT);
			parser.nextToken();
			Object deserializedObj = services.deserializeTypedG5Value(parser);
			if(deserializedObj instanceof BslException) {
				suppressedExceptions.add((BslException) deserializedObj);
			} else {
				throw services.invalidJavaTypeException(deserializedObj.getClass());
			}
			services.assertNextTokenIs(JsonToken.END_OBJECT);
		}
	
		BslException exception;
		// Builds a server, structured or ghost exception, chosen by the expected type. A ghost
		// exception reads fields only when they are written, and then checks its end itself.
		if(expectedG5Type == UiTypes.SERVER_EXCEPTION_TYPE) {
			// A server exception has no fields block, so the closing END_OBJECT is checked below.
			exception = new BslServerException(message, exCause, errorId, serverTypeName, nature, messageForEndUser, messageForSupportEngineer);
		} else if (expectedG5Type instanceof StructuredBslExceptionType) {
			services.assertNextTokenIsField(FIELDS);
			services.assertNextTokenIs(JsonToken.START_OBJECT);
			Map<String, Object> fields = new HashMap<>();
			// Pairs are read until a token other than a field name turns up, which must be the
			// fields' END_OBJECT; a repeated key keeps its last value, since HashMap.put
			// overwrites.
			while(parser.nextToken() == JsonToken.FIELD_NAME) {
				String fieldName = parser.getCurrentName();
				if(fieldName == null) {
					throw new IllegalStateException();
				}
				parser.nextToken();
				Object fieldValue = services.deserializeTypedG5Value(parser);
				fields.put(fieldName, fieldValue);
			}
			services.assertCurrentTokenIs(JsonToken.END_OBJECT);
			exception = new StructuredBslException(message, exCause, errorId, (StructuredBslExceptionType) expectedG5Type, fields);
		} else {
			Map<String, Object> fields = new HashMap<>();
			// For a ghost exception the next token is either the "fields" key or already the outer
			// END_OBJECT when no fields were written.
			if(parser.nextToken() == JsonToken.FIELD_NAME) {
				services.assertCurrentTokenIsField(FIELDS);
				services.assertNextTokenIs(JsonToken.START_OBJECT);
				while(parser.nextToken() == JsonToken.FIELD_NAME) {
					String fieldName = parser.getCurrentName();
					parser.nextToken();
					fields.put(fieldName, services.deserializeTypedG5Value(parser));
				}
				// Steps past the fields' END_OBJECT onto the outer END_OBJECT, which the assertion
				// below expects.
				parser.nextToken();
			}
			services.assertCurrentTokenIs(JsonToken.END_OBJECT);
			exception = new GhostBslException(message, exCause, errorId, expectedG5Type, fields);
		}
		
		// Suppressed exceptions are attached in the order they were read.
		suppressedExceptions.forEach(suppressed -> exception.addSuppressed(suppressed));
		// With an empty list the setter is skipped, so the exception keeps whatever stack it was
		// given when built.
		if(!stackParts.isEmpty()) {
			exception.setExceptionStack(stackParts);
		}
		
		// The ghost branch already stands on the closing token; the server and structured branches
		// still have to step onto it.
		if(!(exception instanceof GhostBslException)) {
			services.assertNextTokenIs(JsonToken.END_OBJECT);
		}
		
		return exception;
	}
	
}
