package com.e1c.g5rt.appengine.ui.xbsl.runtime.example;

import com.e1c.g5rt.appengine.core.bsl.compiletime.environment.EnvironmentAnnotations;
import com.e1c.g5rt.appengine.core.bsl.runtime.api.BslModuleProvider;
import com.e1c.g5rt.appengine.core.bsl.runtime.api.JavaBslModule;
import com.e1c.g5rt.appengine.core.bsl.runtime.api.MapBslModuleProvider;
import com.e1c.g5rt.appengine.core.mdd.common.types.MddSingletonType;
import com.e1c.g5rt.appengine.core.mdd.common.types.MddType;
import com.e1c.g5rt.appengine.core.rtmetadata.api.EnvironmentKind;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeScope;
import com.e1c.g5rt.appengine.core.runtime.spi.SerializationSupportContributor;
import com.e1c.g5rt.appengine.core.ui.runtime.G5TypeChecker;
import com.e1c.g5rt.appengine.core.ui.runtime.KnownTypesUiRuntime;
import com.e1c.g5rt.appengine.core.ui.runtime.UiRuntime;
import com.e1c.g5rt.appengine.ui.core.common.types.UiTypes;
import com.e1c.g5rt.appengine.ui.core.runtime.spi.ExceptionTranslator;
import com.e1c.g5rt.appengine.ui.xbsl.common.ModuleLookup;
import com.e1c.g5rt.appengine.ui.xbsl.common.SnapshotModuleLookup;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.DebugRunResult;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.ModuleMethodCaller;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.RemoteCallRequest;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.component.RuntimeBindingsModule;
import com.e1c.g5rt.core.debug.IProcessUnderDebug.ExitReason;
import com.e1c.g5rt.serialization.G5Module;
import com.e1c.g5rt.serialization.G5TypesSerializationSupportProvider;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.xbsl.api.BslException;
import com.e1c.g5rt.xbsl.api.BslStackPart;
import com.e1c.g5rt.xbsl.engine.runtime.StructuredBslException;
import com.e1c.g5rt.xbsl.engine.runtime.StructuredBslExceptionType;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Component;
import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Example host: does the platform server runtime's part for this module and no more. Its component
 * joins {@link RuntimeBindingsModule} with the host services over a small application of stand-in BSL
 * modules. It reads a {@link RemoteCallRequest} from the JSON file named on the command line, calls the
 * method and prints the {@link DebugRunResult} as JSON; a BSL exception the call throws is printed
 * translated for the UI, and an {@link IllegalArgumentException} prints its message and ends with status 1.
 */
public final class ExampleHost {

	/** Non-client singleton: methods in its singleton module, in its type module and in a common module. */
	static final MddSingletonType ORDERS = new MddSingletonType("app.Orders", EnvironmentKind.SERVER);
	/** Client singleton: its singleton module is not searched. */
	static final MddSingletonType SCREEN = new MddSingletonType("app.Screen", EnvironmentKind.CLIENT);
	static final MddType ARCHIVE = new MddType("app.Archive", EnvironmentKind.SERVER);
	/** Not known to the UI. */
	static final StructuredBslExceptionType STOCK_ERROR = new StructuredBslExceptionType("app.StockError");

	private static final String CALLABLE = EnvironmentAnnotations.CALLABLE;
	private static final KnownTypesUiRuntime UI_RUNTIME = new KnownTypesUiRuntime(UiTypes.SERVER_EXCEPTION_TYPE);

	private ExampleHost() {
	}

	/** The host's component. */
	@RuntimeScope
	@Component(modules = {RuntimeBindingsModule.class, HostServices.class})
	public interface HostComponent {

		ModuleMethodCaller moduleMethodCaller();

		Set<SerializationSupportContributor> serializationContributors();

		Set<ExceptionTranslator> exceptionTranslators();
	}

	/** What the host hands in. */
	@Module
	abstract static class HostServices {

