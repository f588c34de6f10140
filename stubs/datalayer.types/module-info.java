// Stub of the platform module datalayer.types, which cannot be had here; the module uses none of it.
module datalayer.types {
}
