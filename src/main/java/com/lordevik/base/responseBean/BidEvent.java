/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.lordevik.base.responseBean;

public class BidEvent {
}
