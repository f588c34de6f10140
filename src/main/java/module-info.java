/**
 * Declares this runtime module: the modules it depends on, the packages Jackson may reach by
 * reflection, and the packages it exports. The base runtime package is opened to Jackson databind
 * and exported to all modules. The internal and internal.serialization packages are exported only
 * to application.runtime.server.
 */
module com.e1c.g5rt.appengine.ui.xbsl.runtime {
    requires com.e1c.annotations;
    requires com.e1c.g5rt.core;
    requires com.e1c.g5rt.serialization;
    requires com.e1c.g5rt.appengine.core.bsl.runtime;
    requires com.e1c.g5rt.appengine.core.mdd.common;
    requires com.e1c.g5rt.appengine.core.rtmetadata.api;
    requires com.e1c.g5rt.appengine.core.runtime;
    requires com.e1c.g5rt.appengine.core.runtime.api;
    requires com.e1c.g5rt.appengine.core.ui.runtime;
    requires com.e1c.g5rt.appengine.ui.core.common;
    requires com.e1c.g5rt.appengine.ui.core.runtime;
    requires com.e1c.g5rt.exceptions;
    requires com.e1c.g5rt.types;
    requires com.e1c.g5rt.xbsl.api;
    requires com.e1c.g5rt.xbsl.engine;
    requires dagger;

    requires datalayer.types;
    requires com.e1c.g5rt.appengine.core.bsl.compiletime;
    requires com.e1c.g5rt.appengine.core.commons;
    requires com.e1c.g5rt.utils.common;
    requires com.e1c.g5rt.xbsl.serializer;
    requires com.fasterxml.jackson.annotation;
    requires com.fasterxml.jackson.core;
    requires com.fasterxml.jackson.databind;
    requires com.e1c.g5rt.appengine.ui.xbsl.common;
    requires com.google.common;
    requires java.compiler;
    requires javax.inject;
    requires streamsupport;

    opens com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.serialization to com.fasterxml.jackson.databind;
    opens com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.serialization.subsidiary to com.fasterxml.jackson.databind;
    // Needed for the private annotated fields of RemoteCallRequest and DebugRunResult, which
    // Jackson reaches by reflection; exporting alone would not grant that access.
    opens com.e1c.g5rt.appengine.ui.xbsl.runtime to com.fasterxml.jackson.databind;

    exports com.e1c.g5rt.appengine.ui.xbsl.runtime;
    exports com.e1c.g5rt.appengine.ui.xbsl.runtime.component;
    // Qualified export: application.runtime.server is the only module allowed to use these
    // internal classes.
    exports com.e1c.g5rt.appengine.ui.xbsl.runtime.internal to application.runtime.server;
    exports com.e1c.g5rt.appengine.ui.xbsl.runtime.internal.serialization to application.runtime.server;
}
