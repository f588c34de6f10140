/*
 * Checks that the JSON written for a DebugRunResult and read for a RemoteCallRequest keeps typed
 * values whole, above all BSL exceptions. The shared mapper gets its exception support from one
 * registrar. That registrar's UI runtime knows only json.Known, json.KnownPlain and the server
 * exception type. Exceptions are compared through describe, which turns an exception, its cause
 * chain and its suppressed exceptions into one string, so a round trip passes only if each listed
 * property survives at every level. roundTrip writes a value as a run result and feeds the written
 * result node back as the only request parameter, so one check covers both directions.
 */
package com.e1c.g5rt.appengine.ui.xbsl.runtime;

import static java.util.stream.Collectors.joining;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.e1c.g5rt.appengine.core.ui.runtime.KnownTypesUiRuntime;
import com.e1c.g5rt.appengine.ui.core.common.types.UiTypes;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.example.ExampleHost;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.BslServerException;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.GhostBslException;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.serialization.BslExceptionSerializationRegistrarFactory;
import com.e1c.g5rt.core.debug.IProcessUnderDebug.ExitReason;
import com.e1c.g5rt.core.debug.IRemoteCallerInfo;
import com.e1c.g5rt.exceptions.model.ExceptionNature;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.BslException;
import com.e1c.g5rt.xbsl.api.BslStackPart;
import com.e1c.g5rt.xbsl.engine.runtime.ExceptionWithFields;
import com.e1c.g5rt.xbsl.engine.runtime.StructuredBslException;
import com.e1c.g5rt.xbsl.engine.runtime.StructuredBslExceptionType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.MismatchedInputException;

