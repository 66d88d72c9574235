/*
 * Declares an empty class with no fields or methods.
 */
package com.selnorex.pad.tool;

public class ToolArray
{
}
