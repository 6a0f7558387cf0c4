/*
 * An empty public class with no fields, constructors or methods of its own.
 */
package com.syretra.lanrenjob;

public class DataBindingTriggerClass {
}
