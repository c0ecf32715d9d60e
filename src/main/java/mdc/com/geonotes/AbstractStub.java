/*
 * Declares an empty abstract class that has no fields, constructors or methods.
 */
package mdc.com.geonotes;

public abstract class AbstractStub
{
}
