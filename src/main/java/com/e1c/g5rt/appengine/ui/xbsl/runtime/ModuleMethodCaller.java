package com.e1c.g5rt.appengine.ui.xbsl.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.utils.QName;

/**
 * Сервис для выполнения вызова методов модулей.
 */
public interface ModuleMethodCaller {

	/**
	 * Вызов переданного в параметрах метода модуля с переданными параметрами.
	 *
	 * @param moduleName QName - имя модуля
	 * @param methodName Название метода
	 * @param parameters Аргументы метода
	 * @return Результат выполнения метода
	 * @throws IllegalArgumentException если имя метода пустое или метод или модуль не доступен
	 */
	@Nullable
	Object callMethod(QName moduleName, String methodName, Object[] parameters);

}
