/*
 * Drives ExampleHost's Dagger component directly, without JSON, to check four things: method
 * lookup, the argument errors of unusable calls, translation of an exception the UI does not know,
 * and the component's scoping. The call helper passes its varargs as the parameter array, and
 * methods are looked up by name and parameter count. So the number of arguments decides which
 * method is found.
 */
package com.e1c.g5rt.appengine.ui.xbsl.runtime.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.e1c.g5rt.appengine.ui.xbsl.runtime.DebugRunResult;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.example.ExampleHost.HostComponent;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.BslExceptionTranslator;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.serialization.BslExceptionSerializationRegistrar;
import com.e1c.g5rt.core.debug.IProcessUnderDebug.ExitReason;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.xbsl.api.BslException;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

class ExampleHostTest {

	/**
	 * JUnit creates a new instance for each test method, so each test gets a fresh component.
	 */
	private final HostComponent host = DaggerExampleHost_HostComponent.create();

	@Test
	void methodsAreSearchedInTheSingletonModulesFirstThenInAllModulesOfTheType() {
		// Total is in the Orders singleton module: 2.5 times 4 gives 10.0 with scale 1. Describe
		// resolves to the singleton's "Orders of 5" rather than the type module's "Order 5". Round
		// exists only in the common module visible from the type module, and 2.5 rounds HALF_UP to
		// 3. Screen is a client singleton, so its type module answers "Client screen Main".
		assertEquals(List.of(new BigDecimal("10.0"), "Orders of 5", new BigDecimal(3), "Client screen Main"),
				List.of(call("app.Orders", "Total", new BigDecimal("2.5"), new BigDecimal(4)),
						call("app.Orders", "Describe", 5), call("app.Orders", "Round", new BigDecimal("2.5")),
						call("app.Screen", "Title", "Main")));
	}

	@Test
	void eachUnusableCallGivesItsIllegalArgumentException() {
		// Four calls, four messages: a blank method name, a module registered as unavailable, a
		// method without the Callable annotation and a missing method.
		assertEquals(
				List.of("Wrong method name format", "Module app.Archive is unavailable", "Method Recalculate is unavailable",
						"Method Cancel not found"),
				List.of(failure("app.Orders", " "), failure("app.Archive", "Describe", 1),
						failure("app.Orders", "Recalculate"), failure("app.Orders", "Cancel")));
	}

	@Test
	void anExceptionOfATypeTheUiDoesNotKnowIsWrittenAsAServerException() throws Exception {
		// Reserve throws a structured exception of app.StockError, a type the host's UI runtime
		// does not know.
		BslException thrown = assertThrows(BslException.class, () -> call("app.Orders", "Reserve", "chair", BigDecimal.ONE));
		JsonNode result = ExampleHost.mapper(host.serializationContributors())
				.valueToTree(new DebugRunResult(ExampleHost.translate(host, thrown), ExitReason.EXCEPTION)).get("result");

		// Translation turns the exception into a ServerException that keeps the original type name
		// and the stack.
		assertEquals(List.of("ServerException", "app.StockError", "Reserve"),
				List.of(result.get("type").asText(), result.at("/value/serverExceptionTypeName").asText(),
						result.at("/value/stack/0/method").asText()));
	}

	@Test
	void theComponentHasOneMethodCallerAndTheRegistrarAndTranslatorInItsSets() {
		// RuntimeScope gives one caller per component: the same one within a component, a
		// different one from a new component.
		assertSame(host.moduleMethodCaller(), host.moduleMethodCaller());
		assertNotSame(host.moduleMethodCaller(), DaggerExampleHost_HostComponent.create().moduleMethodCaller());
		// Only the first element of each set is checked.
		assertEquals(List.of(BslExceptionSerializationRegistrar.class, BslExceptionTranslator.class),
				List.of(host.serializationContributors().iterator().next().getClass(),
						host.exceptionTranslators().iterator().next().getClass()));
	}

	private Object call(String module, String method, Object... parameters) {
		return host.moduleMethodCaller().callMethod(QName.parse(module), method, parameters);
	}

	private String failure(String module, String method, Object... parameters) {
		return assertThrows(IllegalArgumentException.class, () -> call(module, method, parameters)).getMessage();
	}
}
