/*
 * An empty class with no fields or methods, so it adds no behaviour.
 */
package com.sytevel.richtexteditor;

public class IChangeCheckMarkListener {
}
