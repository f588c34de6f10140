/*
 * Holds a module method call request read from JSON: module and method names, a parameter list
 * whose elements are each read by G5Module.DeserializeTypedValue, and optional caller info. The
 * getters turn the list into an array and return IRemoteCallerInfo.NO_CALLER when no caller info
 * was sent.
 */
package com.e1c.g5rt.appengine.ui.xbsl.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.core.debug.IRemoteCallerInfo;
import com.e1c.g5rt.serialization.G5Module;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * Структура данных для вызова метода модуля.
 */
public final class RemoteCallRequest {

	@JsonProperty("moduleName")
	private String moduleName;

	@JsonProperty("methodName")
	private String methodName;

	@JsonProperty("parameters")
	@JsonDeserialize(contentUsing = G5Module.DeserializeTypedValue.class)
	private List<Object> parameters;

	@JsonProperty("remoteCallerInfo")
	private CallerInfo remoteCallerInfo;

	/**
	 * @return наименование модуля
	 */
	public String getModuleName() {
		return moduleName;
	}

	/**
	 * @return наименование метода
	 */
	public String getMethodName() {
		return methodName;
	}

	/**
	 * @return параметры запроса
	 */
	public Object[] getParameters() {
		// Each call returns a new array, so a caller can change it without touching the stored
		// list.
		return parameters.toArray();
	}

	/**
	 * Идентификатор и стейт вызывающей стороны, либо {@link IRemoteCallerInfo#NO_CALLER}, если они не переданы.
	 */
	@Nonnull
	public IRemoteCallerInfo getRemoteCallerInfo() {
		return remoteCallerInfo != null ? remoteCallerInfo : IRemoteCallerInfo.NO_CALLER;
	}

	/**
	 * Private class that Jackson fills from the remoteCallerInfo object, mapping its id and
	 * debugState keys onto the two fields.
	 */
	private static final class CallerInfo implements IRemoteCallerInfo {

		@JsonProperty("id")
		private String callerId;

		@JsonProperty("debugState")
		private String debugStateValue;

		@Override
		public String id() {
			return callerId;
		}

		@Override
		public String debugState() {
			return debugStateValue;
		}

	}

}
