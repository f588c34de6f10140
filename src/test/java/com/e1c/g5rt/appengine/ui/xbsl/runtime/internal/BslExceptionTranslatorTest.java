/*
 * Checks the translator that prepares BSL exceptions for the UI. Its runtime knows test.Known,
 * test.KnownPlain and the server exception type, but not test.Unknown. A known exception whose
 * cause and suppressed are known comes back as the same object. An unknown exception becomes a
 * BslServerException. A known exception whose cause or suppressed had to be translated becomes a
 * new GhostBslException. unknown builds exceptions with fixed message getters, so the effect of
 * each nature on the messages can be seen.
 */
package com.e1c.g5rt.appengine.ui.xbsl.runtime.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.e1c.g5rt.appengine.core.ui.runtime.KnownTypesUiRuntime;
import com.e1c.g5rt.appengine.ui.core.common.types.UiTypes;
import com.e1c.g5rt.appengine.ui.core.runtime.spi.ExceptionTranslator;
import com.e1c.g5rt.exceptions.model.ExceptionNature;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.xbsl.api.BslException;
import com.e1c.g5rt.xbsl.api.BslStackPart;
import com.e1c.g5rt.xbsl.engine.runtime.StructuredBslException;
import com.e1c.g5rt.xbsl.engine.runtime.StructuredBslExceptionType;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

class BslExceptionTranslatorTest {

	private static final StructuredBslExceptionType KNOWN = new StructuredBslExceptionType("test.Known");
	private static final G5TypeSpec KNOWN_PLAIN = new G5TypeSpec("test.KnownPlain", ExceptionG5Type.INSTANCE);
	/**
	 * Not registered with the runtime, so its exceptions become server exceptions.
	 */
	private static final StructuredBslExceptionType UNKNOWN = new StructuredBslExceptionType("test.Unknown");

	private final ExceptionTranslator translator = BslExceptionTranslatorFactory
			.newInstance(new KnownTypesUiRuntime(KNOWN, KNOWN_PLAIN, UiTypes.SERVER_EXCEPTION_TYPE));

	@Test
	void knownExceptionComesBackAsTheSameObjectWithItsSuppressedOnce() {
		BslException known = new StructuredBslException("known", null, "id1", KNOWN, Map.of());
		known.addSuppressed(new GhostBslException("suppressed", null, "id2", KNOWN_PLAIN));

		// The same instance comes back, and its suppressed count stays 1, so translation does not
		// add the suppressed exception again.
		assertSame(known, translator.translate(known));
		assertEquals(1, known.getSuppressed().length);
		// canHandle is false for an exception that is not a BSL exception.
		assertFalse(translator.canHandle(new IllegalStateException()));
	}

	@Test
	void unknownExceptionBecomesServerExceptionWithTheMessagesItsNatureAllows() {
		// FOR_END_USER keeps the end-user message "user" while the support message becomes the raw
		// one; FOR_SUPPORT_ENGINEER does the reverse.
		BslServerException forUser = (BslServerException)translator.translate(unknown(ExceptionNature.FOR_END_USER));
		BslServerException forSupport = (BslServerException)translator
				.translate(unknown(ExceptionNature.FOR_SUPPORT_ENGINEER));

		// The translated exception takes the UI's server exception type and moves the original
		// type name into getServerTypeName.
		assertSame(UiTypes.SERVER_EXCEPTION_TYPE, forUser.getG5Type());
		assertEquals(List.of("test.Unknown", "raw", "id", "user", "raw"), List.of(forUser.getServerTypeName(),
				forUser.getRawMessage(), forUser.getErrorId(), forUser.getMessageForEndUser(),
				forUser.getMessageForSupportEngineer()));
		assertEquals(ExceptionNature.FOR_SUPPORT_ENGINEER, forSupport.getNature());
		assertEquals(List.of("raw", "support"),
				List.of(forSupport.getMessageForEndUser(), forSupport.getMessageForSupportEngineer()));
	}

	@Test
	void knownExceptionWithAReplacedCauseOrSuppressedBecomesAGhost() {
		List<BslStackPart> stack = List.of(new BslStackPart("test.Orders", "Reserve", 12));
		BslException known = new StructuredBslException("known", unknown(ExceptionNature.FOR_ALL), "id1", KNOWN,
				Map.of("code", 5));
		known.setExceptionStack(stack);
		known.addSuppressed(unknown(ExceptionNature.FOR_ALL));
		BslException plain = new GhostBslException("plain", null, "id2", KNOWN_PLAIN);
		plain.addSuppressed(unknown(ExceptionNature.FOR_ALL));

		// The cause and the suppressed exception are both unknown, so the known exception cannot
		// be returned as it is.
		GhostBslException ghost = (GhostBslException)translator.translate(known);
		GhostBslException plainGhost = (GhostBslException)translator.translate(plain);

		// The ghost keeps the original's type, message, error id, fields and stack.
		assertEquals(List.of(KNOWN, "known", "id1", Map.of("code", 5), stack),
				List.of(ghost.getG5Type(), ghost.getRawMessage(), ghost.getErrorId(), ghost.getFields(),
						ghost.getExceptionStack()));
		assertEquals(BslServerException.class, ghost.getCause().getClass());
		// The translated suppressed exception replaces the original, so there is still exactly
		// one.
		assertEquals(1, ghost.getSuppressed().length);
		assertEquals(BslServerException.class, ghost.getSuppressed()[0].getClass());
		// A plain known type keeps its type in the ghost and gains no fields.
		assertSame(KNOWN_PLAIN, plainGhost.getG5Type());
		assertFalse(plainGhost.hasFields());
		assertEquals(1, plainGhost.getSuppressed().length);
	}

	private static BslException unknown(ExceptionNature nature) {
		// Anonymous subclass overriding the nature and both messages, so the values the translator
		// sees are fixed whatever the constructor stores.
		return new StructuredBslException("raw", null, "id", UNKNOWN, Map.of()) {

			@Override
			public ExceptionNature getNature() {
				return nature;
			}

			@Override
			public String getMessageForEndUser() {
				return "user";
			}

			@Override
			public String getMessageForSupportEngineer() {
				return "support";
			}
		};
	}
}
