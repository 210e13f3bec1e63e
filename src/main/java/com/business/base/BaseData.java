/*
 * Empty base type with no fields or methods of its own.
 */
package com.business.base;

public class BaseData
{
}