		@Provides
		static ModuleLookup moduleLookup() {
			return new SnapshotModuleLookup();
		}

		@Provides
		static RtMetadataSnapshot metadataSnapshot() {
			return new RtMetadataSnapshot().add(QName.parse("app.Orders"), ORDERS, true)
					.add(QName.parse("app.Screen"), SCREEN, true).add(QName.parse("app.Archive"), ARCHIVE, false);
		}

		@Provides
		static BslModuleProvider moduleProvider() {
			JavaBslModule common = new JavaBslModule()
					.method("Round", 1, p -> ((BigDecimal)p[0]).setScale(0, RoundingMode.HALF_UP), CALLABLE);
			JavaBslModule ordersSingleton = new JavaBslModule()
					.method("Total", 2, p -> ((BigDecimal)p[0]).multiply((BigDecimal)p[1]), CALLABLE)
					.method("Describe", 1, p -> "Orders of " + p[0], CALLABLE)
					.method("Recalculate", 0, p -> BigDecimal.ZERO)
					.method("Reserve", 2, p -> {
						throw stockError((String)p[0], (BigDecimal)p[1]);
					}, CALLABLE);
			JavaBslModule ordersType = new JavaBslModule(common).method("Describe", 1, p -> "Order " + p[0], CALLABLE);
			JavaBslModule screenSingleton = new JavaBslModule().method("Title", 1, p -> "Screen " + p[0], CALLABLE);
			JavaBslModule screenType = new JavaBslModule().method("Title", 1, p -> "Client screen " + p[0], CALLABLE);
			return new MapBslModuleProvider().singletonModules(ORDERS, ordersSingleton).modules(ORDERS, ordersType)
					.singletonModules(SCREEN, screenSingleton).modules(SCREEN, screenType);
		}

		@Provides
		static G5TypeChecker typeChecker() {
			return UI_RUNTIME;
		}

		@Provides
		static UiRuntime uiRuntime() {
			return UI_RUNTIME;
		}
	}

	private static BslException stockError(String item, BigDecimal quantity) {
		BslException exception = new StructuredBslException("Not enough " + item + " for " + quantity, null,
				"stock-" + item, STOCK_ERROR, Map.of("item", item, "quantity", quantity));
		exception.setExceptionStack(List.of(new BslStackPart("app.Orders", "Reserve", 3)));
		return exception;
	}

	public static void main(String[] args) throws IOException {
		HostComponent host = DaggerExampleHost_HostComponent.create();
		ObjectMapper mapper = mapper(host.serializationContributors());
		RemoteCallRequest request = mapper.readValue(new File(args[0]), RemoteCallRequest.class);
		DebugRunResult result;
		try {
			result = new DebugRunResult(host.moduleMethodCaller().callMethod(QName.parse(request.getModuleName()),
					request.getMethodName(), request.getParameters()), ExitReason.COMPLETED);
		} catch (IllegalArgumentException e) {
			System.err.println(e.getMessage());
			System.exit(1);
			return;
		} catch (BslException e) {
			result = new DebugRunResult(translate(host, e), ExitReason.EXCEPTION);
		}
		System.out.println(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(result));
	}

	/** Translates the exception with the first of the component's translators that can handle it. */
	static Exception translate(HostComponent host, Exception exception) {
		for (ExceptionTranslator translator : host.exceptionTranslators()) {
			if (translator.canHandle(exception)) {
				return translator.translate(exception);
			}
		}
		return exception;
	}

	/** An ObjectMapper for typed values, with the serialization supports that the contributors register. */
	public static ObjectMapper mapper(Set<SerializationSupportContributor> contributors) {
		G5TypesSerializationSupportProvider.Builder builder = G5TypesSerializationSupportProvider.builder();
		contributors.forEach(contributor -> contributor.registerSerialization(builder));
		return new ObjectMapper().registerModule(new G5Module(builder.build()));
	}
}