import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class TypedJsonTest {

	/**
	 * Structured exception type known to the runtime; a ghost of it is read back as a
	 * StructuredBslException.
	 */
	private static final StructuredBslExceptionType KNOWN = new StructuredBslExceptionType("json.Known");
	/**
	 * Known type built on ExceptionG5Type but not structured, so its exceptions travel as
	 * GhostBslException.
	 */
	private static final G5TypeSpec KNOWN_PLAIN = new G5TypeSpec("json.KnownPlain", ExceptionG5Type.INSTANCE);
	/**
	 * Typed ghost in single-quoted JSON for read to convert. It is expected back as a
	 * GhostBslException with message m, error id e, nature FOR_ALL, both user messages m, no
	 * fields and no cause.
	 */
	private static final String GHOST = "{'type':'json.KnownPlain','value':{'message':'m','errorId':'e',"
			+ "'cause':{'type':'Undefined','value':null},'stack':[],'suppressed':[]}}";

	/**
	 * Built once for the class, so every test shares the same registrar and UI runtime.
	 */
	private static final ObjectMapper MAPPER = mapper();

	/**
	 * ExampleHost.mapper has each contributor register on one builder and installs the built
	 * provider as a G5Module.
	 */
	private static ObjectMapper mapper() {
		return ExampleHost.mapper(Set.of(BslExceptionSerializationRegistrarFactory
				.newInstance(new KnownTypesUiRuntime(KNOWN, KNOWN_PLAIN, UiTypes.SERVER_EXCEPTION_TYPE))));
	}

	@Test
	void serverStructuredAndGhostExceptionsComeBackAsTheyWereWritten() throws IOException {
		// The four exceptions form a chain: the structured one has the server exception as its
		// cause, and the ghost has the structured one as its cause.
		BslException server = new BslServerException("raw", null, "s1", "app.Unknown", ExceptionNature.FOR_ALL,
				"for user", "for support");
		// The fields mix a string, a BigDecimal with scale 1 and a boolean, so each kind of field
		// value must come back equal.
		BslException structured = new StructuredBslException("structured", server, "t1", KNOWN,
				Map.of("reason", "no stock", "left", new BigDecimal("1.5"), "retry", true));
		BslException ghost = new GhostBslException("ghost", structured, "g1", KNOWN_PLAIN);
		BslException ghostWithFields = new GhostBslException("fields", null, "g2", KNOWN_PLAIN, Map.of("code", "x"));
		// Stack and suppressed are set inside the loop. So when the ghost is checked, its cause,
		// the structured exception, already has both, and they must also survive one level down.
		for (BslException exception : List.of(server, structured, ghost, ghostWithFields)) {
			exception.setExceptionStack(List.of(new BslStackPart("app.Orders", "Reserve", 7)));
			exception.addSuppressed(new GhostBslException("suppressed", null, "p1", KNOWN_PLAIN));
			// The cast is needed because roundTrip returns Object; a parameter that is not a
			// Throwable ends here with a ClassCastException.
			assertEquals(describe(exception), describe((Throwable)roundTrip(exception)));
		}
		// A ghost of a structured type is read back by its type, with the fields it has, even none.
		assertEquals("StructuredBslException json.Known none g3 FOR_ALL none none {} cause(none)",
				describe((Throwable)roundTrip(new GhostBslException("none", null, "g3", KNOWN))));
	}

	@Test
	void serverExceptionMessagesEqualToTheRawMessageAreWrittenAsNull() throws IOException {
		// at takes a JSON Pointer to the written exception's fields inside the typed result.
		JsonNode value = MAPPER.valueToTree(new DebugRunResult(
				new BslServerException("raw", null, "s1", "app.Unknown", ExceptionNature.FOR_END_USER, null, "support"),
				ExitReason.EXCEPTION)).at("/result/value");

		// Per the test name, a message equal to the raw one is written as null. The end-user
		// message is passed null, and both are expected as null. toString of a JSON null node
		// gives the text null.
		assertEquals(List.of("null", "null"),
				List.of(value.get("messageForEndUser").toString(), value.get("messageForSupportEngineer").toString()));
	}

	@Test
	void aWrongTokenFailsWithJacksonsError() {
		// Only the message is quoted as 'm', so the replacement turns just that value into a
		// number where a string is expected.
		String json = "{'parameters':[" + GHOST.replace("'m'", "1") + "]}";

		// The expected class shows that Jackson's own input error reaches the caller unwrapped.
		assertThrows(MismatchedInputException.class, () -> MAPPER.readValue(json.replace('\'', '"'), RemoteCallRequest.class));
	}

	@Test
	void remoteCallRequestIsReadWithTypedParameters() throws IOException {
		// Each parameter is a type name plus a value: a String, a Number and an exception ghost.
		RemoteCallRequest request = read("{'moduleName':'app.Orders','methodName':'Total','parameters':["
				+ "{'type':'String','value':'a'},{'type':'Number','value':2.5}," + GHOST + "],"
				+ "'remoteCallerInfo':{'id':'c1','debugState':'running'}}");
		Object[] parameters = request.getParameters();

		// The Number 2.5 must come back as BigDecimal 2.5 with scale 1, since BigDecimal.equals
		// compares scale too.
		assertEquals(List.of("app.Orders", "Total", "a", new BigDecimal("2.5"), "c1", "running"),
				List.of(request.getModuleName(), request.getMethodName(), parameters[0], parameters[1],
						request.getRemoteCallerInfo().id(), request.getRemoteCallerInfo().debugState()));
		assertEquals("GhostBslException json.KnownPlain m e FOR_ALL m m {} cause(none)", describe((Throwable)parameters[2]));
		// A request without remoteCallerInfo gets the shared NO_CALLER instance, checked by
		// identity.
		assertSame(IRemoteCallerInfo.NO_CALLER, read("{'parameters':[]}").getRemoteCallerInfo());
	}

	@Test
	void debugRunResultIsWrittenWithTheTypedResultAndTheExitReason() throws IOException {
		// Trees are compared, so key order does not matter; an Integer 3 is written as a typed
		// Number.
		assertEquals(MAPPER.readTree("{\"result\":{\"type\":\"Number\",\"value\":3},\"debugExitReason\":\"COMPLETED\"}"),
				MAPPER.readTree(MAPPER.writeValueAsString(new DebugRunResult(3, ExitReason.COMPLETED))));
	}

	/**
	 * Swaps single quotes for double quotes so test JSON needs no escapes; a string value must
	 * therefore not contain an apostrophe.
	 */
	private static RemoteCallRequest read(String json) throws IOException {
		return MAPPER.readValue(json.replace('\'', '"'), RemoteCallRequest.class);
	}

	/**
	 * The written result also passes through read's quote swap, so round-tripped messages must
	 * hold no apostrophe.
	 */
	private static Object roundTrip(Object value) throws IOException {
		JsonNode written = MAPPER.readTree(MAPPER.writeValueAsString(new DebugRunResult(value, ExitReason.EXCEPTION)));
		return read("{'parameters':[" + written.get("result") + "]}").getParameters()[0];
	}

	/**
	 * Recursion over cause and suppressed ends at a null, printed as none; a cause that is not a
	 * BslException breaks the cast. Fields are copied into a TreeMap so the unordered Map.of gives
	 * the same text every time.
	 */
	private static String describe(Throwable throwable) {
		if (throwable == null) {
			return "none";
		}
		BslException exception = (BslException)throwable;
		return String.join(" ", exception.getClass().getSimpleName(), exception.getG5Type().getSignature(LangAlias.DEFAULT),
				exception.getRawMessage(), exception.getErrorId(), exception.getNature().toString(),
				exception.getMessageForEndUser(), exception.getMessageForSupportEngineer())
				+ (exception instanceof BslServerException server ? " " + server.getServerTypeName() : "")
				+ (exception instanceof ExceptionWithFields fields ? " " + new TreeMap<>(fields.getFields()) : "")
				+ (exception instanceof GhostBslException ghost ? " " + new TreeMap<>(ghost.getFields()) : "")
				+ exception.getExceptionStack().stream().map(p -> " " + p.moduleName + ':' + p.methodName + ':' + p.lineNumber)
						.collect(joining())
				+ " cause(" + describe(exception.getCause()) + ")"
				+ Arrays.stream(exception.getSuppressed()).map(s -> " suppressed(" + describe(s) + ")").collect(joining());
	}
}
