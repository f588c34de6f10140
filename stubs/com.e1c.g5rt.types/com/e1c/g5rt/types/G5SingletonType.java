// Stub of the platform's singleton type marker, which cannot be had here.
package com.e1c.g5rt.types;

/**
 * Тип, у которого есть единственный экземпляр.
 */
public interface G5SingletonType extends IG5Type {
}
