/*
 * Resolves a module by QName and invokes one of its methods by name with the given arguments.
 * callMethod looks the module up in the metadata snapshot and checks the method name and the
 * module's availability. It then searches the singleton modules of non-client singleton types,
 * then every module of the type, and invokes the first match. A found method must carry
 * EnvironmentAnnotations.CALLABLE. Every failure is raised as IllegalArgumentException.
 */
package com.e1c.g5rt.appengine.ui.xbsl.runtime.internal;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appengine.core.bsl.compiletime.environment.EnvironmentAnnotations;
import com.e1c.g5rt.appengine.core.bsl.runtime.api.BslMethod;
import com.e1c.g5rt.appengine.core.bsl.runtime.api.BslModule;
import com.e1c.g5rt.appengine.core.bsl.runtime.api.BslModuleProvider;
import com.e1c.g5rt.appengine.core.mdd.common.types.MddSingletonType;
import com.e1c.g5rt.appengine.core.mdd.common.types.MddType;
import com.e1c.g5rt.appengine.core.rtmetadata.api.EnvironmentKind;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeScope;
import com.e1c.g5rt.appengine.ui.xbsl.common.ModuleInfo;
import com.e1c.g5rt.appengine.ui.xbsl.common.ModuleLookup;
import com.e1c.g5rt.appengine.ui.xbsl.runtime.ModuleMethodCaller;
import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.utils.QName;

import java.util.List;

import javax.inject.Inject;

/**
 * Сущность, которая проведет вызов по имени произвольного метода.
 */
@RuntimeScope
public final class DefaultModuleMethodCaller implements ModuleMethodCaller {

	private final ModuleLookup moduleLookup;
	private final RtMetadataSnapshot metadataSnapshot;
	private final BslModuleProvider moduleProvider;

	/**
	 * Конструктор.
	 *
	 * @param moduleLookup для поиска модуля
	 * @param metadataSnapshot объект доступа к метаданным
	 * @param moduleProvider для получения модулей, в которых ищется метод
	 */
	@Inject
	DefaultModuleMethodCaller(ModuleLookup moduleLookup, RtMetadataSnapshot metadataSnapshot,
			BslModuleProvider moduleProvider) {
		this.moduleLookup = moduleLookup;
		this.metadataSnapshot = metadataSnapshot;
		this.moduleProvider = moduleProvider;
	}

	@Nullable
	@Override
	public Object callMethod(QName moduleName, String methodName, Object[] parameters) {
		// The lookup runs before the name check, so a blank method name is reported only after
		// ModuleLookup has handled the module name.
		ModuleInfo moduleInfo = moduleLookup.lookup(moduleName, metadataSnapshot);
		MddType moduleType = moduleInfo.getType();
		// Null, empty and whitespace-only names such as "  " are rejected.
		if (methodName == null || methodName.trim().isEmpty()) {
			throw new IllegalArgumentException("Wrong method name format");
		}
		if (!moduleInfo.isAvailable()) {
			throw new IllegalArgumentException("Module " + moduleName + " is unavailable");
		}
		// Singleton types outside the client environment try their singleton modules first, using
		// findMethod, before the wider search below.
		if (moduleType instanceof G5SingletonType && moduleType.getEnvironmentKind() != EnvironmentKind.CLIENT) {
			BslMethod method = findMethod(moduleProvider.getSingletonModules((MddSingletonType)moduleType), methodName,
					parameters, false);
			if (method != null) {
				return method.invoke(parameters);
			}
		}

		// Reached for every other type, and for singletons whose singleton modules held no match;
		// this search uses findMethodEverywhere.
		BslMethod method = findMethod(moduleProvider.getModules(moduleType), methodName, parameters, true);
		if (method != null) {
			return method.invoke(parameters);
		}

		throw new IllegalArgumentException("Method " + methodName + " not found");
	}

	@Nullable
	private BslMethod findMethod(List<BslModule> candidates, String methodName, Object[] parameters,
			boolean seekEverywhere) {
		for (BslModule candidate : candidates) {
			BslMethod method = seekEverywhere
					? candidate.findMethodEverywhere(methodName, parameters)
					: candidate.findMethod(methodName, parameters);
			if (method == null) {
				continue;
			}
			// The first module with a match decides: an uncallable match throws at once instead of
			// trying the remaining candidates.
			if (isAvailable(method)) {
				return method;
			}
			throw new IllegalArgumentException("Method " + methodName + " is unavailable");
		}
		// Null tells callMethod to go on to its next search or to throw "not found".
		return null;
	}

	private boolean isAvailable(BslMethod method) {
		return method.getAnnotations().contains(EnvironmentAnnotations.CALLABLE);
	}

}
